// Stand-in for the payment SDK's ru.evtatia.sdk.kassa.payments.userAuth.UserAuthBusinessLogic (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.kassa.payments.userAuth

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.payment.CurrentUserRepository
import ru.evtatia.sdk.kassa.payments.payment.PaymentAuthRepository
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListRepository
import ru.evtatia.sdk.kassa.payments.secure.TokensStorage
import ru.evtatia.sdk.kassa.payments.tmx.TmxRepository

// Holds its parts; signs no one in and lets no payment through.
class UserAuthBusinessLogic(
    val showState: Any?,
    val source: Any?,
    val tmxRepository: TmxRepository,
    val currentUserRepository: CurrentUserRepository,
    val tokensStorage: TokensStorage,
    val paymentOptionListRepository: PaymentOptionListRepository,
    val userAuthRepository: UserAuthRepository,
    val paymentParameters: PaymentParameters,
    val paymentAuthRepository: PaymentAuthRepository,
)
