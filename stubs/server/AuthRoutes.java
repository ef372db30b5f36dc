// Stands in for the shop's API server (authorization): anonymous access tokens, SMS codes sent
// to a phone (written to the server log instead of an SMS) and login by phone + code.
package stubs.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.ShopServer.Access;

final class AuthRoutes {
    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000;
    private static final int CODE_TRIES = 5;
    /** A phone gets a new code at most this often; sooner is 429 TooManyAuthSmsSent. */
    private static final long RESEND_INTERVAL_MS = 60 * 1000;

    private static final class SmsCode {
        final String code;
        final long expiresAt;
        int wrongTries;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private final ShopServer server;
    /** The code last sent to each phone. */
    private final Map<String, SmsCode> codes = new ConcurrentHashMap<>();
    /** When each phone was last sent a code. */
    private final Map<String, Long> lastSent = new ConcurrentHashMap<>();

    AuthRoutes(ShopServer server) {
        this.server = server;
        server.route("GET", "authorization/get_access_token", Access.OPEN, this::getAccessToken);
        server.route("POST", "authorization/send_auth_sms", Access.TOKEN, this::sendAuthSms);
        server.route("POST", "authorization/auth", Access.TOKEN, this::auth);
    }

    /** A new anonymous session for the device: {token}. */
    private Object getAccessToken(Call call) {
        call.requireInt("device_os");
        String identifier = call.require("identifier");
        String token = server.newToken();
        server.sessions.put(token, new Session(token, identifier, call.param("push_token"), call.param("version")));
        return ShopServer.obj("token", token);
    }

    /**
     * A new 4-digit code for the phone, "sent" as a line of the server log; asked again within
     * RESEND_INTERVAL_MS: 429 TooManyAuthSmsSent with the seconds left in Retry-After.
     */
    private Object sendAuthSms(Call call) {
        String phone = phone(call);
        long now = System.currentTimeMillis();
        Long last = lastSent.get(phone);
        if (last != null && now - last < RESEND_INTERVAL_MS) {
            long secondsLeft = (RESEND_INTERVAL_MS - (now - last) + 999) / 1000;
            throw new ApiError(429, "TooManyAuthSmsSent", "Too many codes requested for this phone, try again later")
                    .header("Retry-After", String.valueOf(secondsLeft));
        }
        lastSent.put(phone, now);
        String code = String.format("%04d", server.random.nextInt(10000));
        codes.put(phone, new SmsCode(code, now + CODE_LIFETIME_MS));
        server.note("sms to " + phone + ": code " + code);
        return ShopServer.obj("phone", phone, "expires_in", CODE_LIFETIME_MS / 1000);
    }

    /** Checks the code sent to the phone and logs the session in: {profile}. */
    private Object auth(Call call) {
        String phone = phone(call);
        String code = call.param("code");
        if (code == null || code.trim().isEmpty()) {
            throw new ApiError(422, "MissingAuthCode", "Enter the code from the SMS");
        }
        SmsCode sent = codes.get(phone);
        if (sent == null || sent.expiresAt < System.currentTimeMillis() || sent.wrongTries >= CODE_TRIES) {
            codes.remove(phone);
            throw new ApiError(422, "AuthCodeExpired", "The code has expired, request a new one");
        }
        if (!sent.code.equals(code.trim())) {
            sent.wrongTries++;
            throw new ApiError(422, "InvalidAuthCode", "Wrong code");
        }
        codes.remove(phone);
        ShopData.User user = server.users.get(phone);
        if (user == null) {
            user = new ShopData.User();
            user.phone = phone;
            server.users.put(phone, user);
            server.note("new user " + phone);
        }
        call.session.phone = phone;
        return ShopServer.obj("profile", profile(user));
    }

    static Object profile(ShopData.User u) {
        return ShopServer.obj("name", u.name, "phone", u.phone, "email", u.email,
                "gender", u.gender, "birthday", u.birthday);
    }

    /** The `phone` parameter as 11 digits starting with 7; 10 digits get the 7 in front. */
    static String phone(Call call) {
        String raw = call.require("phone");
        String digits = raw.replaceAll("[^0-9]", "");
        if (digits.length() == 10) digits = "7" + digits;
        if (digits.length() == 11 && digits.charAt(0) == '8') digits = "7" + digits.substring(1);
        if (digits.length() != 11 || digits.charAt(0) != '7') {
            throw ApiError.invalid("phone", "invalid_phone", raw);
        }
        return digits;
    }
}
