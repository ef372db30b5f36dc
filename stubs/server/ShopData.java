// Stands in for the shop's API server (its database): the shop's data read from data.json beside
// this file (app versions, regions and cities, IP ranges, pharmacies, users).
package stubs.server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShopData {
    public static final String FILE = "stubs/server/data.json";

    public Map<String, String> appVersions = new LinkedHashMap<>();
    public int defaultCityId;
    public List<Region> regions = new ArrayList<>();
    public List<IpRange> ipCities = new ArrayList<>();
    public List<Pharmacy> pharmacies = new ArrayList<>();
    public List<User> users = new ArrayList<>();

    public static final class Region {
        public String name;
        public List<City> cities = new ArrayList<>();
    }

    public static final class City {
        public int id;
        public String name;
        public boolean popular;
        public String codeKladr;
        public double latitude;
        public double longitude;
    }

    public static final class IpRange {
        public String prefix;
        public int cityId;
    }

    public static final class Pharmacy {
        public int id;
        public int cityId;
        public String address;
        public double latitude;
        public double longitude;
        public String phone;
        public String schedule;
        public boolean isDeliveryAvailable;
        public boolean isReservationAvailable;
        public List<Map<String, String>> properties = new ArrayList<>();
    }

    public static final class User {
        public String phone;
        public String name;
        public String email;
        public String gender;
        public String birthday;
    }

    public City city(int id) {
        for (Region r : regions) {
            for (City c : r.cities) {
                if (c.id == id) return c;
            }
        }
        return null;
    }

    public List<City> cities() {
        List<City> all = new ArrayList<>();
        for (Region r : regions) all.addAll(r.cities);
        return all;
    }

    /** An area's own data file (stubs/server/NAME) from the class path, read as data.json is. */
    public static <T> T load(String name, Class<T> type) {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        try (Reader reader = new InputStreamReader(ShopData.class.getResourceAsStream("/stubs/server/" + name), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** data.json from the class path. */
    public static ShopData load() {
        try {
            return load(ShopData.class.getResourceAsStream("/" + FILE));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ShopData load(InputStream in) throws IOException {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, ShopData.class);
        }
    }
}
