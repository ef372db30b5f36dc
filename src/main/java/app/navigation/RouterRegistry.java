package app.navigation;

import java.util.HashMap;

import u0.h.a.a.o;

/**
 * Keyed by string; putting an existing key replaces its entry.
 */
public final class RouterRegistry {
   public final HashMap<String, u0.h.a.a.d_2<o>> routers = new HashMap<>();
}
