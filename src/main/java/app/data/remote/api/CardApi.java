/*
 * Declares card-related remote calls as RxJava Singles, so each call emits one response or one
 * error: listing cards, reading one card's history by page, and issuing a card.
 */
package app.data.remote.api;

import io.reactivex.Single;

import ru.pelvonor.farmakopeika.domain.models.response.CardHistoryResponse;
import ru.pelvonor.farmakopeika.domain.models.response.CardsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.IssueCardResponse;

public interface CardApi {

    Single<CardsResponse> getCards();

    /**
     * The two history calls differ in how the caller is identified, either by phone, code and
     * Firebase token or by one token string, and both take a page number.
     */
    Single<CardHistoryResponse> getCardHistory(
            long cardId,
            String phone,
            String code,
            String firebaseToken,
            int page
    );

    Single<CardHistoryResponse> getCardHistoryPage(
            long cardId,
            String token,
            int page
    );

    Single<IssueCardResponse> issueCard();
}
