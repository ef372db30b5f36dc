/*
 * Empty Moxy view state with no commands, so attached views receive nothing from it.
 */
package app.ui.card.state;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class CardViewState extends MvpViewState implements MvpView {
}
