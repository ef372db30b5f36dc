/*
 * Static helpers that send customer and product events to the Mindbox SDK through
 * executeAsyncOperation, each under a fixed operation name. Products are identified by the "oneC"
 * id. Prices are rounded to two decimals by formatting and then parsing back. Each helper builds
 * one OperationBodyRequest in which only the slot for its event is filled and the rest are null.
 * The argument position therefore decides which part of the body the data lands in.
 */
package app.payment;

import android.content.Context;

import cloud.mindbox.mobile_sdk.Mindbox;
import cloud.mindbox.mobile_sdk.models.operation.CustomFields;
import cloud.mindbox.mobile_sdk.models.operation.Ids;
import cloud.mindbox.mobile_sdk.models.operation.request.AreaRequest;
import cloud.mindbox.mobile_sdk.models.operation.request.CustomerActionRequest;
import cloud.mindbox.mobile_sdk.models.operation.request.CustomerRequest;
import cloud.mindbox.mobile_sdk.models.operation.request.OperationBodyRequest;
import cloud.mindbox.mobile_sdk.models.operation.request.ProductListItemRequest;
import cloud.mindbox.mobile_sdk.models.operation.request.ProductRequest;
import cloud.mindbox.mobile_sdk.models.operation.request.ViewProductRequest;

import kotlin.text.StringsKt;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MindboxEvents {

    //region Public Methods

    public static final void trackAddToWishList(Context context, ProductMindbox product) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(product, "product");
        Mindbox sdk = Mindbox.INSTANCE;
        Pair[] ids = new Pair[1];
        ids[0] = new Pair<>("oneC", product.productId);
        // %.2f uses the default locale, which may write a comma. For example, 12.5 may become
        // "12,50". The replace below turns that into "12.50" so that parseDouble accepts it.
        String price = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(product.price)}, 1));
        Intrinsics.checkNotNullExpressionValue(price, "java.lang.String.format(format, *args)");
        Double parseDouble = Double.parseDouble(StringsKt.replace(price, ",", ".", false));
        ProductListItemRequest productLine = new ProductListItemRequest(new ProductRequest(new Ids(ids)), parseDouble);
        // The product line goes in the third constructor argument. Putting it in another position
        // would send it as a different part of the body.
        sdk.executeAsyncOperation(context, "Mobile.AddToWishList", new OperationBodyRequest(null, null, productLine, null, null, null, null, null, null, null, null, null, null, null));
    }

    /**
     * Sends Mobile.AuthorizeCustomer with the phone, an area identified by externalId, and two
     * boolean custom fields for QR and external installation.
     */
    public static final void trackAuthorize(Context context, String phone, String areaId, boolean installedWithQr, boolean externalInstall) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(areaId, "areaId");
        Mindbox sdk = Mindbox.INSTANCE;
        Pair[] areaIds = {new Pair<>("externalId", areaId)};
        // In the customer, only the area (seventh argument) and the phone (ninth argument) are
        // set.
        CustomerRequest customer = new CustomerRequest(null, null, null, null, null, null, new AreaRequest(new Ids(areaIds)), null, phone, null, null, null);
        Pair[] fields = {new Pair<>("installedWithQR", Boolean.valueOf(installedWithQr)), new Pair<>("vneshnyayaUstanovka", Boolean.valueOf(externalInstall))};
        CustomerActionRequest customFields = new CustomerActionRequest(new CustomFields(fields));
        // The custom fields go in the first body argument and the customer in the fifth.
        sdk.executeAsyncOperation(context, "Mobile.AuthorizeCustomer", new OperationBodyRequest(customFields, null, null, null, customer, null, null, null, null, null, null, null, null, null));
    }

    /**
     * Builds the same product line as the add-to-wish-list helper, but places it in the ninth body
     * argument under Mobile.RemoveFromWishList.
     */
    public static final void trackRemoveFromWishList(Context context, ProductMindbox product) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(product, "product");
        Mindbox sdk = Mindbox.INSTANCE;
        Pair[] ids = new Pair[1];
        ids[0] = new Pair<>("oneC", product.productId);
        String price = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(product.price)}, 1));
        Intrinsics.checkNotNullExpressionValue(price, "java.lang.String.format(format, *args)");
        Double parseDouble = Double.parseDouble(StringsKt.replace(price, ",", ".", false));
        ProductListItemRequest productLine = new ProductListItemRequest(new ProductRequest(new Ids(ids)), parseDouble);
        sdk.executeAsyncOperation(context, "Mobile.RemoveFromWishList", new OperationBodyRequest(null, null, null, null, null, null, null, null, productLine, null, null, null, null, null));
    }

    /**
     * Sends the whole cart as Mobile.SetCart, with one line per product holding the count, id,
     * rounded price and price-per-item flag. An empty list sends an empty product list.
     */
    public static final void trackSetCart(Context context, List<ProductMindbox> products) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(products, "products");
        Mindbox sdk = Mindbox.INSTANCE;
        // The list is pre-sized from the collection's size. The 10 is only the fallback for an
        // Iterable without a size, and a List always has one.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(products, 10));
        for (ProductMindbox next : products) {
            String price = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(next.price)}, 1));
            Intrinsics.checkNotNullExpressionValue(price, "java.lang.String.format(format, *args)");
            arrayList.add(new ProductListItemRequest(next.count, new ProductRequest(new Ids(new Pair[]{new Pair<>("oneC", next.productId)})), Double.parseDouble(StringsKt.replace(price, ",", ".", false)), Boolean.valueOf(next.pricePerItem)));
        }
        // The cart list is the eleventh body argument.
        sdk.executeAsyncOperation(context, "Mobile.SetCart", new OperationBodyRequest(null, null, null, null, null, null, null, null, null, null, arrayList, null, null, null, null));
    }

    /**
     * Sends Mobile.ViewProduct with only the product id. No price is rounded or sent here.
     */
    public static final void trackViewProduct(Context context, String productId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(productId, "productId");
        ViewProductRequest viewProduct = new ViewProductRequest(new ProductRequest(new Ids(new Pair[]{new Pair<>("oneC", productId)})));
        // The view-product request is the thirteenth body argument.
        Mindbox.INSTANCE.executeAsyncOperation(context, "Mobile.ViewProduct", new OperationBodyRequest(null, null, null, null, null, null, null, null, null, null, null, null, viewProduct, null));
    }

    //endregion
}
