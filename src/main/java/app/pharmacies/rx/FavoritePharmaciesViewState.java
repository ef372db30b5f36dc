/*
 * Moxy view state for FavoritePharmaciesView: each method wraps its arguments in a command, passes
 * it to the viewCommands queue, and forwards the call to every attached view. The queue replays
 * stored commands to views that attach later. Each command's tag equals its method name, so
 * AddToEndSingle can replace older entries of the same method.
 */
package app.pharmacies.rx;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;

public class FavoritePharmaciesViewState extends MvpViewState<FavoritePharmaciesView> implements FavoritePharmaciesView {
  @Override
  public void showMessage(String message) {
    ShowMessageCommand command = new ShowMessageCommand(message);
    // Queued before the view check so a message sent while detached is shown on the next attach;
    // OneExecution removes it in afterApply once delivered.
    viewCommands.beforeApply((ViewCommand)command);
    // Returning here skips afterApply, leaving the command queued.
    if (hasNotView()) {
      return;
    }
    // The raw iterator yields Object, so each element is cast back to the view type.
    Iterator iterator = views.iterator();
    while (iterator.hasNext()) {
      FavoritePharmaciesView view = (FavoritePharmaciesView)iterator.next();
      view.showMessage(message);
    }
    viewCommands.afterApply((ViewCommand)command);
  }

  @Override
  public void setError(boolean visibility, String message, String timeText) {
    SetErrorCommand command = new SetErrorCommand(visibility, message, timeText);
    // A newer setError replaces the older queued one, so after setError(true, m, t) then
    // setError(false, null, null) a reattached view sees only the cleared state.
    viewCommands.beforeApply((ViewCommand)command);
    if (hasNotView()) {
      return;
    }
    Iterator iterator = views.iterator();
    while (iterator.hasNext()) {
      FavoritePharmaciesView view = (FavoritePharmaciesView)iterator.next();
      view.setError(visibility, message, timeText);
    }
    viewCommands.afterApply((ViewCommand)command);
  }

  @Override
  public void showDialog(DataError error) {
    ShowDialogCommand command = new ShowDialogCommand(error);
    // The DataError is held in the command, so a dialog raised while detached still opens on
    // attach.
    viewCommands.beforeApply((ViewCommand)command);
    if (hasNotView()) {
      return;
    }
    Iterator iterator = views.iterator();
    while (iterator.hasNext()) {
      FavoritePharmaciesView view = (FavoritePharmaciesView)iterator.next();
      view.showDialog(error);
    }
    viewCommands.afterApply((ViewCommand)command);
  }

  @Override
  public void setLoading(boolean loading) {
    SetLoadingCommand command = new SetLoadingCommand(loading);
    // Only the last loading value is replayed.
    viewCommands.beforeApply((ViewCommand)command);
    if (hasNotView()) {
      return;
    }
    Iterator iterator = views.iterator();
    while (iterator.hasNext()) {
      FavoritePharmaciesView view = (FavoritePharmaciesView)iterator.next();
      view.setLoading(loading);
    }
    viewCommands.afterApply((ViewCommand)command);
  }

  @Override
  public void showAuth() {
    ShowAuthCommand command = new ShowAuthCommand();
    // showAuth stays queued after delivery, so a recreated view receives showAuth again when it
    // attaches.
    viewCommands.beforeApply((ViewCommand)command);
    if (hasNotView()) {
      return;
    }
    Iterator iterator = views.iterator();
    while (iterator.hasNext()) {
      FavoritePharmaciesView view = (FavoritePharmaciesView)iterator.next();
      view.showAuth();
    }
    viewCommands.afterApply((ViewCommand)command);
  }

  @Override
  public void setPharmacies(List<Pharmacy> pharmacies) {
    SetPharmaciesCommand command = new SetPharmaciesCommand(pharmacies);
    // The list reference is stored as given, and the latest list replaces any earlier queued one.
    viewCommands.beforeApply((ViewCommand)command);
    if (hasNotView()) {
      return;
    }
    Iterator iterator = views.iterator();
    while (iterator.hasNext()) {
      FavoritePharmaciesView view = (FavoritePharmaciesView)iterator.next();
      view.setPharmacies(pharmacies);
    }
    viewCommands.afterApply((ViewCommand)command);
  }

  @Override
  public void onUpdateView() {
    OnUpdateViewCommand command = new OnUpdateViewCommand();
    // Like showAuth, onUpdateView stays queued and runs again on every reattach.
    viewCommands.beforeApply((ViewCommand)command);
    if (hasNotView()) {
      return;
    }
    Iterator iterator = views.iterator();
    while (iterator.hasNext()) {
      FavoritePharmaciesView view = (FavoritePharmaciesView)iterator.next();
      view.onUpdateView();
    }
    viewCommands.afterApply((ViewCommand)command);
  }

  /**
   * Each nested command keeps the call's arguments in final fields, and its apply re-invokes the
   * same view method; the strategy given to super matches the interface annotation for that
   * method.
   */
  public class OnUpdateViewCommand extends ViewCommand<FavoritePharmaciesView> {
    @Override
    public void apply(FavoritePharmaciesView view) {
      view.onUpdateView();
    }

    public OnUpdateViewCommand() {
      super("onUpdateView", AddToEndSingleStrategy.class);
    }
  }

  public class ShowAuthCommand extends ViewCommand<FavoritePharmaciesView> {
    @Override
    public void apply(FavoritePharmaciesView view) {
      view.showAuth();
    }

    public ShowAuthCommand() {
      super("showAuth", AddToEndSingleStrategy.class);
    }
  }

  public class SetPharmaciesCommand extends ViewCommand<FavoritePharmaciesView> {
    public final List<Pharmacy> pharmacies;

    @Override
    public void apply(FavoritePharmaciesView view) {
      view.setPharmacies(pharmacies);
    }

    public SetPharmaciesCommand(List<Pharmacy> pharmacies) {
      super("setPharmacies", AddToEndSingleStrategy.class);
      this.pharmacies = pharmacies;
    }
  }

  public class ShowDialogCommand extends ViewCommand<FavoritePharmaciesView> {
    public final DataError error;

    @Override
    public void apply(FavoritePharmaciesView view) {
      view.showDialog(error);
    }

    public ShowDialogCommand(DataError error) {
      // One-shot: a replayed dialog is removed after it is shown once.
      super("showDialog", OneExecutionStateStrategy.class);
      this.error = error;
    }
  }

  public class ShowMessageCommand extends ViewCommand<FavoritePharmaciesView> {
    public final String message;

    @Override
    public void apply(FavoritePharmaciesView view) {
      view.showMessage(message);
    }

    public ShowMessageCommand(String message) {
      super("showMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }
  }

  /**
   * The fields visible and timer carry the interface's visibility and timeText values in the same
   * order.
   */
  public class SetErrorCommand extends ViewCommand<FavoritePharmaciesView> {
    public final boolean visible;
    public final String message;
    public final String timer;

    @Override
    public void apply(FavoritePharmaciesView view) {
      view.setError(visible, message, timer);
    }

    public SetErrorCommand(boolean visible, String message, String timer) {
      super("setError", AddToEndSingleStrategy.class);
      this.visible = visible;
      this.message = message;
      this.timer = timer;
    }
  }

  public class SetLoadingCommand extends ViewCommand<FavoritePharmaciesView> {
    public final boolean loading;

    @Override
    public void apply(FavoritePharmaciesView view) {
      view.setLoading(loading);
    }

    public SetLoadingCommand(boolean loading) {
      super("setLoading", AddToEndSingleStrategy.class);
      this.loading = loading;
    }
  }
}
