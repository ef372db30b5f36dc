/*
 * Forwards any error from an RxJava stream to the add-card-code presenter's handleError, so that
 * presenter alone decides how the failure is shown.
 */
package app.ui.card.addcode;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.presentation.main.card.add_card.AddCardCodePresenter;

public final class AddCardCodeErrorConsumer implements Consumer<Throwable> {
    public final AddCardCodePresenter presenter;

    public AddCardCodeErrorConsumer(AddCardCodePresenter addCardCodePresenter) {
        this.presenter = addCardCodePresenter;
    }

    @Override
    public void accept(Throwable th) {
        AddCardCodePresenter addCardCodePresenter = this.presenter;
        addCardCodePresenter.handleError(th);
    }
}
