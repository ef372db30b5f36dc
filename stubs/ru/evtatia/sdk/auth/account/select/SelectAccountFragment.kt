// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.account.select.SelectAccountFragment (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.account.select

import androidx.fragment.app.Fragment
import ru.evtatia.sdk.auth.account.select.SelectAccount.Action
import ru.evtatia.sdk.auth.account.select.SelectAccount.Effect
import ru.evtatia.sdk.auth.account.select.SelectAccount.State
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.auth.router.Router
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.RuntimeViewModelFactory

// Holds what it is given; shows no screen.
internal class SelectAccountFragment(
    val viewModelFactory: RuntimeViewModelFactory<State, Action, Effect>,
    val router: Router,
    val processMapper: ProcessMapper,
    val resourceMapper: ResourceMapper
) : Fragment()
