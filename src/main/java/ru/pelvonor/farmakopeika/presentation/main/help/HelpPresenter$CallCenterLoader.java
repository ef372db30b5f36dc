/*
 * Holds only the HelpPresenter it was built with, in a final public field, and has no behavior of
 * its own.
 */
package ru.pelvonor.farmakopeika.presentation.main.help;

/**
 * The call-centre request of one HelpPresenter, as its consumers in ui.callcenter see it.
 */
public final class HelpPresenter$CallCenterLoader {
    public final HelpPresenter helpPresenter;

    public HelpPresenter$CallCenterLoader(HelpPresenter helpPresenter) {
        this.helpPresenter = helpPresenter;
    }
}
