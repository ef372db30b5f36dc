package app.homedelivery.variants;

import java.util.List;

import ru.pelvonor.farmakopeika.presentation.main.homedelivery.selectordervariant.SelectOrderVariantPresenter;

/**
 * Hands a loaded list of delivery variants to the presenter reached through the callback, then
 * turns the loading indicator off. Because the steps run in this order, loading is cleared only
 * after the variants have been handled.
 */
public final class ShowVariantsTask implements Runnable {

    public final List variants;
    public final SelectOrderVariantPresenter.VariantsCallback owner;

    public ShowVariantsTask(List variants, SelectOrderVariantPresenter.VariantsCallback owner) {
        this.variants = variants;
        this.owner = owner;
    }

    @Override
    public final void run() {
        SelectOrderVariantPresenter.handleVariants(owner.presenter, variants);
        owner.presenter.getViewState().showLoading(false);
    }
}
