// Stand-in for the payment SDK's ru.evtatia.sdk.kassa.payments.userAuth.TransferDataUserAuthRepository (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.kassa.payments.userAuth

import ru.evtatia.sdk.auth.transferData.TransferDataRepository

class TransferDataUserAuthRepository(val transferDataRepository: TransferDataRepository)
