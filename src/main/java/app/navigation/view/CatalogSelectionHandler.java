/*
 * One-argument Kotlin function run with a chosen Catalog: it passes the catalog to the
 * SortDialog's listener, if one is set, and then dismisses that dialog.
 */
package app.navigation.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.domain.models.Catalog;

public final class CatalogSelectionHandler extends Lambda<Unit> implements Function1<Catalog, Unit> {
   public final SortDialog factory;

   public CatalogSelectionHandler(SortDialog catalogAdapterFactory) {
      super(1);
      this.factory = catalogAdapterFactory;
   }

   @Override
   public Unit invoke(Catalog catalog) {
      Intrinsics.checkNotNullParameter(catalog, "it");
      SortDialog.SortListener sortListener = this.factory.getListener();
      if (sortListener != null) {
         sortListener.onCatalogSelected(catalog);
      }
      // The dialog is dismissed whether or not a listener was set, so every selection closes it.
      this.factory.dismiss();
      return Unit.INSTANCE;
   }
}
