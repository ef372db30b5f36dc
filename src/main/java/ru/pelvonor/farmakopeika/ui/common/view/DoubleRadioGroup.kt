/*
 * Builds a two-option toggle from an inflated layout with a left and a right button, each with its
 * own title. The buttons get DoubleRadioToggleListener with index 0 or 1 plus this view.
 * firstTabSelected is the only state: updateTabColors derives both checked flags and both title
 * colors from it. Callers see tabs numbered 1 and 2.
 */
package ru.pelvonor.farmakopeika.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.view_double_radio_group.view.*

import ru.pelvonor.farmakopeika.R

import unnamed.DoubleRadioToggleListener

class DoubleRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    @JvmField var tabListener: OnTabSelectedListener? = null

    @JvmField var firstTabSelected = false

    interface OnTabSelectedListener {
        fun onTabSelected(tabNumber: Int)
    }

    init {
        inflate(getContext(), R.layout.view_double_radio_group, this)
        leftButton.setOnClickListener(DoubleRadioToggleListener(0, this))
        rightButton.setOnClickListener(DoubleRadioToggleListener(1, this))
        // The first tab starts selected, but the checked flags and colors are only applied once
        // setTitles or setChecked calls updateTabColors.
        firstTabSelected = true
    }

    fun setTitles(firstTitle: String, secondTitle: String) {
        tvFirstTitle.text = firstTitle
        tvSecondTitle.text = secondTitle
        updateTabColors()
    }

    fun updateTabColors() {
        if (firstTabSelected) {
            leftButton.isChecked = true
            rightButton.isChecked = false
            tvFirstTitle.setTextColor(ContextCompat.getColor(context, R.color.colorSecondaryLight))
            tvSecondTitle.setTextColor(ContextCompat.getColor(context, R.color.colorSwitch))
        } else {
            leftButton.isChecked = false
            rightButton.isChecked = true
            tvFirstTitle.setTextColor(ContextCompat.getColor(context, R.color.colorSwitch))
            tvSecondTitle.setTextColor(ContextCompat.getColor(context, R.color.colorSecondaryLight))
        }
    }

    fun getCheckedTab(): Int {
        // Uses 1-based numbering, unlike the 0 and 1 indexes given to the click listeners.
        return if (firstTabSelected) 1 else 2
    }

    fun setChecked(tabNumber: Int) {
        // Any number other than 1 selects the second tab.
        firstTabSelected = tabNumber == 1
        updateTabColors()
    }

    /**
     * An overload taking OnTabSelectedListener. It only stores the listener and leaves View's own
     * click handling untouched.
     */
    fun setOnClickListener(onClickListener: OnTabSelectedListener) {
        tabListener = onClickListener
    }
}
