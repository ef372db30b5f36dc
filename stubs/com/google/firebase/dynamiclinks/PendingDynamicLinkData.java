// Stands in for Firebase Dynamic Links' PendingDynamicLinkData (com.google.firebase:firebase-dynamic-links):
// the link a launch was opened with; FirebaseDynamicLinks here never hands one out.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
