package app.navigation;

import com.github.terrakok.cicerone.Router;

/**
 Implemented by components that hand out a router.
 */
public interface RouterHolder {

   /**
    @return the router
    */
   Router getRouter();
}
