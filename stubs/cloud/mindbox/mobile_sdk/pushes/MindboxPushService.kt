// Stands in for Mindbox's push-service type (cloud.mindbox:mobile-sdk), which is not served here.
package cloud.mindbox.mobile_sdk.pushes

interface MindboxPushService
