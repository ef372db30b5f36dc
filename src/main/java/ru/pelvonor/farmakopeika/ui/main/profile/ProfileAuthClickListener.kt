/*
 * Handles taps on the profile auth screen by mode: 0 validates the phone and asks the fragment's
 * presenter for a code, 1 hides the error text, 2 hides the error layout.
 */
package ru.pelvonor.farmakopeika.ui.main.profile

import android.view.View

import app.common.view.hide
import app.common.view.show

import kotlinx.android.synthetic.main.fragment_profile_auth.*

class ProfileAuthClickListener(private val mode: Int, private val fragment: ProfileAuthFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
    when (mode) {
        0 ->
           if (fragment.etPhone.text.length < 10) {
               fragment.tvError.show()
           } else {
               fragment.presenter.getCode(fragment.etPhone.text.toString(), fragment.isAuth)
               fragment.tvError.hide()
           }
        1 ->
            fragment.tvError.hide()

        2 ->
           fragment.layout.hide()
        else ->
            throw NullPointerException()
    }

}
}
