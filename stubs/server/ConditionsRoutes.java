// Stands in for the shop's API server (terms and conditions): the terms of use for a city, as the
// HTML the app shows, built from conditions.json and the city's data.
package stubs.server;

import java.util.ArrayList;
import java.util.List;

import stubs.server.ShopServer.Access;

final class ConditionsRoutes {
    /** conditions.json: the terms' title, sections ({city} is the city's name) and city notes. */
    static final class Conditions {
        String title;
        List<Section> sections = new ArrayList<>();
        List<CityNote> cityNotes = new ArrayList<>();
    }

    static final class Section {
        String heading;
        String text;
    }

    static final class CityNote {
        int cityId;
        String text;
    }

    private final ShopServer server;
    private final Conditions conditions = ShopData.load("conditions.json", Conditions.class);

    ConditionsRoutes(ShopServer server) {
        this.server = server;
        server.route("GET", "info/terms_and_condition/{city_id}", Access.TOKEN, this::terms);
    }

    /** {content}: the terms as HTML for that city; 404 CityNotFound for a city the shop lacks. */
    private Object terms(Call call) {
        int cityId = call.requireInt("city_id");
        ShopData.City city = server.data.city(cityId);
        if (city == null) throw new ApiError(404, "CityNotFound", "City not found");
        StringBuilder html = new StringBuilder();
        html.append("<h1>").append(escape(conditions.title)).append("</h1>\n");
        for (Section s : conditions.sections) {
            html.append("<h2>").append(escape(s.heading)).append("</h2>\n<p>")
                    .append(escape(s.text.replace("{city}", city.name))).append("</p>\n");
        }
        for (CityNote n : conditions.cityNotes) {
            if (n.cityId == cityId) html.append("<p>").append(escape(n.text)).append("</p>\n");
        }
        return ShopServer.obj("content", html.toString());
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
