// Stands in for the shop's API server (locations and pharmacies): the regions and cities the shop
// serves, a city for an IP address or coordinates, and the pharmacies of a city.
package stubs.server;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.server.ShopServer.Access;

final class LocationRoutes {
    /** Coordinates farther than this from every city have no city. */
    private static final double MAX_CITY_DISTANCE_KM = 150;

    private final ShopServer server;
    private final Comparator<ShopData.City> byName;

    LocationRoutes(ShopServer server) {
        this.server = server;
        Collator collator = Collator.getInstance(new Locale("ru"));
        byName = (a, b) -> collator.compare(a.name, b.name);
        server.route("GET", "locations/list", Access.TOKEN, this::list);
        server.route("GET", "locations/get_location_by_ip", Access.TOKEN, this::byIp);
        server.route("GET", "locations/get_location_by_coordinates", Access.TOKEN, this::byCoordinates);
        server.route("GET", "pharmacies/list/{city_id}", Access.TOKEN, this::pharmacies);
    }

    /** {locations:[{name, cities, popular_cities}]}, cities by name. */
    private Object list(Call call) {
        List<Object> locations = new ArrayList<>();
        for (ShopData.Region region : server.data.regions) {
            List<ShopData.City> cities = new ArrayList<>(region.cities);
            cities.sort(byName);
            List<Object> all = new ArrayList<>();
            List<Object> popular = new ArrayList<>();
            for (ShopData.City c : cities) {
                all.add(city(c));
                if (c.popular) popular.add(city(c));
            }
            locations.add(ShopServer.obj("name", region.name, "cities", all, "popular_cities", popular));
        }
        return ShopServer.obj("locations", locations);
    }

    /** {city}: the city of the longest matching IP prefix, else the default city. */
    private Object byIp(Call call) {
        String ip = call.require("ip");
        if (!ip.matches("\\d{1,3}(\\.\\d{1,3}){3}")) throw ApiError.invalid("ip", "invalid_ip", ip);
        ShopData.IpRange best = null;
        for (ShopData.IpRange r : server.data.ipCities) {
            if (ip.startsWith(r.prefix) && (best == null || r.prefix.length() > best.prefix.length())) best = r;
        }
        return ShopServer.obj("city", city(cityOf(best == null ? server.data.defaultCityId : best.cityId)));
    }

    /** {city}: the nearest city, or 404 CityNotFound when none is near. */
    private Object byCoordinates(Call call) {
        double lat = call.requireDouble("latitude");
        double lon = call.requireDouble("longitude");
        if (lat < -90 || lat > 90) throw ApiError.invalid("latitude", "out_of_range", call.param("latitude"));
        if (lon < -180 || lon > 180) throw ApiError.invalid("longitude", "out_of_range", call.param("longitude"));
        ShopData.City nearest = null;
        double best = Double.MAX_VALUE;
        for (ShopData.City c : server.data.cities()) {
            double d = distanceKm(lat, lon, c.latitude, c.longitude);
            if (d < best) {
                best = d;
                nearest = c;
            }
        }
        if (nearest == null || best > MAX_CITY_DISTANCE_KM) {
            throw new ApiError(404, "CityNotFound", "No city of the shop near these coordinates");
        }
        return ShopServer.obj("city", city(nearest));
    }

    /** {pharmacies}: the city's pharmacies, is_favorite from the caller's session. */
    private Object pharmacies(Call call) {
        ShopData.City city = cityOf(call.requireInt("city_id"));
        List<Object> list = new ArrayList<>();
        for (ShopData.Pharmacy p : server.data.pharmacies) {
            if (p.cityId == city.id) list.add(pharmacy(p, call.session));
        }
        return ShopServer.obj("pharmacies", list);
    }

    ShopData.City cityOf(int id) {
        ShopData.City city = server.data.city(id);
        if (city == null) throw new ApiError(404, "CityNotFound", "City not found");
        return city;
    }

    static Map<String, Object> city(ShopData.City c) {
        return ShopServer.obj("id", c.id, "name", c.name, "popular", c.popular, "code_kladr", c.codeKladr);
    }

    static Map<String, Object> pharmacy(ShopData.Pharmacy p, Session session) {
        boolean favorite;
        synchronized (session.favoritePharmacies) {
            favorite = session.favoritePharmacies.contains(p.id);
        }
        return ShopServer.obj("id", p.id, "address", p.address, "latitude", p.latitude,
                "longitude", p.longitude, "phone", p.phone, "schedule", p.schedule,
                "is_delivery_available", p.isDeliveryAvailable,
                "is_reservation_available", p.isReservationAvailable,
                "properties", p.properties, "is_favorite", favorite);
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
