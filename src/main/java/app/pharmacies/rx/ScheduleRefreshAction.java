package app.pharmacies.rx;

import g0.Unit;
import g0.d0.b.Function0;
import g0.d0.c.Lambda;

/**
 * Callback with no arguments. It calls router.e() when a router is set and otherwise does nothing.
 */
final public class ScheduleRefreshAction extends Lambda implements Function0<Unit> {
  public ScheduleRefreshAction(CityChangeConsumer presenter) {
    // Arity 0 matches Function0.
    super(0);
    this.presenter = presenter;
  }

  @Override
  public Unit invoke() {
    u0.h.a.a.o router = presenter.presenter.router;
    if (router != null) router.e();
    return Unit.INSTANCE;
  }

  public final CityChangeConsumer presenter;
}
