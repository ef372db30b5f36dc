package app.navigation.view;

/**
 * The initializer of SortDialog's category adapter. The selection handler it hands the items
 * reaches the dialog, its listener and dismiss, through this$0.
 */
public final class CatalogAdapterFactory {
    public final SortDialog this$0;

    public CatalogAdapterFactory(SortDialog sortDialog) {
        this.this$0 = sortDialog;
    }
}
