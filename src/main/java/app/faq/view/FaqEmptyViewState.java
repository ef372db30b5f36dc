/*
 * A view state with no commands, so nothing is queued or replayed.
 */
package app.faq.view;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class FaqEmptyViewState extends MvpViewState implements MvpView {
}
