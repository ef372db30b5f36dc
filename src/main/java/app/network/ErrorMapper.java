package app.network;

import android.net.NetworkInfo;
import android.os.Build;

import app.location.foreground.StringResolver;
import app.navigation2.BasketScreen;
import app.navigation2.OrderScreen;
import app.network.auth.ServiceUnavailableException;

import b1.w;

import com.google.gson.Gson;

import g0.d0.c.l;
import g0.i0.h;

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
    public final StringResolver resourceManager;
    public final NetworkMonitor networkHandler;
    public final Gson gson;

    /**
     * Texts that do not depend on the server response are resolved once here and reused for every
     * mapped error.
     */
    public final String noInternetMessage;
    public final String missingAccessTokenMessage;
    public final String invalidAccessTokenMessage;
    public final String accessTokenExpiredMessage;
    public final String invalidFirebaseIdTokenMessage;
    public final String pageNotFoundMessage;

    /**
     * The fixed messages are read through resourceManager, so it is assigned before any of them is
     * resolved.
     */
    public ErrorMapper(StringResolver resourceManager, NetworkMonitor networkHandler, Gson gson) {
        l.e(resourceManager, "resourceManager");
        l.e(networkHandler, "networkHandler");
        l.e(gson, "gson");
        this.resourceManager = resourceManager;
        this.networkHandler = networkHandler;
        this.gson = gson;

        noInternetMessage = this.resourceManager.getString2(R.string.error_no_internet_connection);
        missingAccessTokenMessage = this.resourceManager.getString2(R.string.error_missing_access_token);
        invalidAccessTokenMessage = this.resourceManager.getString2(R.string.error_invalid_access_token);
        accessTokenExpiredMessage = this.resourceManager.getString2(R.string.error_access_token_expired);
        invalidFirebaseIdTokenMessage = this.resourceManager.getString2(R.string.error_invalid_firebase_id_token);
        pageNotFoundMessage = this.resourceManager.getString2(R.string.error_page_not_found);
    }

    /**
     * Проверка доступности сети
     */
    public boolean isOffline () {
        boolean connected;
        // Below API 24 the active network is queried on every call, and a missing NetworkInfo
        // counts as offline. From API 24 the flag kept by NetworkStateCallback is read instead, so
        // the answer is only as fresh as that callback's last update.
        if (Build.VERSION.SDK_INT < 24) {
            NetworkInfo activeNetworkInfo = networkHandler.connectivityManager.getActiveNetworkInfo();
            // A network that is still connecting also counts as online, so it does not produce the
            // no-internet message.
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
        l.e(exception, "exception");
        // The order matters. While offline, every exception maps to the no-internet message,
        // including ServiceUnavailableException. A socket timeout is reported the same way.
        // ServiceUnavailableException keeps the throwable itself, and anything unmatched falls
        // through to has().
        return isOffline()
                ? new ErrorResult(noInternetMessage)
                :   exception instanceof ServiceUnavailableException
                ?   new ErrorResult(exception)
                :   exception instanceof u0.k.a.a.a.c_2
                ?   mapFromNetworkError(exception)
                :  exception instanceof SocketTimeoutException
                ?  new ErrorResult(noInternetMessage)
                :has(exception)  ;

    }




    /**
     * Holds one kind of result. Each constructor sets a single field and leaves the others null,
     * so callers tell the kinds apart by which field is non-null.
     */
    public static final class ErrorResult {
        public Throwable throwable;
        public String stringError;
        public List<ErrorResponse.ValidationError> validationErrors;
        public DataError dataError;
        public ViewError viewError;

        public ErrorResult(String stringError) {
            l.e(stringError, "stringError");
            this.stringError = stringError;

        }

        public ErrorResult(Throwable throwable) {
            l.e(throwable, "throwable");
            this.throwable = throwable;
        }

        public ErrorResult(DataError dataError) {
            l.e(dataError, "dataError");
            this.dataError = dataError;
        }

        public ErrorResult(ViewError viewError) {
            l.e(viewError, "viewError");
            this.viewError = viewError;
        }


        public ErrorResult(List<ErrorResponse.ValidationError> validationErrors) {
            l.e(validationErrors, "list");
            this.validationErrors = validationErrors;
        }

    }

    /**
     * Fallback for unrecognised exceptions. The exception goes to c1.a.a, and the user sees the
     * generic server-failure text, never the exception message.
     */
    private ErrorResult has(Throwable exception){
        c1.a.a.a(exception);
        String errorMessage = this.resourceManager.getString2(R.string.error_failed_to_get_info_from_server);
        ViewError viewError = new ViewError(errorMessage, null);

        return new ErrorResult(viewError);
    }


    /**
     * Maps an error response to a result using the code in its body. An exception while reading or
     * parsing the body inside the try ends in the generic server-failure text.
     */
    private ErrorResult mapFromNetworkError(Throwable exception )  {
        // The cast relies on toErrorResult calling this only after its instanceof check.
        String error = ((u0.k.a.a.a.c_2) exception).getLocalizedMessage();
        List validationError;
        DataError dataError;
        ViewError viewError;
        String errorColor;
        // url is shared by all cases and is only set by the Retry-After cases. Every other case
        // passes it on as null.
        String url = null;
        ErrorResult errorResult;
        String message;


        try {
            // When a() yields null, body, bodyString and headers are all null, and the final else
            // branch answers.
            w w =((u0.k.a.a.a.c_2)exception).a();
            ResponseBody body = w  == null ? null : w.b();
            // ResponseBody.string() consumes the body, so it is read exactly once here and every
            // branch below works on bodyString.
            String bodyString = body == null ? null : body.string();

            // Headers are kept only for the Retry-After value of the rate-limit codes.
            w w5 = ((u0.k.a.a.a.c_2)exception).a();
            Headers headers = w5 == null ? null : w5.c();

            // Bodies that pass both text checks are parsed as ErrorResponse for field validation.
            // Bodies that pass only the first check go to the code switch below.
            if ((bodyString != null && h.d(bodyString, "error", false, 2))  && (bodyString != null && h.d(bodyString, "ValidationErrors", false, 2))) {
                Gson gsonError = this.gson;
                // Malformed JSON makes Gson throw JsonSyntaxException, which the catch below turns
                // into the generic message.
                ErrorResponse response = gsonError.fromJson(bodyString, ErrorResponse.class);
                validationError = response.getValidationErrors();
                // The list may sit at the top level or inside params. The top-level one wins when
                // both are present.
                if (validationError == null) {
                    ErrorResponse.Params param = response.getParams();

                    validationError = param == null ? null : param.getValidationErrors();

                }
                if (validationError == null) {
                    validationError = g0.y.l.a_4;
                }
                c1.a.a.c(response.getMessage()).a(validationError.toString());

                errorResult = new ErrorResult(validationError);

            } else {
                if ((bodyString != null && h.d(bodyString, "error", false, 2))) {
                    Gson gsonError = this.gson;
                    ErrorValidationStringResponse response = gsonError.fromJson(bodyString, ErrorValidationStringResponse.class);
                    // A null code is replaced by "" in the switch, because switching on a null
                    // String throws NullPointerException.
                    String errorString= response.getError();

                    // отсутствующий код ошибки обрабатывается веткой default
                    switch (errorString != null ? errorString : "") {
                        // Returns at once with the local page-not-found text, and the server
                        // message is ignored.
                        case "PageNotFound":
                            return new ErrorResult(this.pageNotFoundMessage);

                        // ServiceNotFound, InvalidRequestParams, MethodNotAllowed and
                        // InternalServerError also hand the code and the server message to c1.a.a
                        // before showing that message.
                        case "ServiceNotFound":
                            c1.a.a.c("ServiceNotFound").a(response.getMessage());
                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                            break;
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

                        // Unauthorised users get a dialog with a single sign-up button instead of
                        // a plain message.
                        case "UserNotAuthorized":
                            message = response.getMessage();
                            StringResolver stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString2(R.string.btn_sign_up);

                            List<String> buttons = d.c.r.a.a.f2(errorColor);
                            dataError = new DataError(buttons, message,null, null, null, null, null, 120, null);

                            errorResult = new ErrorResult(dataError);
                        break;

                        case "PharmacyNotFound":
                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString2(R.string.btn_ok);

                            buttons = d.c.r.a.a.f2(errorColor);
                            dataError = new DataError(buttons, message,null,null, null, null, null, 120, null);

                            errorResult = new ErrorResult(dataError);
                            break;

                        // A cart mismatch offers a refresh button and passes BasketScreen.INSTANCE
                        // along with the dialog data.
                        case "NotMatchWithCart":
                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString2(R.string.btn_refresh);

                            List buttons2 = d.c.r.a.a.f2(errorColor);
                            u0.h.a.a.q.e report = new u0.h.a.a.q.e(null, BasketScreen.INSTANCE, 1);

                            dataError = new DataError(buttons2, message, null, null, report,null, null, 104, null);

                            errorResult = new ErrorResult(dataError);
                        break;

                        case "CartLimitExceeded":

                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString2(R.string.btn_ok);

                            buttons = d.c.r.a.a.f2(errorColor);
                            dataError = new DataError(buttons, message,null, null, null, null, null, 120, null);

                            errorResult = new ErrorResult(dataError);
                            break;

                        case "CartProductsLimitExceeded":

                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString2(R.string.btn_ok);

                            buttons = d.c.r.a.a.f2(errorColor);
                            dataError = new DataError(buttons, message,null, null, null, null, null, 120, null);

                            errorResult = new ErrorResult(dataError);
                            break;

                        case "FavoriteProductsLimitExceeded":

                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString2(R.string.btn_ok);

                            buttons = d.c.r.a.a.f2(errorColor);
                            dataError = new DataError(buttons, message,null, null, null, null, null, 120, null);

                            errorResult = new ErrorResult(dataError);
                            break;

                        case "TooManyRequestsOnAuth":

                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString2(R.string.btn_ok);

                            // Retry-After is copied raw, which per HTTP is either seconds or a
                            // date. It is null when the header is absent, and url stays null when
                            // there are no headers. The other Retry-After cases follow the same
                            // rule.
                            if (headers != null) {
                                 url = headers.get("Retry-After");
                            }
                            buttons = d.c.r.a.a.f2(errorColor);
                            dataError = new DataError(buttons, message,url, null, null, null, null, 120, null);

                            errorResult = new ErrorResult(dataError);
                        break;

                        case "TooManyAuthSmsSent":

                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString2(R.string.btn_ok);


                            if (headers != null) {
                                url = headers.get("Retry-After");
                            }
                            buttons = d.c.r.a.a.f2(errorColor);
                            dataError = new DataError(buttons, message,url, null, null, null, null, 120, null);

                            errorResult = new ErrorResult(dataError);
                        break;

                        // Token errors use the texts resolved in the constructor, not the server
                        // message.
                        case "AccessTokenExpired":
                            errorResult = new ErrorResult(this.accessTokenExpiredMessage);
                        break;

                        case "InvalidAccessToken":
                            errorResult = new ErrorResult(this.invalidAccessTokenMessage);
                        break;
                        case "MissingAccessToken":
                            errorResult = new ErrorResult(this.missingAccessTokenMessage);
                        break;


                        case "InvalidFirebaseIdToken":
                            errorResult = new ErrorResult(this.invalidFirebaseIdTokenMessage);
                        break;

                        case "CheckNotFound":
                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                        break;
                        // CityNotFound is the only DataError here built without a message. Only
                        // the OK button is supplied.
                        case "CityNotFound":

                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString2(R.string.btn_ok);


                            buttons = d.c.r.a.a.f2(errorColor);
                            dataError = new DataError(buttons, null,null, null, null, true, null, 88, null);

                            errorResult = new ErrorResult(dataError);
                        break;
                        case "InvalidRequestParams":
                            c1.a.a.c("InvalidRequestParams").a(response.getMessage());
                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                        break;

                        case "MethodNotAllowed":
                            c1.a.a.c("MethodNotAllowed").a(response.getMessage());
                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                        break;

                        case "ProductNotFoundInCart":

                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString2(R.string.btn_refresh);


                            buttons = d.c.r.a.a.f2(errorColor);
                            dataError = new DataError(buttons, message,null, true, null, null, null, 112, null);

                            errorResult = new ErrorResult(dataError);
                        break;

                        case "InternalServerError":

                            c1.a.a.c("InternalServerError").a(response.getMessage());
                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                        break;

                        // Here the Retry-After value goes into a ViewError rather than a
                        // DataError.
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
                            errorColor = stringResolver.getString2(R.string.btn_ok);


                            buttons = d.c.r.a.a.f2(errorColor);
                            dataError = new DataError(buttons, message,null, null, null, null, null, 120, null);

                            errorResult = new ErrorResult(dataError);
                        break;

                        case "PricesAndRemainsHasBeenChanged":

                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                        break;

                        case "AuthCodeExpired":

                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString2(R.string.btn_get_new_code);


                            buttons = d.c.r.a.a.f2(errorColor);
                            dataError = new DataError(buttons, message,null, null, null, null, null, 120, null);

                            errorResult = new ErrorResult(dataError);
                        break;

                        // A wrong code is reported as a validation error, with empty strings
                        // around the message, so it takes the same path as form validation instead
                        // of a dialog.
                        case "InvalidAuthCode":
                            message = response.getMessage();
                            ErrorResponse.ValidationError err = new ErrorResponse.ValidationError( "", message,"");
                            List validationErrors= d.c.r.a.a.f2(err);
                            errorResult = new ErrorResult(validationErrors);
                        break;

                        case "MissingAuthCode":
                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString2(R.string.btn_get_code);


                            buttons = d.c.r.a.a.f2(errorColor);
                            dataError = new DataError(buttons, message,null, null, null, null, null, 120, null);

                            errorResult = new ErrorResult(dataError);
                        break;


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
                            errorColor = stringResolver.getString2(R.string.btn_ok);


                            buttons = d.c.r.a.a.f2(errorColor);
                            dataError = new DataError(buttons, message,null, null, null, null, null, 120, null);

                            errorResult = new ErrorResult(dataError);
                        break;

                        case "OrderNotFound":
                            message = response.getMessage();
                            viewError = new ViewError(message, null);

                            errorResult = new ErrorResult(viewError);
                        break;

                        case "InvalidPayment":
                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString2(R.string.btn_go_to_order);


                            // Payment and order codes offer a go-to-order button together with
                            // OrderScreen.INSTANCE under the key "order".
                            buttons = d.c.r.a.a.f2(errorColor);
                            OrderScreen orderScreen3 = OrderScreen.INSTANCE;

                            report = new u0.h.a.a.q.e("order", orderScreen3);

                            dataError = new DataError(buttons, message,null, null, report,null, null, 104, null);

                            errorResult = new ErrorResult(dataError);
                        break;
                        case "OrderNotWaitPayment":

                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString2(R.string.btn_go_to_order);


                            buttons = d.c.r.a.a.f2(errorColor);
                            OrderScreen orderScreen = OrderScreen.INSTANCE;

                            report = new u0.h.a.a.q.e("order", orderScreen);

                            // The error code itself is passed along here, as for PaymentNotFound
                            // and PaymentCanceled. InvalidPayment and PaymentBelongsToOtherOrder
                            // pass null instead.
                            dataError = new DataError(buttons, message,null, null, report,null, "OrderNotWaitPayment", 40, null);

                            errorResult = new ErrorResult(dataError);
                        break;
                        case "CancellationImpossible":


                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString2(R.string.btn_ok);


                            buttons = d.c.r.a.a.f2(errorColor);
                            dataError = new DataError(buttons, message,null, true, null, null, null, 112, null);

                            errorResult = new ErrorResult(dataError);
                        break;

                        case "TooManyRequestsForAuthorizationCode":

                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString2(R.string.btn_ok);


                            if (headers != null) {
                                url = headers.get("Retry-After");
                            }
                            buttons = d.c.r.a.a.f2(errorColor);
                            dataError = new DataError(buttons, message,url, null, null, null, null, 120, null);

                            errorResult = new ErrorResult(dataError);
                        break;

                        case "PaymentNotFound":
                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString2(R.string.btn_go_to_order);


                            buttons = d.c.r.a.a.f2(errorColor);
                            OrderScreen orderScreen2 = OrderScreen.INSTANCE;

                            report = new u0.h.a.a.q.e("order", orderScreen2);

                            dataError = new DataError(buttons, message,null, null, report,null, "PaymentNotFound", 40, null);

                            errorResult = new ErrorResult(dataError);
                        break;

                        case "PaymentCanceled":
                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString2(R.string.btn_go_to_order);


                            buttons = d.c.r.a.a.f2(errorColor);
                            OrderScreen orderScreen1 = OrderScreen.INSTANCE;

                            report = new u0.h.a.a.q.e("order", orderScreen1);

                            dataError = new DataError(buttons, message,null, null, report,null, "PaymentCanceled", 40, null);

                            errorResult = new ErrorResult(dataError);
                        break;

                        case "PaymentBelongsToOtherOrder":
                            message = response.getMessage();
                            stringResolver = this.resourceManager;
                            errorColor = stringResolver.getString2(R.string.btn_go_to_order);


                            buttons = d.c.r.a.a.f2(errorColor);
                            orderScreen = OrderScreen.INSTANCE;

                            report = new u0.h.a.a.q.e("order", orderScreen);

                            dataError = new DataError(buttons, message,null, null, report,null, null, 104, null);

                            errorResult = new ErrorResult(dataError);
                        break;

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

                        // The literal code becomes the message, not a server or resource text.
                        case "ServiceUnavailable":
                            viewError = new ViewError("ServiceUnavailable", null);

                            errorResult = new ErrorResult(viewError);
                        break;

                        // Unknown codes get the generic server-failure text, and the server
                        // message still reaches c1.a.a.
                        default:

                            c1.a.a.c(error).b(response.getMessage());
                            String errorMessage = this.resourceManager.getString2(R.string.error_failed_to_get_info_from_server);
                            viewError = new ViewError(errorMessage, null);

                            errorResult = new ErrorResult(viewError);
                        break;

                    }

                } else {
                    // A body that is null or fails the text check carries no code to map, so the
                    // generic server-failure text is used.
                    c1.a.a.a(exception);
                    String errorMessage = this.resourceManager.getString2(R.string.error_failed_to_get_info_from_server);
                    viewError = new ViewError(errorMessage, null);

                    errorResult = new ErrorResult(viewError);
                }
            }

        } catch (Exception ex) {
            // Covers IOException from reading the body and Gson parse failures alike. The user
            // always gets the generic text here.
            c1.a.a.a(ex);
            String errorMessage = this.resourceManager.getString2(R.string.error_failed_to_get_info_from_server);
            viewError = new ViewError(errorMessage, null);

            errorResult = new ErrorResult(viewError);
        }
        return errorResult;
    }
}
