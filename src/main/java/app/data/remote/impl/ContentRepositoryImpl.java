/*
 * Adapts the content network service to the MainApi interface. Most methods forward their
 * arguments to one service call and convert the result to a Flowable with no schedulers set,
 * leaving threading to the subscriber. The Completable methods return the service's Completable
 * directly. A few methods build request bodies first: confirmPhone, getPhone and sendFeedback wrap
 * their arguments in request objects. submitFeedback turns files into multipart parts and ratings
 * into 1/0 values before calling addFeedback. The injected service is the only state.
 */
package app.data.remote.impl;

import app.data.remote.api.MainApi;
import app.network.api.ContentApi;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import ru.pelvonor.farmakopeika.domain.models.NewsArticleResponse;
import ru.pelvonor.farmakopeika.domain.models.request.SeldeNexConfirmRequest;
import ru.pelvonor.farmakopeika.domain.models.request.SeldeNexRequest;
import ru.pelvonor.farmakopeika.domain.models.request.CallMeRequest;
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

public final class ContentRepositoryImpl implements MainApi {
    public final ContentApi service;

    public ContentRepositoryImpl(ContentApi service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    @Override
    public Flowable<GoodsResponse> getGoods(String cityId, Integer filterBrandId, Integer groupId, Integer filterCountryId, Integer filterManufacturerId, Integer priceMin, Integer priceMax, Integer sort, String name, String searchBySubgroup, int groupNodeLevel, int sortBySubgroup) {
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        // Only cityId is checked. The twelve arguments go to getProducts in declaration order, and
        // the boxed filters may be null.
        return this.service.getProducts(cityId, filterBrandId, groupId, filterCountryId, filterManufacturerId, priceMin, priceMax, sort, name, searchBySubgroup, groupNodeLevel, sortBySubgroup).toFlowable();
    }

    @Override
    public Flowable<OffersResponse> getOffers(String cityId) {
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        // Offers for the city come from getPersonalOffers.
        return this.service.getPersonalOffers(cityId).toFlowable();
    }

    @Override
    public Flowable<PersonalOfferResponse> getPersonalOffer(String cityId, String promotionId) {
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        Intrinsics.checkNotNullParameter(promotionId, "promotionId");
        return this.service.getPersonalOffer(cityId, promotionId).toFlowable();
    }

    @Override
    public Flowable<Terms> getTerms(String cityId) {
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        return this.service.getTermsAndConditions(cityId).toFlowable();
    }

    @Override
    public Flowable<PromoProductsResponse> getPromoProducts(String cityId, int pharmacyId) {
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        return this.service.getPromoProducts(cityId, pharmacyId).toFlowable();
    }

    @Override
    public Flowable<NewsResponse> getNews() {
        return this.service.getLatestNews().toFlowable();
    }

    @Override
    public Flowable<NewsResponse> getNewsPage(int page, int perPage) {
        // The service takes perPage first and both values as strings, so page 3 with perPage 20
        // becomes getNewsList("20", "3"); swapping the order would request the wrong page size.
        return this.service.getNewsList(String.valueOf(perPage), String.valueOf(page)).toFlowable();
    }

    @Override
    public Flowable<NewsArticleResponse> getNewsArticle(int id) {
        return this.service.getNewsArticle(id).toFlowable();
    }

    @Override
    public Flowable<CardsResponse> getCards() {
        return this.service.getCards().toFlowable();
    }

    @Override
    public Flowable<ConditionResponse> getCondition() {
        // Reads the card condition through getCardCondition.
        return this.service.getCardCondition().toFlowable();
    }

    @Override
    public Flowable<AppVersionsResponse> getAppVersions() {
        return this.service.getAppVersions().toFlowable();
    }

    @Override
    public Flowable<FaqResponse> getFaq() {
        return this.service.getFaq().toFlowable();
    }

    @Override
    public Completable confirmPhone(long phoneId, int code) {
        // Wraps the phone id and code in a SeldeNexConfirmRequest and returns the service
        // Completable without conversion.
        return this.service.confirmSeldeNexPhone(new SeldeNexConfirmRequest(phoneId, code));
    }

    @Override
    public Completable sendFeedback(String name, String phone) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(phone, "phone");
        ContentApi api = this.service;
        // The request is built with both fields null and then filled by setters, so it always
        // carries the given name and phone.
        CallMeRequest reqBody = new CallMeRequest(null, null);
        reqBody.setName(name);
        reqBody.setPhone(phone);
        return api.requestPhoneCallback(reqBody);
    }

    @Override
    public Flowable<PhoneResponse> getPhone(long id) {
        // Sends the id inside a SeldeNexRequest to addSeldeNex and exposes the PhoneResponse as a
        // Flowable.
        return this.service.addSeldeNex(new SeldeNexRequest(id)).toFlowable();
    }

    @Override
    public Flowable<Boolean> submitFeedback(Integer theme, String message, List<? extends File> photos, List<? extends File> videos, int orderId, Boolean ambience, Boolean quality, Boolean price, Boolean waitingTime, Boolean staff) {
        // Both part lists are typed as Collection so each branch can assign either a new ArrayList
        // or the Kotlin empty list.
        Collection photoParts;
        Collection videoParts;
        ContentApi api = this.service;
        if (photos != null) {
            // collectionSizeOrDefault gives the list's size here, so the ArrayList is presized to
            // one slot per photo.
            Collection destination = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(photos, 10));
            Iterator iterator = photos.iterator();
            while (iterator.hasNext()) {
                File photo = (File) iterator.next();
                RequestBody requestFile = RequestBody.Companion.create(photo, MediaType.Companion.get("image/*"));
                destination.add(MultipartBody.Part.Companion.createFormData("attachments[]", photo.getName(), requestFile));
            }
            photoParts = destination;
        } else {
            photoParts = kotlin.collections.EmptyList.INSTANCE;
        }
        if (videos != null) {
            Collection destination2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(videos, 10));
            Iterator iterator2 = videos.iterator();
            while (iterator2.hasNext()) {
                File video = (File) iterator2.next();
                RequestBody requestFile2 = RequestBody.Companion.create(video, MediaType.Companion.get("video/*"));
                destination2.add(MultipartBody.Part.Companion.createFormData("attachments[]", video.getName(), requestFile2));
            }
            videoParts = destination2;
        } else {
            videoParts = kotlin.collections.EmptyList.INSTANCE;
        }
        // plus keeps photos before videos. With two photos and one video, the parts are photo,
        // photo, video, all under the same attachments[] name.
        List attachments = CollectionsKt.plus(photoParts, videoParts);
        // Optional ratings are sent as 1/0 and left out when not given
        Integer staffValue = null;
        Integer ambienceValue = ambience == null ? null : Integer.valueOf(ambience.booleanValue() ? 1 : 0);
        Integer qualityValue = quality == null ? null : Integer.valueOf(quality.booleanValue() ? 1 : 0);
        Integer priceValue = price == null ? null : Integer.valueOf(price.booleanValue() ? 1 : 0);
        Integer waitingTimeValue = waitingTime == null ? null : Integer.valueOf(waitingTime.booleanValue() ? 1 : 0);
        if (staff != null) {
            staffValue = Integer.valueOf(staff.booleanValue() ? 1 : 0);
        }
        // theme, message and orderId pass through unchanged. staffValue stays null unless staff
        // was given.
        return api.addFeedback(theme, message, attachments, orderId, ambienceValue, qualityValue, priceValue, waitingTimeValue, staffValue).toFlowable();
    }

    @Override
    public Flowable<FeedbackConfigurationResponse> getFeedbackConfiguration() {
        return this.service.getFeedbackConfiguration().toFlowable();
    }

    @Override
    public Flowable<CallCenterResponse> getCallCenter(String cityId) {
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        return this.service.getCallCenterInfo(cityId).toFlowable();
    }

    @Override
    public Flowable<SliderResponse> getSliders() {
        // The slider key is fixed to "home"; no argument selects another slider.
        return this.service.getSlider("home").toFlowable();
    }
}
