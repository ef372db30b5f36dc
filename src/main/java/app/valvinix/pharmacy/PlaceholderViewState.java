/*
 * Moxy view state with no commands, declared over raw MvpViewState and MvpView.
 */
package app.valvinix.pharmacy;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class PlaceholderViewState extends MvpViewState implements MvpView {
}
