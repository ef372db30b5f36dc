/*
 * Moxy view state for a plain MvpView that adds no commands of its own.
 */
package app.orders.review.stub;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class EmptyOrderViewState extends MvpViewState<MvpView> implements MvpView {
}
