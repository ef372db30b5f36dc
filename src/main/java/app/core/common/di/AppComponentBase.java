/*
 * Java callers reach the application graph through this one typed surface, in four kinds of
 * member: Provider-wrapped navigation handles, single services, presenters returned directly, and
 * inject methods that take a screen. The two NavigatorHolder providers share a type, so only the
 * method chosen tells the app-level container from the flow-level one, and mixing them up sets a
 * navigator on the wrong level. Cicerone's Router queues commands while no navigator is set on its
 * holder, so commands issued before a container sets its navigator are kept and run once it does.
 */
package app.core.common.di;

import javax.inject.Provider;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

import app.cart.repository.CartUseCase;
import app.cart.repository.CombinedRepository;
import app.cart.repository.MainDataUseCase;
import app.cart.repository.UserSessionUseCase;
import app.common.view.PresentationModule;
import app.feedback.upload.SuccessfulFeedbackFragment;
import app.location.foreground.StringResolver;
import app.network.ErrorMapper;
import app.prefs.AppPrefs;
import ru.pelvonor.farmakopeika.presentation.main.basket.BasketPresenter;
import ru.pelvonor.farmakopeika.presentation.main.card.SeldeNexPresenter;
import ru.pelvonor.farmakopeika.presentation.main.card.history.CardHistoryPresenter;
import ru.pelvonor.farmakopeika.presentation.main.help.call_me.CallMePresenter;
import ru.pelvonor.farmakopeika.presentation.main.help.faq.FaqPresenter;
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.createorder.CreateOrderDeliveryPresenter;
import ru.pelvonor.farmakopeika.presentation.main.news.NewsPresenter;
import ru.pelvonor.farmakopeika.presentation.main.search.good.OrderRareDrugPresenter;
import ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy.SelectPharmacyPresenter;
import ru.pelvonor.farmakopeika.ui.auth.AuthFlowFragment;
import ru.pelvonor.farmakopeika.ui.auth.city.CityCheckFragment;
import ru.pelvonor.farmakopeika.ui.auth.city.CityListFragment;
import ru.pelvonor.farmakopeika.ui.main.MainFragment;
import ru.pelvonor.farmakopeika.ui.main.SaleListFragment;
import ru.pelvonor.farmakopeika.ui.main.ShowInformationFragment;
import ru.pelvonor.farmakopeika.ui.main.ShowInformationWebViewFragment;
import ru.pelvonor.farmakopeika.ui.main.card.add_card.AddCardCodeFragment;
import ru.pelvonor.farmakopeika.ui.main.card.add_card.AddCardFragment;
import ru.pelvonor.farmakopeika.ui.main.card.history.filter.CardHistoryFilterFragment;
import ru.pelvonor.farmakopeika.ui.main.card.need_auth.CardNeedAuthFragment;
import ru.pelvonor.farmakopeika.ui.main.card.terms.CardTermsFragment;
import ru.pelvonor.farmakopeika.ui.main.favorite_product.FavoriteProductFragment;
import ru.pelvonor.farmakopeika.ui.main.filters.FilterSelectPharmaciesFragment;
import ru.pelvonor.farmakopeika.ui.main.homedelivery.DeliveryAddressFragment;
import ru.pelvonor.farmakopeika.ui.main.offers.OffersPresenter;
import ru.pelvonor.farmakopeika.ui.main.orders.CreateReviewFragment;
import ru.pelvonor.farmakopeika.ui.main.orders.FinishOrderFragment;
import ru.pelvonor.farmakopeika.ui.main.pharmacies.FavoritePharmaciesFragment;
import ru.pelvonor.farmakopeika.ui.main.pharmacies.city.PharmaciesCityCheckFragment;
import ru.pelvonor.farmakopeika.ui.main.pharmacies.city.PharmaciesCityListFragment;
import ru.pelvonor.farmakopeika.ui.main.profile.ProfileAuthFragment;
import ru.pelvonor.farmakopeika.ui.main.profile.ProfileCodeFragment;
import ru.pelvonor.farmakopeika.ui.main.search.SearchFragment;
import ru.pelvonor.farmakopeika.ui.main.valvinix.CreateOrderFragment;
import ru.pelvonor.farmakopeika.ui.main.valvinix.FilterOrderFragment;
import ru.pelvonor.farmakopeika.ui.main.valvinix.NotationKeysFragment;

/**
 * What App hands out without a cast: the routers and navigator holders, the session use case and
 * the prefs, the shared services, the presenters the screens take from it and the screens'
 * injections. AppComponent implements it.
 */
public interface AppComponentBase {

    /** The app-level router, whose commands reach the navigator held by getNavigatorProvider. */
    Provider<Router> getRouterProvider();

    /** The app-level navigator holder (AppActivity's container). */
    Provider<NavigatorHolder> getNavigatorProvider();

    /** The flow-level navigator holder, which the flow fragments set their navigators on. */
    Provider<NavigatorHolder> getSecondNavigatorProvider();

    /**
     * From here to getNavigationModule each getter takes no argument and returns one object; go by
     * the return type, not the name, which here yields the UserSessionUseCase.
     */
    UserSessionUseCase provideProductRepository();

    AppPrefs provideLocalPrefs();

    ErrorMapper provideNetworkRepository();

    StringResolver provideResourceManager();

    MainDataUseCase provideOrderUseCase();

    CartUseCase provideDeliveryUseCase();

    CombinedRepository provideUserRepository();

    PresentationModule getNavigationModule();

    /**
     * The one presenter behind a javax.inject Provider: nothing is obtained until get() is called,
     * and unless the binding is scoped each get() may give a new presenter, so repeated calls are
     * not assumed to return the same one.
     */
    Provider<OrderRareDrugPresenter> getOrderPresenterProvider();

    /**
     * From here to provideCreateOrderDeliveryPresenter the presenters come back as plain instances
     * at the moment of the call; the names vary (cardHistoryPresenter and selectPharmacyPresenter
     * lack the provide prefix), so callers use each exact name.
     */
    NewsPresenter provideNewsPresenter();

    BasketPresenter provideBasketPresenter();

    SeldeNexPresenter provideSeldeNexPresenter();

    CardHistoryPresenter cardHistoryPresenter();

    SelectPharmacyPresenter selectPharmacyPresenter();

    OffersPresenter provideOffersPresenter();

    CallMePresenter provideCallMePresenter();

    FaqPresenter provideFaqPresenter();

    CreateOrderDeliveryPresenter provideCreateOrderDeliveryPresenter();

    /**
     * Each inject overload takes one screen class, and Java picks the overload from the argument's
     * compile-time type, not the object's runtime class, so the call needs a reference typed as
     * the listed screen class.
     */
    void inject(SuccessfulFeedbackFragment fragment);

    void inject(AuthFlowFragment fragment);

    void inject(CityListFragment fragment);

    void inject(CityCheckFragment fragment);

    void inject(MainFragment fragment);

    void inject(FavoriteProductFragment fragment);

    void inject(ShowInformationFragment fragment);

    void inject(ShowInformationWebViewFragment fragment);

    void inject(DeliveryAddressFragment fragment);

    void inject(SaleListFragment fragment);

    void inject(CreateReviewFragment fragment);

    void inject(FinishOrderFragment fragment);

    void inject(SearchFragment fragment);

    void inject(CardHistoryFilterFragment fragment);

    void inject(AddCardCodeFragment fragment);

    void inject(AddCardFragment fragment);

    void inject(CardNeedAuthFragment fragment);

    void inject(CardTermsFragment fragment);

    void inject(CreateOrderFragment fragment);

    void inject(FilterOrderFragment fragment);

    void inject(NotationKeysFragment fragment);

    void inject(FilterSelectPharmaciesFragment fragment);

    void inject(PharmaciesCityCheckFragment fragment);

    void inject(PharmaciesCityListFragment fragment);

    void inject(FavoritePharmaciesFragment fragment);

    /**
     * The two profile screens use their own method names rather than inject overloads, so inject
     * with either type does not compile; the names differ from the types too, as injectProfileAuth
     * takes ProfileCodeFragment.
     */
    void injectProfileAuthFragment(ProfileAuthFragment fragment);

    void injectProfileAuth(ProfileCodeFragment fragment);
}
