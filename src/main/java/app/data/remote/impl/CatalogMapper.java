/*
 * Turns each CatalogResponse into a one-item Flowable holding the Catalog built by
 * setCatalogsParentId, so getCatalog in the catalog repository can flatMap with the shared,
 * stateless INSTANCE.
 */
package app.data.remote.impl;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.Catalog;
import ru.pelvonor.farmakopeika.domain.models.response.CatalogResponse;

public final class CatalogMapper<T, R> implements Function {
    public static final CatalogMapper INSTANCE = new CatalogMapper<>();

    @Override
    public Flowable apply(Object obj) {
        CatalogResponse response = (CatalogResponse) obj;
        Intrinsics.checkNotNullParameter(response, "it");
        return Flowable.just(Catalog.Companion.setCatalogsParentId(response));
    }
}
