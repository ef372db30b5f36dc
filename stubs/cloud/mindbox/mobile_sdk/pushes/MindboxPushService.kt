// Stands in for Mindbox's push-service type (cloud.mindbox:mobile-sdk), which is not served here.
package cloud.mindbox.mobile_sdk.pushes

import cloud.mindbox.mobile_sdk.logger.MindboxLogger
import cloud.mindbox.mobile_sdk.utils.ExceptionHandler

interface MindboxPushService {

    fun getServiceHandler(logger: MindboxLogger, exceptionHandler: ExceptionHandler): PushServiceHandler =
        throw UnsupportedOperationException("no push service handler in this stand-in")
}
