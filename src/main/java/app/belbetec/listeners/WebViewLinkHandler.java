/*
 * A web view client for the rare-drug order screen. mailto: and tel: links are handed to other
 * apps through intents, and every other link is loaded in the same web view. When a page finishes
 * loading, the web view is made visible and the progress bar is hidden.
 */
package app.belbetec.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import ru.pelvonor.farmakopeika.R;

public final class WebViewLinkHandler extends WebViewClient {
    public final OrderRareDrugFragment fragment;

    public WebViewLinkHandler(OrderRareDrugFragment orderRareDrugFragment) {
        this.fragment = orderRareDrugFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "url");
        // The prefix check is case-sensitive, so "MAILTO:x" falls through to loadUrl.
        if (kotlin.text.StringsKt.startsWith(str, "mailto:", false)) {
            this.fragment.startActivity(new Intent("android.intent.action.SENDTO", Uri.parse(str)));
        } else if (kotlin.text.StringsKt.startsWith(str, "tel:", false)) {
            this.fragment.startActivity(new Intent("android.intent.action.DIAL", Uri.parse(str)));
        } else if (webView != null) {
            webView.loadUrl(str);
        }
        // Returning true reports that this client handled the URL, including when webView is null
        // and nothing was loaded.
        return true;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // Both views are null-checked, so a missing view is skipped rather than causing an
        // exception.
        WebView webView2 = (WebView) this.fragment._$_findCachedViewById(R.id.webView);
        if (webView2 != null) {
            webView2.setVisibility(View.VISIBLE);
        }
        ProgressBar progressBar = (ProgressBar) this.fragment._$_findCachedViewById(R.id.progress);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
