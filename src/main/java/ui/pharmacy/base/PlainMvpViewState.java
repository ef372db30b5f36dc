/*
 * View state for a bare MvpView that adds no commands to MvpViewState's queue handling.
 */
package ui.pharmacy.base;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class PlainMvpViewState extends MvpViewState<MvpView> implements MvpView {

}
