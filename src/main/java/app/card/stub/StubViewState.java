/*
 * Empty Moxy view state that has no view commands to record or replay.
 */
package app.card.stub;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class StubViewState extends MvpViewState implements MvpView {

}
