package app.navigation.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.domain.models.Catalog;

public final class CatalogSelectionHandler extends Lambda<Unit> implements Function1<Catalog, Unit> {
   public final CatalogAdapterFactory factory;

   public CatalogSelectionHandler(CatalogAdapterFactory catalogAdapterFactory) {
      super(1);
      this.factory = catalogAdapterFactory;
   }

   /**
    * Passes the chosen catalog only when a sort listener is set, then dismisses the dialog either
    * way, so a selection always closes it.
    */
   @Override
   public Unit invoke(Catalog catalog) {
      Intrinsics.checkNotNullParameter(catalog, "it");
      SortDialog.SortListener sortListener = this.factory.this$0.listener;
      if (sortListener != null) {
         sortListener.onCatalogSelected(catalog);
      }
      this.factory.this$0.dismiss();
      return Unit.INSTANCE;
   }
}
