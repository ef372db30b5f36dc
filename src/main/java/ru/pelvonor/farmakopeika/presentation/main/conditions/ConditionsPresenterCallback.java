/*
 * Base for the consumers of one request. It only stores the presenter they report to, and each
 * subclass supplies accept.
 */
package ru.pelvonor.farmakopeika.presentation.main.conditions;

/**
 * The city callback of ConditionsPresenter.loadTermsAndConditions; TermsConsumer and ErrorConsumer
 * reach the presenter through it.
 */
public abstract class ConditionsPresenterCallback implements io.reactivex.functions.Consumer {
    public final ConditionsPresenter presenter;

    public ConditionsPresenterCallback(ConditionsPresenter presenter) {
        this.presenter = presenter;
    }
}
