/*
 * Empty view state that is also an MvpView and adds no commands of its own.
 */
package app.pharmacies.rx.view;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class BaseCitiesViewState extends MvpViewState implements MvpView {
}
