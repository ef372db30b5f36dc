// Stands in for the shop's API server (profile, help, feedback, personal offers): the logged-in
// user's profile and its deletion, the call centre of a city, the FAQ, phone call-back requests,
// feedback with attached files, and the personal offers of a city (their goods from the catalog).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubs.server.ShopServer.Access;

public final class ProfileRoutes {
    /** profile.json. */
    public static final class Data {
        public List<CallCentre> callCentres = new ArrayList<>();
        public CallCentre defaultCallCentre;
        public List<Map<String, String>> faq = new ArrayList<>();
        public FeedbackConfig feedback;
        public List<PersonalOffer> personalOffers = new ArrayList<>();
    }

    public static final class CallCentre {
        public List<Integer> cityIds = new ArrayList<>();
        public String phone;
        public String schedule;
    }

    public static final class FeedbackConfig {
        public boolean uploadEnabled;
        public String uploadButtonCaption;
        /** Kilobytes per file. */
        public int uploadMaxFileSize;
        public int uploadMaxFiles;
        public List<String> uploadAllowedFormats = new ArrayList<>();
    }

    public static final class PersonalOffer {
        public int id;
        public List<Integer> cityIds = new ArrayList<>();
        public String title;
        public String previewContent;
        public String content;
        public String previewImageUrl;
        public String imageUrl;
        public List<Integer> goodIds = new ArrayList<>();
        public int discount;
        public String dateStart;
        public String dateEnd;
        public Map<String, String> creative;
    }

    /** A call-back request as the server got it. */
    public static final class CallBack {
        public final String phone;
        public final String name;
        public final String number;

        CallBack(String phone, String name, String number) {
            this.phone = phone;
            this.name = name;
            this.number = number;
        }
    }

    /** A feedback as the server got it: its text parts and its files. */
    public static final class Feedback {
        public final String phone;
        public final Map<String, String> fields;
        public final List<Multipart.Part> files;

        Feedback(String phone, Map<String, String> fields, List<Multipart.Part> files) {
            this.phone = phone;
            this.fields = fields;
            this.files = files;
        }
    }

    private static final String EMAIL = "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}";
    private static final List<String> GENDERS = java.util.Arrays.asList("male", "female");

    private final ShopServer server;
    public final Data data;
    public final List<CallBack> callBacks = Collections.synchronizedList(new ArrayList<CallBack>());
    public final List<Feedback> feedbacks = Collections.synchronizedList(new ArrayList<Feedback>());
    /** Phones of the users who deleted their account, with the reason. */
    public final Map<String, String> deletions = new java.util.concurrent.ConcurrentHashMap<>();

    ProfileRoutes(ShopServer server) {
        this.server = server;
        this.data = ShopData.load("profile.json", Data.class);
        INSTANCES.put(server, this);
        server.route("GET", "users/get", Access.USER, this::getUser);
        server.route("PUT", "users/update", Access.USER, this::updateUser);
        server.route("POST", "users/delete", Access.USER, this::deleteUser);
        server.route("GET", "support/call_centre_info/{city_id}", Access.TOKEN, this::callCentre);
        server.route("GET", "support/get_faq", Access.TOKEN, this::faq);
        server.route("POST", "support/request_phone_callback", Access.USER, this::callBack);
        server.route("GET", "feedbacks/get_configuration", Access.TOKEN, this::feedbackConfiguration);
        server.route("POST", "feedbacks/add", Access.USER, this::addFeedback);
        server.route("GET", "promotions/personal/{city_id}", Access.USER, this::personalOffers);
        server.route("GET", "promotions/personal/{city_id}/{promotion_id}", Access.USER, this::personalOffer);
    }

    private static final Map<ShopServer, ProfileRoutes> INSTANCES =
            Collections.synchronizedMap(new java.util.WeakHashMap<ShopServer, ProfileRoutes>());

    /** This area's state on that server (call-backs, feedbacks, deletions). */
    public static ProfileRoutes of(ShopServer server) {
        return INSTANCES.get(server);
    }

    private ShopData.User user(Call call) {
        ShopData.User user = server.users.get(call.session.phone);
        if (user == null) throw new ApiError(401, "UserNotAuthorized", "User is not authorized");
        return user;
    }

    /** {profile}. */
    private Object getUser(Call call) {
        return ShopServer.obj("profile", AuthRoutes.profile(user(call)));
    }

    /** Body {profile:{name, email, gender, birthday}}: checks every field, then saves: {profile}. */
    private Object updateUser(Call call) {
        ShopData.User user = user(call);
        JsonObject profile = call.json != null && call.json.isJsonObject()
                && call.json.getAsJsonObject().has("profile") && call.json.getAsJsonObject().get("profile").isJsonObject()
                ? call.json.getAsJsonObject().getAsJsonObject("profile") : null;
        if (profile == null) {
            throw new ApiError(422, "MissingRequiredParams", "Missing required parameter: profile");
        }
        String name = string(profile, "name");
        String email = string(profile, "email");
        String gender = string(profile, "gender");
        String birthday = string(profile, "birthday");
        ApiError invalid = new ApiError(422, "ValidationErrors", "Request parameters are not valid");
        if (email != null && !email.isEmpty() && !email.matches(EMAIL)) {
            invalid.validationErrors.add(ShopServer.obj("param", "profile.email",
                    "error", "Неверный формат email", "value", email));
        }
        if (gender != null && !gender.isEmpty() && !GENDERS.contains(gender)) {
            invalid.validationErrors.add(ShopServer.obj("param", "profile.gender",
                    "error", "Неверное значение пола", "value", gender));
        }
        if (birthday != null && !birthday.isEmpty() && !pastDate(birthday)) {
            invalid.validationErrors.add(ShopServer.obj("param", "profile.birthday",
                    "error", "Неверная дата рождения", "value", birthday));
        }
        if (!invalid.validationErrors.isEmpty()) throw invalid;
        synchronized (user) {
            if (name != null) user.name = name.trim();
            if (email != null) user.email = email.isEmpty() ? null : email;
            if (gender != null) user.gender = gender.isEmpty() ? null : gender;
            if (birthday != null) user.birthday = birthday.isEmpty() ? null : birthday;
        }
        server.note("profile of " + user.phone + " saved");
        return ShopServer.obj("profile", AuthRoutes.profile(user));
    }

    /** ?deletion_reason: forgets the user and logs every session of that phone out: true. */
    private Object deleteUser(Call call) {
        String reason = call.require("deletion_reason");
        ShopData.User user = user(call);
        server.users.remove(user.phone);
        deletions.put(user.phone, reason);
        for (Session s : server.sessions.values()) {
            if (user.phone.equals(s.phone)) s.phone = null;
        }
        server.note("user " + user.phone + " deleted: " + reason);
        return Boolean.TRUE;
    }

    /** {call_centre:{phone, schedule}} of the city, else the federal line. */
    private Object callCentre(Call call) {
        int cityId = call.requireInt("city_id");
        if (server.data.city(cityId) == null) throw new ApiError(404, "CityNotFound", "City not found");
        CallCentre found = data.defaultCallCentre;
        for (CallCentre c : data.callCentres) {
            if (c.cityIds.contains(cityId)) found = c;
        }
        return ShopServer.obj("call_centre", ShopServer.obj("phone", found.phone, "schedule", found.schedule));
    }

    /** {faq:[{question, answer}]}. */
    private Object faq(Call call) {
        return ShopServer.obj("faq", data.faq);
    }

    /** Body {name, phone}: a call-back for that phone, noted in the log. */
    private Object callBack(Call call) {
        JsonObject body = call.json != null && call.json.isJsonObject() ? call.json.getAsJsonObject() : new JsonObject();
        String name = string(body, "name");
        String phone = string(body, "phone");
        if (phone == null || phone.trim().isEmpty()) {
            throw new ApiError(422, "MissingRequiredParams", "Missing required parameter: phone");
        }
        String digits = phone.replaceAll("[^0-9]", "");
        if (digits.length() == 10) digits = "7" + digits;
        if (digits.length() != 11 || (digits.charAt(0) != '7' && digits.charAt(0) != '8')) {
            throw ApiError.invalid("phone", "invalid_phone", phone);
        }
        callBacks.add(new CallBack(call.session.phone, name, digits));
        server.note("call back " + digits + " (" + name + ")");
        return null;
    }

    /** The upload limits: {upload_enabled, upload_button_caption, upload_max_file_size (KB), ...}. */
    private Object feedbackConfiguration(Call call) {
        FeedbackConfig f = data.feedback;
        return ShopServer.obj("upload_enabled", f.uploadEnabled, "upload_button_caption", f.uploadButtonCaption,
                "upload_max_file_size", f.uploadMaxFileSize, "upload_max_files", f.uploadMaxFiles,
                "upload_allowed_formats", f.uploadAllowedFormats);
    }

    /** Multipart: rating (1..5), comment, the optional marks and attachments[] within the limits: true. */
    private Object addFeedback(Call call) {
        int rating = call.requireInt("rating");
        if (rating < 1 || rating > 5) throw ApiError.invalid("rating", "out_of_range", String.valueOf(rating));
        FeedbackConfig f = data.feedback;
        List<Multipart.Part> files = call.files;
        if (!files.isEmpty() && !f.uploadEnabled) {
            throw ApiError.invalid("attachments", "upload_disabled", String.valueOf(files.size()));
        }
        if (files.size() > f.uploadMaxFiles) {
            throw ApiError.invalid("attachments", "too_many_files", String.valueOf(files.size()));
        }
        for (Multipart.Part file : files) {
            if (file.bytes.length > f.uploadMaxFileSize * 1024L) {
                throw ApiError.invalid("attachments", "file_too_large", file.filename);
            }
            String name = file.filename.toLowerCase();
            String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1);
            if (!f.uploadAllowedFormats.contains(ext)) {
                throw ApiError.invalid("attachments", "format_not_allowed", file.filename);
            }
        }
        Map<String, String> fields = new java.util.LinkedHashMap<>();
        for (Map.Entry<String, List<String>> p : call.params.entrySet()) fields.put(p.getKey(), p.getValue().get(0));
        feedbacks.add(new Feedback(call.session.phone, fields, new ArrayList<>(files)));
        server.note("feedback from " + call.session.phone + ": rating " + rating + ", " + files.size() + " file(s)");
        return Boolean.TRUE;
    }

    /** {data:[personal offer]}: the offers of the city. */
    private Object personalOffers(Call call) {
        int cityId = call.requireInt("city_id");
        if (server.data.city(cityId) == null) throw new ApiError(404, "CityNotFound", "City not found");
        List<Object> list = new ArrayList<>();
        for (PersonalOffer o : data.personalOffers) {
            if (o.cityIds.contains(cityId)) list.add(offer(o, cityId, call.session));
        }
        return ShopServer.obj("data", list);
    }

    /** {personal_promotion, products}: one offer of the city with its goods. */
    private Object personalOffer(Call call) {
        int cityId = call.requireInt("city_id");
        int id = call.requireInt("promotion_id");
        for (PersonalOffer o : data.personalOffers) {
            if (o.id == id && o.cityIds.contains(cityId)) {
                return ShopServer.obj("personal_promotion", offer(o, cityId, call.session),
                        "products", goods(o, cityId, call.session));
            }
        }
        throw new ApiError(404, "PromotionNotFound", "Promotion not found");
    }

    private Map<String, Object> offer(PersonalOffer o, int cityId, Session session) {
        List<Object> goods = goods(o, cityId, session);
        return ShopServer.obj("id", o.id, "title", o.title, "preview_content", o.previewContent,
                "content", o.content, "preview_image_url", o.previewImageUrl, "image_url", o.imageUrl,
                "single_product", goods.size() == 1 ? goods.get(0) : null, "creative", o.creative,
                "promotion", promotion(o, goods));
    }

    /** The offer's promotion: its dates, its discount and what its goods cost before and after it. */
    private static Map<String, Object> promotion(PersonalOffer o, List<Object> goods) {
        double before = 0;
        for (Object g : goods) {
            Object price = ((Map<?, ?>) g).get("current_min_price");
            if (price instanceof Number) before += ((Number) price).doubleValue();
        }
        double after = Math.round(before * (100 - o.discount)) / 100.0;
        return ShopServer.obj("id", o.id, "active", 1, "name", o.title, "discount", o.discount,
                "date_start", o.dateStart, "date_end", o.dateEnd,
                "total_before_discount", Math.round(before * 100) / 100.0, "total_after_discount", after);
    }

    /** The offer's goods as the catalog shows them in that city. */
    private List<Object> goods(PersonalOffer o, int cityId, Session session) {
        List<Object> goods = new ArrayList<>();
        CatalogRoutes catalog = CatalogRoutes.of(server);
        for (int id : o.goodIds) {
            CatalogRoutes.Good g = catalog == null ? null : catalog.good(id);
            if (g != null) goods.add(catalog.goodJson(g, cityId, session));
        }
        return goods;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean pastDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            Date d = format.parse(date);
            return d.before(new Date()) && d.after(format.parse("1900-01-01"));
        } catch (ParseException e) {
            return false;
        }
    }
}
