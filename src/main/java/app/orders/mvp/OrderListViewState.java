/*
 * Moxy view state that sits between the order list presenter and the real views. Each interface
 * method wraps its arguments in a matching ViewCommand, registers it with the command queue,
 * forwards the call to each attached view, and then lets the queue finish with it. Registration
 * happens even when no view is attached, so a view that attaches later receives the queued
 * commands through each command's apply method. The inner command classes carry the arguments and
 * the strategy that decides how long each command stays queued.
 */
package app.orders.mvp;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.OrderUser;

public class OrderListViewState extends MvpViewState<OrderListView> implements OrderListView {
  /**
   * Every method here follows the same pattern. beforeApply runs first, so the command is queued
   * under its strategy even when there is no view. When hasNotView is true, the method returns
   * early and skips afterApply, which leaves the command queued for the next view that attaches.
   * When views are present, each one is called directly and afterApply then lets the strategy
   * settle the queue.
   */
  public void setCurrentPageFinished(int page) {
    CurrentPageFinishedCommand command = new CurrentPageFinishedCommand(page);
    this.viewCommands.beforeApply(command);
    if (this.hasNotView()) {
      return;
    }
    // Every attached view gets the same call, in the order the views collection yields them.
    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      OrderListView view = (OrderListView) iterator.next();
      view.setCurrentPageFinished(page);
    }

    this.viewCommands.afterApply(command);
  }

  public void setPaginatePageTotalFinished(int page) {
    PaginatePageTotalFinishedCommand command = new PaginatePageTotalFinishedCommand(page);
    this.viewCommands.beforeApply(command);
    if (this.hasNotView()) {
      return;
    }
    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      OrderListView view = (OrderListView) iterator.next();
      view.setPaginatePageTotalFinished(page);
    }

    this.viewCommands.afterApply(command);
  }

  /**
   * The list reference is stored in the command as is, so a view attached later is handed that
   * same list object.
   */
  public void setOrders(List<OrderUser> orders) {
    OrdersCommand command = new OrdersCommand(orders);
    this.viewCommands.beforeApply(command);
    if (this.hasNotView()) {
      return;
    }
    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      OrderListView view = (OrderListView) iterator.next();
      view.setOrders(orders);
    }

    this.viewCommands.afterApply(command);
  }

  /**
   * This call is queued under the one-execution strategy. After delivery to attached views,
   * afterApply removes it; with no view attached, it waits for the next attach and is not replayed
   * after that.
   */
  public void showMessage(String text) {
    ShowMessageCommand command = new ShowMessageCommand(text);
    this.viewCommands.beforeApply(command);
    if (this.hasNotView()) {
      return;
    }
    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      OrderListView view = (OrderListView) iterator.next();
      view.showMessage(text);
    }

    this.viewCommands.afterApply(command);
  }

  public void hideAuth() {
    HideAuthCommand command = new HideAuthCommand();
    this.viewCommands.beforeApply(command);
    if (this.hasNotView()) {
      return;
    }
    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      OrderListView view = (OrderListView) iterator.next();
      view.hideAuth();
    }

    this.viewCommands.afterApply(command);
  }

  /**
   * The flag and both strings travel together in one command, so a later setError replaces the
   * earlier trio as a whole; callers clear the error with false and a null title and message.
   */
  public void setError(boolean flag, String title, String message) {
    ErrorCommand command = new ErrorCommand(flag, title, message);
    this.viewCommands.beforeApply(command);
    if (this.hasNotView()) {
      return;
    }
    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      OrderListView view = (OrderListView) iterator.next();
      view.setError(flag, title, message);
    }

    this.viewCommands.afterApply(command);
  }

  public void setPaginatePageTotalFinishedClosed(int page) {
    PaginatePageTotalFinishedClosedCommand command = new PaginatePageTotalFinishedClosedCommand(page);
    this.viewCommands.beforeApply(command);
    if (this.hasNotView()) {
      return;
    }
    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      OrderListView view = (OrderListView) iterator.next();
      view.setPaginatePageTotalFinishedClosed(page);
    }

    this.viewCommands.afterApply(command);
  }

  /**
   * Same one-shot handling as showMessage: the dialog for a given error is delivered once rather
   * than on every reattach.
   */
  public void showDialog(DataError error) {
    ShowDialogCommand command = new ShowDialogCommand(error);
    this.viewCommands.beforeApply(command);
    if (this.hasNotView()) {
      return;
    }
    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      OrderListView view = (OrderListView) iterator.next();
      view.showDialog(error);
    }

    this.viewCommands.afterApply(command);
  }

  /**
   * Only the latest loading flag stays queued, so a view that attaches after setLoading(false) is
   * not given an earlier true.
   */
  public void setLoading(boolean loading) {
    LoadingCommand command = new LoadingCommand(loading);
    this.viewCommands.beforeApply(command);
    if (this.hasNotView()) {
      return;
    }
    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      OrderListView view = (OrderListView) iterator.next();
      view.setLoading(loading);
    }

    this.viewCommands.afterApply(command);
  }

  /**
   * showAuth and hideAuth have separate command classes, so each replaces only its own earlier
   * command and both can sit in the queue at once. On replay, their relative order in the queue
   * decides which one the view ends with.
   */
  public void showAuth() {
    ShowAuthCommand command = new ShowAuthCommand();
    this.viewCommands.beforeApply(command);
    if (this.hasNotView()) {
      return;
    }
    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      OrderListView view = (OrderListView) iterator.next();
      view.showAuth();
    }

    this.viewCommands.afterApply(command);
  }

  public void setCurrentPageFinishedClosed(int page) {
    CurrentPageFinishedClosedCommand command = new CurrentPageFinishedClosedCommand(page);
    this.viewCommands.beforeApply(command);
    if (this.hasNotView()) {
      return;
    }
    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      OrderListView view = (OrderListView) iterator.next();
      view.setCurrentPageFinishedClosed(page);
    }

    this.viewCommands.afterApply(command);
  }

  /**
   * Each command below stores its arguments in final fields and replays the matching view method
   * in apply. The string passed to super is the method name used as the command tag, and the
   * strategy class fixes how the command behaves in the queue.
   */
  public class PaginatePageTotalFinishedClosedCommand extends ViewCommand<OrderListView> {
    public final int page;

    public void apply(OrderListView view) {
      view.setPaginatePageTotalFinishedClosed(this.page);
    }

    public PaginatePageTotalFinishedClosedCommand(int page) {
      super("setPaginatePageTotalFinishedClosed", AddToEndSingleStrategy.class);
      this.page = page;
    }
  }

  public class CurrentPageFinishedClosedCommand extends ViewCommand<OrderListView> {
    public final int page;

    public void apply(OrderListView view) {
      view.setCurrentPageFinishedClosed(this.page);
    }

    public CurrentPageFinishedClosedCommand(int page) {
      super("setCurrentPageFinishedClosed", AddToEndSingleStrategy.class);
      this.page = page;
    }
  }

  public class PaginatePageTotalFinishedCommand extends ViewCommand<OrderListView> {
    public final int page;

    public void apply(OrderListView view) {
      view.setPaginatePageTotalFinished(this.page);
    }

    public PaginatePageTotalFinishedCommand(int page) {
      super("setPaginatePageTotalFinished", AddToEndSingleStrategy.class);
      this.page = page;
    }
  }

  /**
   * Queued separately from the page-total command, so a later current-page update leaves an
   * earlier queued total untouched.
   */
  public class CurrentPageFinishedCommand extends ViewCommand<OrderListView> {
    public final int page;

    public void apply(OrderListView view) {
      view.setCurrentPageFinished(this.page);
    }

    public CurrentPageFinishedCommand(int page) {
      super("setCurrentPageFinished", AddToEndSingleStrategy.class);
      this.page = page;
    }
  }

  public class OrdersCommand extends ViewCommand<OrderListView> {
    public final List<OrderUser> orders;

    public void apply(OrderListView view) {
      view.setOrders(this.orders);
    }

    public OrdersCommand(List<OrderUser> orders) {
      super("setOrders", AddToEndSingleStrategy.class);
      this.orders = orders;
    }
  }

  public class HideAuthCommand extends ViewCommand<OrderListView> {
    public void apply(OrderListView view) {
      view.hideAuth();
    }

    public HideAuthCommand() {
      super("hideAuth", AddToEndSingleStrategy.class);
    }
  }

  public class ShowAuthCommand extends ViewCommand<OrderListView> {
    public void apply(OrderListView view) {
      view.showAuth();
    }

    public ShowAuthCommand() {
      super("showAuth", AddToEndSingleStrategy.class);
    }
  }

  public class ErrorCommand extends ViewCommand<OrderListView> {
    public final boolean flag;
    public final String title;
    public final String message;

    public void apply(OrderListView view) {
      view.setError(this.flag, this.title, this.message);
    }

    public ErrorCommand(boolean flag, String title, String message) {
      super("setError", AddToEndSingleStrategy.class);
      this.flag = flag;
      this.title = title;
      this.message = message;
    }
  }

  /**
   * The strategy here matches the one-execution annotation on showDialog in OrderListView.
   */
  public class ShowDialogCommand extends ViewCommand<OrderListView> {
    public final DataError error;

    public void apply(OrderListView view) {
      view.showDialog(this.error);
    }

    public ShowDialogCommand(DataError error) {
      super("showDialog", OneExecutionStateStrategy.class);
      this.error = error;
    }
  }

  public class ShowMessageCommand extends ViewCommand<OrderListView> {
    public final String text;

    public void apply(OrderListView view) {
      view.showMessage(this.text);
    }

    public ShowMessageCommand(String text) {
      super("showMessage", OneExecutionStateStrategy.class);
      this.text = text;
    }
  }

  /**
   * Add-to-end-single, like every command without an override in OrderListView.
   */
  public class LoadingCommand extends ViewCommand<OrderListView> {
    public final boolean loading;

    public void apply(OrderListView view) {
      view.setLoading(this.loading);
    }

    public LoadingCommand(boolean loading) {
      super("setLoading", AddToEndSingleStrategy.class);
      this.loading = loading;
    }
  }
}
