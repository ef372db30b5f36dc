/*
 * Holds no state; the object only groups the interface, whose single method takes no arguments.
 */
package app.navigation.view

/**
 * Holds the callback of the service (503) and payment error dialogs: the fragment they are shown
 * over (a BaseFragment, whose onRepeat is its onRefresh) repeats what failed.
 */
object BasketDialog {
    interface BasketListener {
        fun onRepeat()
    }
}
