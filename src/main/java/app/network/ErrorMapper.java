/*
 * Turns a failure from a network call into an ErrorResult for the UI. The result holds one of
 * these: ready text, the original exception, a validation list, a dialog description with buttons
 * and optional navigation, or a plain message. toErrorResult first asks isOffline, which reads a
 * NetworkMonitor, and then dispatches on the exception type. HTTP errors go to
 * mapFromNetworkError, which reads the error body once, parses it with Gson and switches on the
 * server's error code. Fixed messages are resolved in the constructor, while button labels and the
 * generic failure text are resolved on each call.
 */
package app.network;

import android.net.NetworkInfo;
import android.os.Build;

import app.location.foreground.StringResolver;
import app.navigation2.BasketScreen;
import app.navigation2.OrderScreen;
import app.network.auth.ServiceUnavailableException;

import retrofit2.Response;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.net.SocketTimeoutException;
import java.util.List;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.ViewError;
import ru.pelvonor.farmakopeika.domain.models.response.ErrorResponse;
import ru.pelvonor.farmakopeika.domain.models.response.ErrorValidationStringResponse;

/**
 * Маппинг ошибок запросов в общий формат
 */
public final class ErrorMapper {
    /**
     * Resolves localized strings: the fixed messages once in the constructor, and the button
     * labels and generic server-failure text on each mapping.
     */
    public final StringResolver resourceManager;
    /**
     * Supplies connectivity state for isOffline. On older API levels its ConnectivityManager is
     * queried directly; otherwise its connected flag is read, which NetworkStateCallback rewrites
     * after every network gain or loss.
     */
    public final NetworkMonitor networkHandler;
    /**
     * Parses raw HTTP error bodies into ErrorResponse or ErrorValidationStringResponse inside
     * mapFromNetworkError.
     */
    public final Gson gson;

    /**
     * Fixed user-facing messages, resolved once at construction and reused for every error rather
     * than looked up per call. They are returned as plain string results, not wrapped in ViewError
     * or DataError.
     */
    public final String noInternetMessage;
    public final String missingAccessTokenMessage;
    public final String invalidAccessTokenMessage;
    public final String accessTokenExpiredMessage;
    public final String invalidFirebaseIdTokenMessage;
    public final String pageNotFoundMessage;

    /**
     * All three dependencies must be non-null. The string lookups below run during construction,
     * so resourceManager must already be usable when the mapper is created.
     */
    public ErrorMapper(StringResolver resourceManager, NetworkMonitor networkHandler, Gson gson) {
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(networkHandler, "networkHandler");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.resourceManager = resourceManager;
        this.networkHandler = networkHandler;
        this.gson = gson;

        noInternetMessage = this.resourceManager.getString(R.string.error_no_internet_connection);
        missingAccessTokenMessage = this.resourceManager.getString(R.string.error_missing_access_token);
        invalidAccessTokenMessage = this.resourceManager.getString(R.string.error_invalid_access_token);
        accessTokenExpiredMessage = this.resourceManager.getString(R.string.error_access_token_expired);
        invalidFirebaseIdTokenMessage = this.resourceManager.getString(R.string.error_invalid_firebase_id_token);
        pageNotFoundMessage = this.resourceManager.getString(R.string.error_page_not_found);
    }

    /**
     * Проверка доступности сети
     */
    public boolean isOffline () {
        // Offline means no usable connection. Below API 24 the active NetworkInfo is asked, and a
        // network that is still connecting counts as connected. From API 24 on, the cached flag is
        // used without a system query.
        boolean connected;
        if (Build.VERSION.SDK_INT < 24) {
            NetworkInfo activeNetworkInfo = networkHandler.connectivityManager.getActiveNetworkInfo();
            // A null result means there is no active network, so the device counts as offline.
            connected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        } else {
            connected = networkHandler.connected;
        }
        return !connected;
    }

    /**
     * Преобразование исключения в результат ошибки
     */
    public ErrorResult toErrorResult (Throwable exception) {
        // The checks run in a fixed order and the first match wins. While offline, every exception
        // becomes the no-internet message, even an HTTP error with a body.
        // ServiceUnavailableException is passed back unchanged inside the result, and HTTP errors
        // are decoded from their body. A socket timeout is reported the same way as lost
        // connectivity, and anything else is logged and turned into the generic server-failure
        // ViewError.
        Intrinsics.checkNotNullParameter(exception, "exception");
        return isOffline()
                ? new ErrorResult(noInternetMessage)
                :   exception instanceof ServiceUnavailableException
                ?   new ErrorResult(exception)
                :   exception instanceof retrofit2.HttpException
                ?   mapFromNetworkError(exception)
                :  exception instanceof SocketTimeoutException
                ?  new ErrorResult(noInternetMessage)
                :has(exception)  ;

    }




    /**
     * Result holder in which each constructor fills exactly one of the five fields and leaves the
     * rest null. Consumers decide what to show by checking which field is set.
     */
    public static final class ErrorResult {
        /**
         * Set only for ServiceUnavailableException, so the caller can react to the exception type
         * itself.
         */
        public Throwable throwable;
        /**
         * Ready-to-show text, used for offline, timeout, page-not-found and token failures.
         */
        public String stringError;
        /**
         * Per-field validation errors. Filled for ValidationErrors bodies, possibly as an empty
         * list, and for InvalidAuthCode, which is wrapped as a single entry.
         */
        public List<ErrorResponse.ValidationError> validationErrors;
        /**
         * Dialog description with button labels, used when the user is offered an action such as
         * signing up, refreshing the cart or opening an order.
         */
        public DataError dataError;
        /**
         * Message-only error, used for most server error codes and for every fallback path.
         */
        public ViewError viewError;

        public ErrorResult(String stringError) {
            Intrinsics.checkNotNullParameter(stringError, "stringError");
            this.stringError = stringError;

        }

        public ErrorResult(Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            this.throwable = throwable;
        }

        public ErrorResult(DataError dataError) {
            Intrinsics.checkNotNullParameter(dataError, "dataError");
            this.dataError = dataError;
        }

        public ErrorResult(ViewError viewError) {
            Intrinsics.checkNotNullParameter(viewError, "viewError");
            this.viewError = viewError;
        }


        /**
         * The null-check label reads list rather than the parameter name; only the exception text
         * is affected.
         */
        public ErrorResult(List<ErrorResponse.ValidationError> validationErrors) {
            Intrinsics.checkNotNullParameter(validationErrors, "list");
            this.validationErrors = validationErrors;
        }

    }

    /**
     * Fallback for exceptions that are not HTTP, timeout or service-unavailable errors. The
     * exception is logged through Timber and the user gets only the generic server-failure text,
     * with null as the second ViewError value.
     */
    private ErrorResult has(Throwable exception){
        timber.log.Timber.e(exception);
        String errorMessage = this.resourceManager.getString(R.string.error_failed_to_get_info_from_server);
        ViewError viewError = new ViewError(errorMessage, null);

        return new ErrorResult(viewError);
    }


    /**
     * Reads the error body of the HttpException and picks a result by its content. Bodies naming
     * ValidationErrors become a validation list, and bodies with an error code are switched on
     * that code. Anything else, and any failure while reading or parsing, gives the generic
     * server-failure ViewError. One branch assigns errorResult before the single return, except
     * PageNotFound, which returns early.
     */
    private ErrorResult mapFromNetworkError(Throwable exception )  {
        // Used only as the Timber tag when the error code is not recognised.
        String error = ((retrofit2.HttpException) exception).getLocalizedMessage();
        List validationError;
        DataError dataError;
        ViewError viewError;
        String errorColor;
        // Stays null unless a rate-limit branch copies the Retry-After header into it.
        String url = null;
        ErrorResult errorResult;
        String message;


        // Everything from reading the body to building the result sits in this try. An I/O
        // failure, malformed JSON or a null parse result therefore ends in the catch below instead
        // of reaching the caller.
        try {
            Response w =((retrofit2.HttpException)exception).response();
            ResponseBody body = w  == null ? null : w.errorBody();
            // An OkHttp body can be read only once, so its text is kept in bodyString and all
            // later checks and parsing use that copy. A missing response or body leaves it null,
            // which falls through to the generic branch.
            String bodyString = body == null ? null : body.string();

            Response w5 = ((retrofit2.HttpException)exception).response();
            // Headers are needed only for the Retry-After value of rate-limit errors; this is null
            // when the exception carries no response.
            Headers headers = w5 == null ? null : w5.headers();

            // These are case-sensitive substring tests on the raw text, not JSON key lookups. The
            // body must contain both error and ValidationErrors; ValidationErrors alone does not
            // match, since its Errors is capitalised. So a body with ValidationErrors but no
            // lowercase error goes to the generic branch.
            if ((bodyString != null && StringsKt.contains(bodyString, "error", false))  && (bodyString != null && StringsKt.contains(bodyString, "ValidationErrors", false))) {
                Gson gsonError = this.gson;
                ErrorResponse response = gsonError.fromJson(bodyString, ErrorResponse.class);
                // The list may sit at the top level or under params; the top-level one wins when
                // both are present.
                validationError = response.getValidationErrors();
                if (validationError == null) {
                    ErrorResponse.Params param = response.getParams();

                    validationError = param == null ? null : param.getValidationErrors();

                }
                // A missing list becomes an empty list, so this validation result is never null
                // but may be empty.
                if (validationError == null) {
                    validationError = kotlin.collections.EmptyList.INSTANCE;
                }
                // Logged with the server message as tag and the list as text; the log is only for
                // diagnosis and does not change the result.
                timber.log.Timber.tag(response.getMessage()).e(validationError.toString());

                errorResult = new ErrorResult(validationError);

            } else {
                // A body with an error code but no validation list is parsed as
                // ErrorValidationStringResponse, and its error field selects the branch below.
                if ((bodyString != null && StringsKt.contains(bodyString, "error", false))) {
                    Gson gsonError = this.gson;
                    ErrorValidationStringResponse response = gsonError.fromJson(bodyString, ErrorValidationStringResponse.class);
                    String errorString= response.getError();

                    // отсутствующий код ошибки обрабатывается веткой default
                    switch (errorString != null ? errorString : "") {
                        // Returns at once with the localized page-not-found text, ignoring the
                        // server message.
                        case "PageNotFound":
                            return new ErrorResult(this.pageNotFoundMessage);

                        // ServiceNotFound is also logged under its own tag before the server
                        // message is shown.
                        case "ServiceNotFound":
                            timber.log.Timber.tag("ServiceNotFound").e(response.getMessage());
                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                            break;
                        // AccessDenied and the not-found codes that follow show the server message
                        // as is, with no button or extra value.
                        case "AccessDenied":
                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                        break;

                        case "SliderNotFound":
                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                        break;

                        case "CategoryNotFound":
                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                        break;

                        case "ProductNotFound":
                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                        break;

                        // Offers a single sign-up button. The local errorColor holds the button
                        // label here and in the following branches.
                        case "UserNotAuthorized":
                            message = response.getMessage();
                            StringResolver stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString(R.string.btn_sign_up);

                            List<String> buttons = kotlin.collections.CollectionsKt.listOf(errorColor);
                            // DataError arguments in order: button labels, message, and the
                            // Retry-After value. Then a flag set only by ProductNotFoundInCart and
                            // CancellationImpossible, and a navigation screen. Then a flag set
                            // only by CityNotFound, and a code string passed only by
                            // OrderNotWaitPayment, PaymentNotFound and PaymentCanceled.
                            dataError = new DataError(buttons, message, null, false, null, false, null);

                            errorResult = new ErrorResult(dataError);
                        break;

                        // PharmacyNotFound, like the cart, favourites, delivery and review limits
                        // below, is a message with a single OK button and no navigation.
                        case "PharmacyNotFound":
                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString(R.string.btn_ok);

                            buttons = kotlin.collections.CollectionsKt.listOf(errorColor);
                            dataError = new DataError(buttons, message, null, false, null, false, null);

                            errorResult = new ErrorResult(dataError);
                            break;

                        // A cart mismatch offers a refresh button and passes BasketScreen.instance
                        // along with the dialog data.
                        case "NotMatchWithCart":
                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString(R.string.btn_refresh);

                            List buttons2 = kotlin.collections.CollectionsKt.listOf(errorColor);
                            // The basket screen is built with a null key, while the order screens
                            // below use the key order.
                            com.github.terrakok.cicerone.androidx.FragmentScreen report = com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, BasketScreen.instance);

                            dataError = new DataError(buttons2, message, null, false, report, false, null);

                            errorResult = new ErrorResult(dataError);
                        break;

                        // CartLimitExceeded and CartProductsLimitExceeded build identical dialogs;
                        // only the server message tells them apart.
                        case "CartLimitExceeded":

                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString(R.string.btn_ok);

                            buttons = kotlin.collections.CollectionsKt.listOf(errorColor);
                            dataError = new DataError(buttons, message, null, false, null, false, null);

                            errorResult = new ErrorResult(dataError);
                            break;

                        case "CartProductsLimitExceeded":

                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString(R.string.btn_ok);

                            buttons = kotlin.collections.CollectionsKt.listOf(errorColor);
                            dataError = new DataError(buttons, message, null, false, null, false, null);

                            errorResult = new ErrorResult(dataError);
                            break;

                        case "FavoriteProductsLimitExceeded":

                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString(R.string.btn_ok);

                            buttons = kotlin.collections.CollectionsKt.listOf(errorColor);
                            dataError = new DataError(buttons, message, null, false, null, false, null);

                            errorResult = new ErrorResult(dataError);
                            break;

                        // Auth rate limit: the Retry-After header text is passed unparsed as the
                        // third DataError value. It stays null when there are no headers or the
                        // header is absent, so consumers must handle a missing wait time.
                        case "TooManyRequestsOnAuth":

                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString(R.string.btn_ok);

                            if (headers != null) {
                                 url = headers.get("Retry-After");
                            }
                            buttons = kotlin.collections.CollectionsKt.listOf(errorColor);
                            dataError = new DataError(buttons, message, url, false, null, false, null);

                            errorResult = new ErrorResult(dataError);
                        break;

                        // Same shape as TooManyRequestsOnAuth, including the Retry-After value.
                        case "TooManyAuthSmsSent":

                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString(R.string.btn_ok);


                            if (headers != null) {
                                url = headers.get("Retry-After");
                            }
                            buttons = kotlin.collections.CollectionsKt.listOf(errorColor);
                            dataError = new DataError(buttons, message, url, false, null, false, null);

                            errorResult = new ErrorResult(dataError);
                        break;

                        // Token problems ignore the server message and return the text prepared in
                        // the constructor as a plain string result.
                        case "AccessTokenExpired":
                            errorResult = new ErrorResult(this.accessTokenExpiredMessage);
                        break;

                        case "InvalidAccessToken":
                            errorResult = new ErrorResult(this.invalidAccessTokenMessage);
                        break;
                        case "MissingAccessToken":
                            errorResult = new ErrorResult(this.missingAccessTokenMessage);
                        break;


                        // Handled like the access-token codes, with its own prepared text.
                        case "InvalidFirebaseIdToken":
                            errorResult = new ErrorResult(this.invalidFirebaseIdTokenMessage);
                        break;

                        // CheckNotFound, like the other not-found codes, shows only the server
                        // message.
                        case "CheckNotFound":
                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                        break;
                        // The only branch that passes no message and sets the sixth DataError
                        // flag; only an OK button is offered.
                        case "CityNotFound":

                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString(R.string.btn_ok);


                            buttons = kotlin.collections.CollectionsKt.listOf(errorColor);
                            dataError = new DataError(buttons, null, null, false, null, true, null);

                            errorResult = new ErrorResult(dataError);
                        break;
                        // Request and server faults are logged under their code as tag, then shown
                        // with the server message.
                        case "InvalidRequestParams":
                            timber.log.Timber.tag("InvalidRequestParams").e(response.getMessage());
                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                        break;

                        case "MethodNotAllowed":
                            timber.log.Timber.tag("MethodNotAllowed").e(response.getMessage());
                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                        break;

                        // Offers a refresh button and sets the fourth DataError flag. Unlike
                        // NotMatchWithCart, no screen is attached.
                        case "ProductNotFoundInCart":

                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString(R.string.btn_refresh);


                            buttons = kotlin.collections.CollectionsKt.listOf(errorColor);
                            dataError = new DataError(buttons, message, null, true, null, false, null);

                            errorResult = new ErrorResult(dataError);
                        break;

                        // Logged under its code, then shown with the server text like the other
                        // logged faults.
                        case "InternalServerError":

                            timber.log.Timber.tag("InternalServerError").e(response.getMessage());
                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                        break;

                        // Unlike the auth rate limits, this yields a ViewError rather than a
                        // button dialog. The Retry-After value goes in its second argument.
                        case "TooManyRequests":

                            message = response.getMessage();
                            if (headers != null) {
                                url = headers.get("Retry-After");
                            }
                            viewError = new ViewError(message, url);

                            errorResult = new ErrorResult(viewError);
                        break;

                        case "DeliveryNotAvailable":

                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString(R.string.btn_ok);


                            buttons = kotlin.collections.CollectionsKt.listOf(errorColor);
                            dataError = new DataError(buttons, message, null, false, null, false, null);

                            errorResult = new ErrorResult(dataError);
                        break;

                        // Price and stock changes are shown as a plain message, without a refresh
                        // button.
                        case "PricesAndRemainsHasBeenChanged":

                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                        break;

                        // An expired code offers a button to request a new one.
                        case "AuthCodeExpired":

                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString(R.string.btn_get_new_code);


                            buttons = kotlin.collections.CollectionsKt.listOf(errorColor);
                            dataError = new DataError(buttons, message, null, false, null, false, null);

                            errorResult = new ErrorResult(dataError);
                        break;

                        // Wrapped as one ValidationError with empty strings in its first and third
                        // positions. The message then reaches the user through the same path as
                        // field validation errors.
                        case "InvalidAuthCode":
                            message = response.getMessage();
                            ErrorResponse.ValidationError err = new ErrorResponse.ValidationError( "", message,"");
                            List validationErrors= kotlin.collections.CollectionsKt.listOf(err);
                            errorResult = new ErrorResult(validationErrors);
                        break;

                        // Offers the get-code button, with no screen or Retry-After value
                        // attached.
                        case "MissingAuthCode":
                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString(R.string.btn_get_code);


                            buttons = kotlin.collections.CollectionsKt.listOf(errorColor);
                            dataError = new DataError(buttons, message, null, false, null, false, null);

                            errorResult = new ErrorResult(dataError);
                        break;


                        // Order lookup and cart mismatch errors for orders show the server message
                        // only, without navigation.
                        case "OrderNotMatchWithCart":
                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                        break;

                        case "OrderStatusNotFound":
                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                        break;

                        case "OrderReviewAlreadyExists":

                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString(R.string.btn_ok);


                            buttons = kotlin.collections.CollectionsKt.listOf(errorColor);
                            dataError = new DataError(buttons, message, null, false, null, false, null);

                            errorResult = new ErrorResult(dataError);
                        break;

                        case "OrderNotFound":
                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                        break;

                        // Payment and order-state errors open the order screen under the key
                        // order. OrderNotWaitPayment, PaymentNotFound and PaymentCanceled also
                        // pass their code as the last DataError value; InvalidPayment and
                        // PaymentBelongsToOtherOrder pass null.
                        case "InvalidPayment":
                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString(R.string.btn_go_to_order);


                            buttons = kotlin.collections.CollectionsKt.listOf(errorColor);
                            OrderScreen orderScreen3 = OrderScreen.INSTANCE;

                            report = com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke("order", true, orderScreen3);

                            dataError = new DataError(buttons, message, null, false, report, false, null);

                            errorResult = new ErrorResult(dataError);
                        break;
                        case "OrderNotWaitPayment":

                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString(R.string.btn_go_to_order);


                            buttons = kotlin.collections.CollectionsKt.listOf(errorColor);
                            OrderScreen orderScreen = OrderScreen.INSTANCE;

                            report = com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke("order", true, orderScreen);

                            dataError = new DataError(buttons, message, null, false, report, false, "OrderNotWaitPayment");

                            errorResult = new ErrorResult(dataError);
                        break;
                        // Sets the fourth DataError flag, as ProductNotFoundInCart does, but with
                        // an OK button.
                        case "CancellationImpossible":


                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString(R.string.btn_ok);


                            buttons = kotlin.collections.CollectionsKt.listOf(errorColor);
                            dataError = new DataError(buttons, message, null, true, null, false, null);

                            errorResult = new ErrorResult(dataError);
                        break;

                        // Third rate-limit dialog, again carrying the raw Retry-After value.
                        case "TooManyRequestsForAuthorizationCode":

                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString(R.string.btn_ok);


                            if (headers != null) {
                                url = headers.get("Retry-After");
                            }
                            buttons = kotlin.collections.CollectionsKt.listOf(errorColor);
                            dataError = new DataError(buttons, message, url, false, null, false, null);

                            errorResult = new ErrorResult(dataError);
                        break;

                        case "PaymentNotFound":
                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString(R.string.btn_go_to_order);


                            buttons = kotlin.collections.CollectionsKt.listOf(errorColor);
                            OrderScreen orderScreen2 = OrderScreen.INSTANCE;

                            report = com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke("order", true, orderScreen2);

                            dataError = new DataError(buttons, message, null, false, report, false, "PaymentNotFound");

                            errorResult = new ErrorResult(dataError);
                        break;

                        case "PaymentCanceled":
                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString(R.string.btn_go_to_order);


                            buttons = kotlin.collections.CollectionsKt.listOf(errorColor);
                            OrderScreen orderScreen1 = OrderScreen.INSTANCE;

                            report = com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke("order", true, orderScreen1);

                            dataError = new DataError(buttons, message, null, false, report, false, "PaymentCanceled");

                            errorResult = new ErrorResult(dataError);
                        break;

                        // Navigates to the order screen like the other payment branches, but
                        // passes no code as the last value.
                        case "PaymentBelongsToOtherOrder":
                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString(R.string.btn_go_to_order);


                            buttons = kotlin.collections.CollectionsKt.listOf(errorColor);
                            orderScreen = OrderScreen.INSTANCE;

                            report = com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke("order", true, orderScreen);

                            dataError = new DataError(buttons, message, null, false, report, false, null);

                            errorResult = new ErrorResult(dataError);
                        break;

                        // Parameter, data and content errors are shown with the server message
                        // only.
                        case "MissingRequiredParams":
                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                        break;

                        case "InvalidRequestData":
                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                        break;

                        case "CatalogCategoryNotFound":
                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                        break;

                        case "ContentNotFound":
                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                        break;

                        case "CardNotFound":
                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                        break;

                        // The code text itself, not the server message, becomes the ViewError
                        // text.
                        case "ServiceUnavailable":
                            viewError = new ViewError("ServiceUnavailable", null);

                            errorResult = new ErrorResult(viewError);
                        break;

                        // Any unlisted code, and a missing one, is logged as a warning tagged with
                        // the exception message and shown as generic text. New server codes
                        // therefore fall back to this message.
                        default:

                            timber.log.Timber.tag(error).w(response.getMessage());
                            String errorMessage = this.resourceManager.getString(R.string.error_failed_to_get_info_from_server);
                            viewError = new ViewError(errorMessage, null);

                            errorResult = new ErrorResult(viewError);
                        break;

                    }

                } else {
                    // A null body, or one without the word error, cannot be interpreted, so the
                    // exception is logged and the generic text is shown.
                    timber.log.Timber.e(exception);
                    String errorMessage = this.resourceManager.getString(R.string.error_failed_to_get_info_from_server);
                    viewError = new ViewError(errorMessage, null);

                    errorResult = new ErrorResult(viewError);
                }
            }

        } catch (Exception ex) {
            // Failures while reading or parsing, such as malformed JSON, are logged and mapped the
            // same way as an unreadable body.
            timber.log.Timber.e(ex);
            String errorMessage = this.resourceManager.getString(R.string.error_failed_to_get_info_from_server);
            viewError = new ViewError(errorMessage, null);

            errorResult = new ErrorResult(viewError);
        }
        return errorResult;
    }
}
