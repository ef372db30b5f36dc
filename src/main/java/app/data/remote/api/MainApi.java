package app.data.remote.api;

import d.c.a;
import d.c.f;

import java.io.File;
import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.NewsArticleResponse;
import ru.pelvonor.farmakopeika.domain.models.response.AppVersionsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.CallCenterResponse;
import ru.pelvonor.farmakopeika.domain.models.response.CardsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.ConditionResponse;
import ru.pelvonor.farmakopeika.domain.models.response.FaqResponse;
import ru.pelvonor.farmakopeika.domain.models.response.FeedbackConfigurationResponse;
import ru.pelvonor.farmakopeika.domain.models.response.GoodsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.NewsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.OffersResponse;
import ru.pelvonor.farmakopeika.domain.models.response.PersonalOfferResponse;
import ru.pelvonor.farmakopeika.domain.models.response.PhoneResponse;
import ru.pelvonor.farmakopeika.domain.models.response.PromoProductsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.SliderResponse;
import ru.pelvonor.farmakopeika.domain.models.response.Terms;

public interface MainApi {

    f<CallCenterResponse> getCallCenter(String region);

    f<FeedbackConfigurationResponse> getFeedbackConfiguration();

    f<SliderResponse> getSliders();

    /**
     * Pages by page and limit, while getNews takes no paging arguments.
     */
    f<NewsResponse> getNewsPage(int page, int limit);

    f<NewsArticleResponse> getNewsArticle(int article);

    a sendFeedback(
            String name,
            String phone
    );

    /**
     * The phone is a long here and in getPhone, so leading zeros or a plus sign cannot be passed.
     */
    a confirmPhone(
            long phone,
            int code
    );

    /**
     * orderId and the flags are boxed and may be null. rate is a primitive and always has a value.
     */
    f<Boolean> submitFeedback(
            Integer orderId,
            String text,
            List<? extends File> photo,
            List<? extends File> files,
            int rate,
            Boolean problem,
            Boolean subdivision,
            Boolean timeIssue,
            Boolean doctor,
            Boolean comment
    );

    f<PhoneResponse> getPhone(long phone);

    f<AppVersionsResponse> getAppVersions();

    f<Terms> getTerms(String type);

    f<FaqResponse> getFaq();

    f<ConditionResponse> getCondition();

    f<PersonalOfferResponse> getPersonalOffer(String region, String promoId);

    f<PromoProductsResponse> getPromoProducts(String cityName, int optId);

    f<OffersResponse> getOffers(String city);

    f<CardsResponse> getCards();

    f<NewsResponse> getNews();

    /**
     * Coordinates are Integer here, so fractional degrees cannot be sent. page and pageSize are
     * primitives and always required, while the other numeric filters may be null.
     */
    f<GoodsResponse> getGoods(
            String city,
            Integer latitude,
            Integer longitude,
            Integer optId,
            Integer similarId,
            Integer distance,
            Integer digits,
            Integer filter,
            String orderBy,
            String orderDirection,
            int page,
            int pageSize
    );
}
