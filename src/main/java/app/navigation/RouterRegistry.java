/*
 * Keeps a mutable map from string keys to Cicerone instances that each wrap a Router.
 */
package app.navigation;

import java.util.HashMap;

import com.github.terrakok.cicerone.Router;

public final class RouterRegistry {
   public final HashMap<String, com.github.terrakok.cicerone.Cicerone<Router>> routers = new HashMap<>();
}
