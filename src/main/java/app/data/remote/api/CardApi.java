package app.data.remote.api;

import d.c.m;

import ru.pelvonor.farmakopeika.domain.models.response.CardHistoryResponse;
import ru.pelvonor.farmakopeika.domain.models.response.CardsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.IssueCardResponse;

public interface CardApi {

    m<CardsResponse> getCards();

    m<CardHistoryResponse> getCardHistory(
            long cardId,
            String phone,
            String code,
            String firebaseToken,
            int page
    );

    /**
     * Takes a token where getCardHistory takes phone, code and Firebase token. Both take a page
     * number.
     */
    m<CardHistoryResponse> getCardHistoryPage(
            long cardId,
            String token,
            int page
    );

    m<IssueCardResponse> issueCard();
}
