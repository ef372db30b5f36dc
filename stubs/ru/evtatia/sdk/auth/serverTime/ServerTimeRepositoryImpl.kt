// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.serverTime.ServerTimeRepositoryImpl (outside code that can't be had): reaches no service.
package ru.evtatia.sdk.auth.serverTime

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.core.CoreApiRepositoryImpl

class ServerTimeRepositoryImpl(val coreApiRepository: CoreApiRepositoryImpl) : ServerTimeRepository {

    // The server's clock is not asked: the device's time stands in for it.
    override fun getCurrentDateTime(): OffsetDateTime = OffsetDateTime.now()
}
