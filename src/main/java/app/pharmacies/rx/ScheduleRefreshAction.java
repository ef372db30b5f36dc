/*
 * Zero-argument Kotlin callback that, when invoked, exits the current screen through the router
 * held by the consumer's presenter field and returns Unit; with no router it does nothing.
 */
package app.pharmacies.rx;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final public class ScheduleRefreshAction extends Lambda<Unit> implements Function0<Unit> {
  public ScheduleRefreshAction(CityChangeConsumer presenter) {
    super(0);
    this.presenter = presenter;
  }

  @Override
  public Unit invoke() {
    com.github.terrakok.cicerone.Router router = presenter.presenter.router;
    if (router != null) router.exit();
    return Unit.INSTANCE;
  }

  public final CityChangeConsumer presenter;
}
