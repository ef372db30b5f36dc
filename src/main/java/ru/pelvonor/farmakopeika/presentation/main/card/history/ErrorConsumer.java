/*
 * Handles a failed card history request for CardHistoryPresenter: it clears the loading indicator
 * and shows the throwable's message through the presenter's view state, or the text "null" when
 * the message is null. kind is chosen by the presenter from whether dates were given, and both
 * known kinds act the same way.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.history;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer {
    @Override
    public final void accept(Object value) {
        // presenter is held as Object and cast here, so it must be a CardHistoryPresenter.
        switch (this.kind) {
            case 0:
                Throwable error = (Throwable)value;
                ((CardHistoryPresenter)this.presenter).getViewState().setLoading(false);
                ((CardHistoryPresenter)this.presenter).getViewState().showMessage(String.valueOf(error.getMessage()));
                return;
            case 1:
                Throwable throwable = (Throwable)value;
                ((CardHistoryPresenter)this.presenter).getViewState().setLoading(false);
                ((CardHistoryPresenter)this.presenter).getViewState().showMessage(String.valueOf(throwable.getMessage()));
                return;
            default:
                throw null;
        }
    }

    public ErrorConsumer(int kind, Object presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    /**
     * 0 comes from an undated request and 1 from a ranged one.
     */
    public final int kind;
    public final Object presenter;
}
