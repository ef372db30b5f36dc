// Stand-in for the payment SDK's ru.evtatia.sdk.kassa.payments.userAuth.UserAuthInputBlock (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.kassa.payments.userAuth

import ru.evtatia.sdk.march.Out

class UserAuthInputBlock(val owner: Any?, val builder: Out.Builder, val completion: Any?)
