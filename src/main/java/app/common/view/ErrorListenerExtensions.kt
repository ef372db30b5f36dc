/*
 * Passes its arguments unchanged to onDialogResult; Java callers reach it as a static method of
 * the UiExtensions facade class.
 */
@file:JvmName("UiExtensions")
@file:JvmMultifileClass

package app.common.view

import app.navigation.BaseFragment

/**
 * Shows the screen's title (and the drawer toggle, or a share link) in the host's toolbar.
 */
fun BaseFragment.ErrorListener.setSubmitEnabled(showDrawerToggle: Boolean, title: String, url: String? = null) {
    onDialogResult(showDrawerToggle, title, url)
}
