/*
 * Plain Moxy view state base with no commands declared here.
 */
package app.presentation.base2;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class BaseViewState extends MvpViewState implements MvpView {
}
