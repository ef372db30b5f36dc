/*
 * Moxy view state with no view methods of its own to record or replay.
 */
package app.goods.list;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class AnalogsViewState extends MvpViewState implements MvpView {
}
