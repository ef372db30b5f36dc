// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.serverTime.ServerTimeRepository (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.serverTime

import org.threeten.bp.OffsetDateTime

interface ServerTimeRepository {
    fun getCurrentDateTime(): OffsetDateTime
}
