// Stands in for the shop's API server (pharmacies): one pharmacy's card and the favourite
// pharmacies of a logged-in user (kept per user, so they outlive the session that starred them).
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.ShopServer.Access;

final class PharmacyRoutes {
    private final ShopServer server;
    /** Favourite pharmacy ids by user phone, in the order they were starred. */
    private final Map<String, Set<Integer>> favorites = new ConcurrentHashMap<>();

    PharmacyRoutes(ShopServer server) {
        this.server = server;
        server.route("GET", "pharmacies/get/{pharmacy_id}", Access.TOKEN, this::get);
        server.route("GET", "favorite/pharmacies/{city_id}", Access.USER, this::favoritesOf);
        server.route("PUT", "favorite/add_pharmacy", Access.USER, this::add);
        server.route("DELETE", "favorite/delete_pharmacy", Access.USER, this::delete);
    }

    /** {pharmacy}: one pharmacy, is_favorite for the caller. */
    private Object get(Call call) {
        ShopData.Pharmacy p = pharmacyOf(call.requireInt("pharmacy_id"));
        sync(call.session);
        return ShopServer.obj("pharmacy", LocationRoutes.pharmacy(p, call.session));
    }

    /** {pharmacies}: the user's favourite pharmacies of the city, in the order starred. */
    private Object favoritesOf(Call call) {
        int cityId = call.requireInt("city_id");
        if (server.data.city(cityId) == null) throw new ApiError(404, "CityNotFound", "City not found");
        List<Object> list = new ArrayList<>();
        for (Integer id : snapshot(call.session)) {
            ShopData.Pharmacy p = find(id);
            if (p != null && p.cityId == cityId) list.add(LocationRoutes.pharmacy(p, call.session));
        }
        return ShopServer.obj("pharmacies", list);
    }

    private Object add(Call call) {
        ShopData.Pharmacy p = pharmacyOf(call.requireInt("pharmacy_id"));
        Set<Integer> set = of(call.session);
        synchronized (set) {
            set.add(p.id);
        }
        sync(call.session);
        return null;
    }

    private Object delete(Call call) {
        ShopData.Pharmacy p = pharmacyOf(call.requireInt("pharmacy_id"));
        Set<Integer> set = of(call.session);
        synchronized (set) {
            set.remove(p.id);
        }
        sync(call.session);
        return null;
    }

    private Set<Integer> of(Session session) {
        return favorites.computeIfAbsent(session.phone, k -> new LinkedHashSet<>());
    }

    private List<Integer> snapshot(Session session) {
        sync(session);
        Set<Integer> set = of(session);
        synchronized (set) {
            return new ArrayList<>(set);
        }
    }

    /** The session's is_favorite marks (read by pharmacies/list) follow the user's favourites. */
    private void sync(Session session) {
        if (session.phone == null) return;
        Set<Integer> set = of(session);
        synchronized (set) {
            synchronized (session.favoritePharmacies) {
                session.favoritePharmacies.clear();
                session.favoritePharmacies.addAll(set);
            }
        }
    }

    private ShopData.Pharmacy find(int id) {
        for (ShopData.Pharmacy p : server.data.pharmacies) {
            if (p.id == id) return p;
        }
        return null;
    }

    private ShopData.Pharmacy pharmacyOf(int id) {
        ShopData.Pharmacy p = find(id);
        if (p == null) throw new ApiError(404, "PharmacyNotFound", "Pharmacy not found");
        return p;
    }
}
