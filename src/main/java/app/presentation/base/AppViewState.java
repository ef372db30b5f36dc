/*
 * Declares an empty MvpViewState subclass that also implements MvpView itself.
 */
package app.presentation.base;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class AppViewState extends MvpViewState implements MvpView {
}
