/*
 * Reacts to soft-keyboard height changes reported by a keyboard popup window on the rare-drug
 * order screen. While the height is positive, it pads the bottom of the web view's root view and
 * scrolls the web view down. Otherwise it clears that bottom padding. The app's bottom navigation
 * bar is shown only when the height is exactly zero and hidden for any other value.
 */
package app.belbetec.listeners;

import android.view.View;
import android.webkit.WebView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import app.payment.KeyboardPopupWindow;

import ru.pelvonor.farmakopeika.R;

public final class KeyboardHeightListener implements KeyboardPopupWindow.KeyboardHeightListener {
    public final OrderRareDrugFragment fragment;

    public KeyboardHeightListener(OrderRareDrugFragment orderRareDrugFragment) {
        this.fragment = orderRareDrugFragment;
    }

    @Override // app.payment.KeyboardPopupWindow.OnHeightChangedListener
    public void onHeightChanged(int heightWindow) {
        try {
            // The bottom bar belongs to the activity, so it is looked up there rather than in the
            // fragment. Its height is needed before any padding is set.
            View findViewById = this.fragment.requireActivity().findViewById(R.id.bottomBar);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "requireActivity().findViewById(R.id.bottomBar)");
            AHBottomNavigation aHBottomNavigation = (AHBottomNavigation) findViewById;
            // The padding leaves out the bar's height. For example, a 700 px keyboard with a 56 px
            // bar gives 644 px of bottom padding.
            int height = heightWindow - aHBottomNavigation.getHeight();
            boolean keyboardHidden = false;
            if (heightWindow > 0) {
                WebView webView = (WebView) this.fragment._$_findCachedViewById(R.id.webView);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(webView, "webView");
                View rootView = webView.getRootView();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rootView, "webView.rootView");
                // Only the bottom padding changes; left, top and right are copied from the current
                // values.
                rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop(), rootView.getPaddingRight(), height);
                WebView webView2 = (WebView) this.fragment._$_findCachedViewById(R.id.webView);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(webView2, "webView");
                WebView webView3 = (WebView) this.fragment._$_findCachedViewById(R.id.webView);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(webView3, "webView");
                // Scrolls to 60% of the content height. For example, a content height of 2000
                // gives scrollY 1200.
                webView2.setScrollY((int) (webView3.getContentHeight() * 0.6f));
            } else {
                WebView webView4 = (WebView) this.fragment._$_findCachedViewById(R.id.webView);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(webView4, "webView");
                View rootView2 = webView4.getRootView();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rootView2, "webView.rootView");
                rootView2.setPadding(rootView2.getPaddingLeft(), rootView2.getPaddingTop(), rootView2.getPaddingRight(), 0);
            }
            if (heightWindow == 0) {
                keyboardHidden = true;
            }
            // The bar becomes visible only when the height is exactly 0. Any other value,
            // including a negative one, sets it to GONE.
            aHBottomNavigation.setVisibility(!keyboardHidden ? View.GONE : View.VISIBLE);
        } catch (Exception unused) {
        }
    }
}
