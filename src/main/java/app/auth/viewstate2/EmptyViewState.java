/*
 * Moxy view state that declares no commands and is also itself a raw MvpView.
 */
package app.auth.viewstate2;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class EmptyViewState extends MvpViewState implements MvpView {
}
