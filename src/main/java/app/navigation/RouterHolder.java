package app.navigation;

import u0.h.a.a.o;

/**
 Implemented by components that hand out a router.
 */
public interface RouterHolder {

   /**
    @return the router
    */
   o getRouter();
}
