package app.navigation;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.github.terrakok.cicerone.Router;

/**
 Navigator that passes its b() call on to the global router.
 */
public final class GlobalRouterCommand extends u0.h.a.a.q.b {
   /**
    * Owner whose globalRouter field b() reads on every call.
    */
   public final NavigatorFactory owner;

   public GlobalRouterCommand(NavigatorFactory owner, FragmentActivity fragmentActivity, int containerId, FragmentManager fragmentManager) {
      super(fragmentActivity, containerId, fragmentManager, null, 8);
      this.owner = owner;
   }

   @Override
   public void b() {
      // An unset globalRouter fails here instead of navigating; throw null raises
      // NullPointerException if the preceding call returns.
      Router router = this.owner.this$0.globalRouter;
      if (router != null) {
         router.exit();
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("globalRouter");
         throw null;
      }
   }
}
