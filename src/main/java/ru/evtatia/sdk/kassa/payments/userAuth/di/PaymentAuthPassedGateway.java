/*
 * Fixed gateway reporting payment auth as never required and always passed, returned instead of
 * token storage when a mock configuration flags auth as passed.
 */
package ru.evtatia.sdk.kassa.payments.userAuth.di;

import ru.evtatia.sdk.kassa.payments.payment.CheckPaymentAuthRequiredGateway;

public final class PaymentAuthPassedGateway implements CheckPaymentAuthRequiredGateway {
    @Override // ru.evtatia.sdk.kassa.payments.payment.CheckPaymentAuthRequiredGateway
    public boolean isPaymentAuthRequired() {
        return false;
    }

    @Override // ru.evtatia.sdk.kassa.payments.payment.CheckPaymentAuthRequiredGateway
    public boolean isPaymentAuthPassed() {
        return true;
    }
}
