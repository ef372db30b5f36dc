/*
 * Empty Moxy view state that declares no view commands.
 */
package app.ui.card.agreement;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class CardAgreementViewState extends MvpViewState implements MvpView {
}
