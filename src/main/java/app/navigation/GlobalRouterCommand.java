/*
 * Sends the superclass navigator's b() call to the owner's global router as exit(). The
 * constructor passes the activity, container id, fragment manager and that manager's fragment
 * factory up to the superclass.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.github.terrakok.cicerone.Router;

/**
 Navigator that passes its b() call on to the global router.
 */
public final class GlobalRouterCommand extends u0.h.a.a.q.b {
   public final NavigationFragment owner;

   public GlobalRouterCommand(NavigationFragment owner, FragmentActivity fragmentActivity, int containerId, FragmentManager fragmentManager) {
      super(fragmentActivity, containerId, fragmentManager, fragmentManager.getFragmentFactory());
      this.owner = owner;
   }

   @Override
   public void b() {
      Router router = this.owner.getGlobalRouter();
      if (router != null) {
         router.exit();
      } else {
         // A null global router means the owner's property was never set, so this throws Kotlin's
         // uninitialized-property exception and the throw null after it is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("globalRouter");
         throw null;
      }
   }
}
