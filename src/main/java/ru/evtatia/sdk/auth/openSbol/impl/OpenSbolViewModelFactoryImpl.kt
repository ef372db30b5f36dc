/*
 * Creates the OpenSbol view model by wiring the reducer above and the throwing processor into
 * RuntimeViewModel, starting in Empty under the FEATURE name.
 */
package ru.evtatia.sdk.auth.openSbol.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.openSbol.OpenSbol
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.just

internal class OpenSbolViewModelFactoryImpl : ViewModelProvider.Factory {

    companion object {
        const val FEATURE = "OpenSbol"
    }

    /**
     * modelClass is not checked; the result is always a RuntimeViewModel cast to the requested T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val commandProcessor = OpenSbolCommandProcessor()
        return RuntimeViewModel(
            feature = FEATURE,
            initialState = OpenSbol.State.Empty.just(),
            businessLogic = OpenSbolBusinessLogic(),
            commandProcessor = commandProcessor::invoke,
        ) as T
    }
}
