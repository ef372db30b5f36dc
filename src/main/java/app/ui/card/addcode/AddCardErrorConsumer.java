/*
 * Forwards any stream error to the add-card presenter's handleError, leaving how the error is
 * shown and recovered to that presenter.
 */
package app.ui.card.addcode;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.presentation.main.card.add_card.AddCardPresenter;

public final class AddCardErrorConsumer implements Consumer<Throwable> {
    public final AddCardPresenter presenter;

    public AddCardErrorConsumer(AddCardPresenter addCardPresenter) {
        this.presenter = addCardPresenter;
    }

    @Override
    public void accept(Throwable th) {
        AddCardPresenter addCardPresenter = this.presenter;
        addCardPresenter.handleError(th);
    }
}
