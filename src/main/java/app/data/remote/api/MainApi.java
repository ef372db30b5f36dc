/*
 * Declares general app calls: call-center and feedback settings, sliders, news, phone
 * confirmation, feedback submission, app versions, terms, FAQ, conditions, offers, promo products,
 * cards and goods. Reads are Flowables of typed responses, while the two simple sends return
 * Completables that report only success or failure. Several calls take a region or city string to
 * scope their results.
 */
package app.data.remote.api;

import io.reactivex.Completable;
import io.reactivex.Flowable;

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

    Flowable<CallCenterResponse> getCallCenter(String region);

    Flowable<FeedbackConfigurationResponse> getFeedbackConfiguration();

    Flowable<SliderResponse> getSliders();

    /**
     * This call pages the news with page and limit, while getNews further down takes no paging
     * arguments.
     */
    Flowable<NewsResponse> getNewsPage(int page, int limit);

    Flowable<NewsArticleResponse> getNewsArticle(int article);

    Completable sendFeedback(
            String name,
            String phone
    );

    /**
     * The phone travels as a long and the code as an int, so both go as numbers rather than text.
     */
    Completable confirmPhone(
            long phone,
            int code
    );

    /**
     * Only rate is a primitive, so every other argument may be null. The lists accept List<File>
     * or a list of any File subtype, and the answer arrives as a Boolean flag.
     */
    Flowable<Boolean> submitFeedback(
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

    Flowable<PhoneResponse> getPhone(long phone);

    Flowable<AppVersionsResponse> getAppVersions();

    Flowable<Terms> getTerms(String type);

    Flowable<FaqResponse> getFaq();

    Flowable<ConditionResponse> getCondition();

    Flowable<PersonalOfferResponse> getPersonalOffer(String region, String promoId);

    /**
     * The optId is an int here, while the cart and product calls elsewhere pass it as a String.
     */
    Flowable<PromoProductsResponse> getPromoProducts(String cityName, int optId);

    Flowable<OffersResponse> getOffers(String city);

    Flowable<CardsResponse> getCards();

    Flowable<NewsResponse> getNews();

    /**
     * Coordinates are Integers here but Strings in CatalogApi, and ordering is passed as strings
     * instead of integers. The page and pageSize are primitives and must always be given.
     */
    Flowable<GoodsResponse> getGoods(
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
