/*
 * A presenter with no members of its own; all of its behaviour comes from BasePresenter.
 */
package ru.pelvonor.farmakopeika.presentation.main.help.faq;

import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

public final class FaqPresenter extends BasePresenter {
}
