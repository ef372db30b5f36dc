/*
 * Empty Moxy view state for a view that declares no commands of its own.
 */
package app.ui.card.addcode;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class AddCardViewState extends MvpViewState implements MvpView {
}
