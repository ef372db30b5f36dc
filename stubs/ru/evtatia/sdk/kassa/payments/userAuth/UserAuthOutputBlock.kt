// Stand-in for the payment SDK's ru.evtatia.sdk.kassa.payments.userAuth.UserAuthOutputBlock (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.kassa.payments.userAuth

import ru.evtatia.sdk.march.Out

class UserAuthOutputBlock(val owner: Any?, val builder: Out.Builder, val completion: Any?)
