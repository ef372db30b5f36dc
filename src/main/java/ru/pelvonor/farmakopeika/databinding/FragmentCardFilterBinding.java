/*
 * inflate builds the layout, adds it to the parent when asked and hands the root to bind; the
 * constructor then finds all sixteen child views by id once, so a binding exists only when every
 * one was found.
 */
package ru.pelvonor.farmakopeika.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;

import ru.pelvonor.farmakopeika.R;

/**
 * View binding of layout/fragment_card_filter.xml, written by hand (this build generates none).
 */
public final class FragmentCardFilterBinding {

    private final ConstraintLayout rootView;

    public final AppCompatButton btnApply;
    public final AppCompatButton btnReset;
    public final LinearLayout groupPeriod;
    public final MaterialRadioButton rbAdjustment;
    public final MaterialRadioButton rbAll;
    public final MaterialRadioButton rbAllPeriod;
    public final MaterialRadioButton rbAnnulment;
    public final MaterialRadioButton rbMonthPeriod;
    public final MaterialRadioButton rbPurchase;
    public final MaterialRadioButton rbRefund;
    public final MaterialRadioButton rbSelectPeriod;
    public final MaterialRadioButton rbWeekPeriod;
    public final RadioGroup rgCardOperation;
    public final RadioGroup rgCardPeriod;
    public final TextView tvEndPeriod;
    public final TextView tvStartPeriod;

    private FragmentCardFilterBinding(View rootView) {
        // The cast comes before any lookup, so a root of another class fails with
        // ClassCastException before missing views are reported.
        this.rootView = (ConstraintLayout) rootView;
        // Lookups run in field order and stop at the first missing view, so with btnReset and
        // tvEndPeriod both absent, the message names only btnReset.
        this.btnApply = require(rootView, R.id.btnApply, "btnApply");
        this.btnReset = require(rootView, R.id.btnReset, "btnReset");
        this.groupPeriod = require(rootView, R.id.groupPeriod, "groupPeriod");
        // The name passed to require is the field name, not the snake_case id, so the message says
        // rbAdjustment where the layout says rb_adjustment.
        this.rbAdjustment = require(rootView, R.id.rb_adjustment, "rbAdjustment");
        this.rbAll = require(rootView, R.id.rb_all, "rbAll");
        this.rbAllPeriod = require(rootView, R.id.rb_all_period, "rbAllPeriod");
        this.rbAnnulment = require(rootView, R.id.rb_annulment, "rbAnnulment");
        this.rbMonthPeriod = require(rootView, R.id.rb_month_period, "rbMonthPeriod");
        this.rbPurchase = require(rootView, R.id.rb_purchase, "rbPurchase");
        this.rbRefund = require(rootView, R.id.rb_refund, "rbRefund");
        this.rbSelectPeriod = require(rootView, R.id.rb_select_period, "rbSelectPeriod");
        this.rbWeekPeriod = require(rootView, R.id.rb_week_period, "rbWeekPeriod");
        this.rgCardOperation = require(rootView, R.id.rgCardOperation, "rgCardOperation");
        this.rgCardPeriod = require(rootView, R.id.rgCardPeriod, "rgCardPeriod");
        this.tvEndPeriod = require(rootView, R.id.tvEndPeriod, "tvEndPeriod");
        this.tvStartPeriod = require(rootView, R.id.tvStartPeriod, "tvStartPeriod");
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentCardFilterBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes have nothing to build params from and are
        // dropped.
        return inflate(inflater, null, false);
    }

    public static FragmentCardFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach false still gives the root layout params from
        // that parent; attachment is then done by hand below.
        View root = inflater.inflate(R.layout.fragment_card_filter, parent, false);
        if (attachToParent) {
            // addView runs before bind, so if a view is missing the root is already in the parent
            // when the exception is thrown.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCardFilterBinding bind(View rootView) {
        return new FragmentCardFilterBinding(rootView);
    }

    /**
     * Throws NullPointerException naming the id when a view is missing from the layout.
     */
    private static <T extends View> T require(View rootView, int id, String name) {
        // findViewById checks the root itself and then its descendants; T is inferred from the
        // field assigned, so a view of another class under that id fails at the assignment.
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
