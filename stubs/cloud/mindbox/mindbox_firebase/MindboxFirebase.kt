// Stands in for Mindbox's Firebase push service (cloud.mindbox:mindbox-firebase), which is not
// served here: the push service the app hands to Mindbox.init.
package cloud.mindbox.mindbox_firebase

import cloud.mindbox.mobile_sdk.pushes.MindboxPushService

object MindboxFirebase : MindboxPushService
