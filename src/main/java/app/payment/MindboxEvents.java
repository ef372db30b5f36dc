package app.payment;

import android.content.Context;

import kotlin.text.StringsKt;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static helpers that build event payloads and pass them to sdk.c under a fixed operation name.
 */
public final class MindboxEvents {

    //region Public Methods

    public static final void trackAddToWishList(Context context, ProductMindbox product) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(product, "product");
        s0.a.b.c_2 sdk = s0.a.b.c_2.k;
        Pair[] ids = new Pair[1];
        ids[0] = new Pair<>("oneC", product.productId);
        // The price is formatted to two decimals in the default locale, which can give a comma, as
        // in "100,00" for 99.999. It must use a dot before Double.parseDouble reads it.
        String price = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(product.price)}, 1));
        Intrinsics.checkNotNullExpressionValue(price, "java.lang.String.format(format, *args)");
        Double parseDouble = Double.parseDouble(StringsKt.replace(price, ",", ".", false));
        s0.a.b.j0.n.g.l productLine = new s0.a.b.j0.n.g.l(new s0.a.b.j0.n.g.k(new s0.a.b.j0.n.d_2(ids)), parseDouble);
        // Only the product line is filled; every other payload slot is null.
        sdk.c(context, "Mobile.AddToWishList", new s0.a.b.j0.n.g.g(null, null, productLine, null, null, null, null, null, null, null, null, null, null, null, 16379, null));
    }

    public static final void trackAuthorize(Context context, String phone, String areaId, boolean installedWithQr, boolean externalInstall) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(areaId, "areaId");
        s0.a.b.c_2 sdk = s0.a.b.c_2.k;
        Pair[] areaIds = {new Pair<>("externalId", areaId)};
        // Phone and areaId must be non-null; areaId goes under "externalId" and the two install
        // flags travel as custom fields under the keys written here.
        s0.a.b.j0.n.g.e customer = new s0.a.b.j0.n.g.e(null, null, null, null, null, null, new s0.a.b.j0.n.g.a(new s0.a.b.j0.n.d_2(areaIds)), null, phone, null, null, null, 3775, null);
        Pair[] fields = {new Pair<>("installedWithQR", Boolean.valueOf(installedWithQr)), new Pair<>("vneshnyayaUstanovka", Boolean.valueOf(externalInstall))};
        s0.a.b.j0.n.g.d_2 customFields = new s0.a.b.j0.n.g.d_2(new s0.a.b.j0.n.a(fields));
        sdk.c(context, "Mobile.AuthorizeCustomer", new s0.a.b.j0.n.g.g(customFields, null, null, null, customer, null, null, null, null, null, null, null, null, null, 16366, null));
    }

    public static final void trackRemoveFromWishList(Context context, ProductMindbox product) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(product, "product");
        s0.a.b.c_2 sdk = s0.a.b.c_2.k;
        Pair[] ids = new Pair[1];
        ids[0] = new Pair<>("oneC", product.productId);
        String price = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(product.price)}, 1));
        Intrinsics.checkNotNullExpressionValue(price, "java.lang.String.format(format, *args)");
        Double parseDouble = Double.parseDouble(StringsKt.replace(price, ",", ".", false));
        s0.a.b.j0.n.g.l productLine = new s0.a.b.j0.n.g.l(new s0.a.b.j0.n.g.k(new s0.a.b.j0.n.d_2(ids)), parseDouble);
        sdk.c(context, "Mobile.RemoveFromWishList", new s0.a.b.j0.n.g.g(null, null, null, null, null, null, null, null, productLine, null, null, null, null, null, 16127, null));
    }

    public static final void trackSetCart(Context context, List<ProductMindbox> products) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(products, "products");
        s0.a.b.c_2 sdk = s0.a.b.c_2.k;
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(products, 10));
        for (ProductMindbox next : products) {
            String price = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(next.price)}, 1));
            Intrinsics.checkNotNullExpressionValue(price, "java.lang.String.format(format, *args)");
            // Each cart line carries count, the "oneC" id, the two-decimal price and the
            // pricePerItem flag; an empty list sends a cart with no lines.
            arrayList.add(new s0.a.b.j0.n.g.l(next.count, new s0.a.b.j0.n.g.k(new s0.a.b.j0.n.d_2(new Pair[]{new Pair<>("oneC", next.productId)})), Double.parseDouble(StringsKt.replace(price, ",", ".", false)), Boolean.valueOf(next.pricePerItem)));
        }
        sdk.c(context, "Mobile.SetCart", new s0.a.b.j0.n.g.g(null, null, null, null, null, null, null, null, null, null, arrayList, null, null, null, null, 31743, null));
    }

    //endregion
}
