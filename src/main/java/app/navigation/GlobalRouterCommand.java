package app.navigation;

import kotlin.jvm.internal.Intrinsics;

import r0.m.b.m;
import r0.m.b.z;

import u0.h.a.a.o;

/**
 Navigator that passes its b() call on to the global router.
 */
public final class GlobalRouterCommand extends u0.h.a.a.q.b {
   /**
    * Owner whose globalRouter field b() reads on every call.
    */
   public final NavigatorFactory owner;

   public GlobalRouterCommand(NavigatorFactory owner, m fragmentActivity, int containerId, z fragmentManager) {
      super(fragmentActivity, containerId, fragmentManager, null, 8);
      this.owner = owner;
   }

   @Override
   public void b() {
      // An unset globalRouter fails here instead of navigating; throw null raises
      // NullPointerException if the preceding call returns.
      o router = this.owner.this$0.globalRouter;
      if (router != null) {
         router.e();
      } else {
         Intrinsics.m("globalRouter");
         throw null;
      }
   }
}
