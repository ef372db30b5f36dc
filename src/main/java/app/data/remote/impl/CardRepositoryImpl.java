/*
 * Adapts the network card service to the CardApi interface. Each method forwards its arguments to
 * one service call and moves the subscription onto the IO scheduler. It delivers the result on the
 * Android main thread and narrows the stream to a Single. The class holds no state besides the
 * injected service, so calls are independent and can run in any order.
 */
package app.data.remote.impl;

import app.data.remote.api.CardApi;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.response.CardHistoryResponse;
import ru.pelvonor.farmakopeika.domain.models.response.CardsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.IssueCardResponse;

public final class CardRepositoryImpl implements CardApi {
    /**
     * Injected network client; every method here delegates to it and to nothing else.
     */
    public final app.network.api.CardApi service;

    public CardRepositoryImpl(app.network.api.CardApi service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    @Override
    public Single<CardsResponse> getCards() {
        // singleOrError fails the Single if the service stream completes without an item or emits
        // more than one, so callers get exactly one CardsResponse or an error.
        Single<CardsResponse> result = this.service.getCards().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).singleOrError();
        Intrinsics.checkNotNullExpressionValue(result, "service.getCardProfile()…dSchedulers.mainThread())");
        return result;
    }

    @Override
    public Single<IssueCardResponse> issueCard() {
        // Forwards to issueSeldeNex with no arguments; the same IO-then-main-thread scheduling and
        // one-item rule apply.
        Single<IssueCardResponse> result = this.service.issueSeldeNex().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).singleOrError();
        Intrinsics.checkNotNullExpressionValue(result, "service.issueCard()\n    …dSchedulers.mainThread())");
        return result;
    }

    @Override
    public Single<CardHistoryResponse> getCardHistoryPage(long id, String operationType, int page) {
        // Pages by operation type only: no date range is sent, unlike getCardHistory below, and
        // page passes through unchanged.
        Single<CardHistoryResponse> result = this.service.getCardTransactionsByType(id, operationType, page).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).singleOrError();
        Intrinsics.checkNotNullExpressionValue(result, "service.getCardHistory(b…dSchedulers.mainThread())");
        return result;
    }

    @Override
    public Single<CardHistoryResponse> getCardHistory(long id, String startDate, String endDate, String operationType, int page) {
        // Arguments reach getCardTransactions in declaration order; none are null-checked here, so
        // null dates or a null type pass straight to the service.
        Single<CardHistoryResponse> result = this.service.getCardTransactions(id, startDate, endDate, operationType, page).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).singleOrError();
        Intrinsics.checkNotNullExpressionValue(result, "service.getCardHistory(b…dSchedulers.mainThread())");
        return result;
    }
}
