// Stands in for the shop's API server (common): the current app versions per platform.
package stubs.server;

import java.util.LinkedHashMap;

import stubs.server.ShopServer.Access;

final class CommonRoutes {
    private final ShopServer server;

    CommonRoutes(ShopServer server) {
        this.server = server;
        server.route("GET", "common/get_app_versions", Access.OPEN, this::getAppVersions);
    }

    /** {android, ios}: the newest version of each app, from data.json or setAppVersion. */
    private Object getAppVersions(Call call) {
        return new LinkedHashMap<>(server.data.appVersions);
    }
}
