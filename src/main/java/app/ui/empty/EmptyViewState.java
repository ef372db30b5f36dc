package app.ui.empty;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

/**
 * Заглушка состояния View, не содержащая команд.
 */
public class EmptyViewState extends MvpViewState implements MvpView {
}
