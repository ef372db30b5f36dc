/*
 * Empty Moxy view state that records and replays no view commands.
 */
package app.card.placeholder;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class PlaceholderViewState extends MvpViewState implements MvpView {

}
