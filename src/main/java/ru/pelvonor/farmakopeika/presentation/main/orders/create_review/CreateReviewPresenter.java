/*
 * Sends a review for an order and reports failures to the review form. The constructor only
 * fetches its three collaborators and starts no request; work begins when createReview is called.
 * The send runs on the io scheduler and its result returns on the Android main thread. Success
 * goes to ReviewCreatedAction and failure to ReviewErrorConsumer, and each is given this
 * presenter.
 */
package ru.pelvonor.farmakopeika.presentation.main.orders.create_review;

import app.location.foreground.StringResolver;
import app.network.ErrorMapper;
import app.cart.repository.CartUseCase;
import app.common.view.AppComponent;
import app.navigation2.PlaceholderScreen;
import app.orders.review.create.CreateReviewView;
import app.orders.review.create.ReviewCreatedAction;
import app.orders.review.create.ReviewErrorConsumer;

import java.util.Objects;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.Review;
import ru.pelvonor.farmakopeika.domain.models.request.ReviewRequest;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class CreateReviewPresenter extends BasePresenter<CreateReviewView> {
    public CartUseCase orderRepository;
    public ErrorMapper errorHandler;
    public StringResolver resourceManager;

    public CreateReviewPresenter() {
        final AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        orderRepository = appComponent.provideDeliveryUseCase();
        errorHandler = appComponent.provideNetworkRepository();
        resourceManager = appComponent.provideResourceManager();
    }

    /**
     * Sends the review of one order; on success the view shows the thanks text.
     */
    public final void createReview(String orderId, Review review) {
        // Each call wraps the review in a new ReviewRequest, and the presenter keeps the
        // subscription through addDisposable.
        addDisposable(orderRepository.remoteRepo
                .sendReview(orderId, new ReviewRequest(review))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReviewCreatedAction(this), new ReviewErrorConsumer<>(this))
        );
    }

    /**
     * A non-empty stringError is handled first: the no-internet text opens the placeholder screen
     * when a router is set, and any other text is shown as a message. Without a string,
     * validationErrors take priority and go to showErrors. Only then does a dataError get a
     * dialog, or else a viewError set the error state with its message and timer.
     */
    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        final ErrorMapper.ErrorResult error = errorHandler.toErrorResult(throwable);
        if (error.stringError != null && error.stringError.length() != 0) {
            if (Objects.equals(error.stringError, resourceManager.getString(R.string.error_no_internet_connection))) {
                final Router router1 = this.router;
                if (router1 != null) {
                    router1.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
                }
            } else {
                getViewState().showMessage(error.stringError);
            }
        } else {
            if (error.validationErrors != null) {
                getViewState().showErrors(error.validationErrors);
            } else if (error.dataError != null) {
                getViewState().showDialog(error.dataError);
            } else if (error.viewError != null) {
                getViewState().setError(true, error.viewError.getMessage(), error.viewError.getTimer());
            }
        }
    }
}
