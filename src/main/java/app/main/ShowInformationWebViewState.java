package app.main;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

/**
 * Moxy view state for the web view information screen; its view declares no commands.
 */
public class ShowInformationWebViewState extends MvpViewState<MvpView> implements MvpView {
}
