// Stands in for Mindbox's SDK configuration (cloud.mindbox:mobile-sdk), which is not served here:
// the builder the app fills at start (domain, endpoint, app info, customer flags).
package cloud.mindbox.mobile_sdk

import android.content.Context

class MindboxConfiguration(builder: Builder) {
    val domain: String = builder.domain
    val endpointId: String = builder.endpointId
    val packageName: String = builder.packageName
    val versionName: String = builder.versionName
    val versionCode: String = builder.versionCode
    val subscribeCustomerIfCreated: Boolean = builder.subscribeCustomerIfCreated
    val shouldCreateCustomer: Boolean = builder.shouldCreateCustomer

    class Builder(val context: Context, val domain: String, val endpointId: String) {
        var packageName: String = "Unknown package name"
        var versionName: String = "Unknown version"
        var versionCode: String = "?"
        internal var subscribeCustomerIfCreated: Boolean = false
        internal var shouldCreateCustomer: Boolean = true

        fun subscribeCustomerIfCreated(subscribe: Boolean): Builder {
            subscribeCustomerIfCreated = subscribe
            return this
        }

        fun shouldCreateCustomer(shouldCreateCustomer: Boolean): Builder {
            this.shouldCreateCustomer = shouldCreateCustomer
            return this
        }
    }
}
