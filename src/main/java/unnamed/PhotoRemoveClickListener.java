/*
 * Removes one attached feedback file when its remove button is clicked. Id 0 handles photos and id
 * 1 handles videos. Each branch removes the preview view from its container, drops the Uri from
 * the fragment's selectedFiles and the path from imagePaths or videoPaths, hides the upload-limit
 * text once no files remain, and re-enables the add button. The fragment is reached through the
 * FeedbackFileResultCallback held in callback.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.view.UiExtensions;
import app.feedback.upload.FeedbackFileResultCallback;
import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;

public final class PhotoRemoveClickListener implements View.OnClickListener {
    public final int actionId;
    /**
     * The preview view for this file, removed from llPhotos or llVideos.
     */
    public final Object removedView;
    /**
     * The path string removed from imagePaths or videoPaths. It must equal the stored entry for
     * the removal to take effect.
     */
    public final Object fileKey;
    /**
     * The Uri removed from selectedFiles, the shared list whose emptiness controls the limit text.
     */
    public final Object fileUri;
    public final Object callback;

    public PhotoRemoveClickListener(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.actionId = i;
        this.removedView = obj;
        this.fileKey = obj2;
        this.fileUri = obj3;
        this.callback = obj4;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        if (i != 0) {
            // Id 1 removes a video. Any id other than 0 or 1 throws a NullPointerException.
            if (i == 1) {
                ((LinearLayout) ((FeedbackFileResultCallback) this.callback).fragment._$_findCachedViewById(R.id.llVideos)).removeView((View) this.removedView);
                ((FeedbackFileResultCallback) this.callback).fragment.selectedFiles.remove((Uri) this.fileUri);
                ((FeedbackFileResultCallback) this.callback).fragment.videoPaths.remove((String) this.fileKey);
                // The limit text is hidden only when the last file of any kind is removed. While
                // other photos or videos remain, it stays as it is.
                if (((FeedbackFileResultCallback) this.callback).fragment.selectedFiles.isEmpty()) {
                    TextView textView = (TextView) ((FeedbackFileResultCallback) this.callback).fragment._$_findCachedViewById(R.id.tvMaxUploadedFiles);
                    Intrinsics.checkNotNullExpressionValue(textView, "tvMaxUploadedFiles");
                    UiExtensions.hide(textView);
                }
                // The add-photo button is re-enabled after any removal, whatever the remaining
                // count is, and it gets the colorFilter text colour back.
                Button button = (Button) ((FeedbackFileResultCallback) this.callback).fragment._$_findCachedViewById(R.id.btnAddPhoto);
                Intrinsics.checkNotNullExpressionValue(button, "btnAddPhoto");
                button.setEnabled(true);
                ((Button) ((FeedbackFileResultCallback) this.callback).fragment._$_findCachedViewById(R.id.btnAddPhoto)).setTextColor(((FeedbackFileResultCallback) this.callback).fragment.getResources().getColor(R.color.colorFilter));
                return;
            }
            throw null;
        }
        ((LinearLayout) ((FeedbackFileResultCallback) this.callback).fragment._$_findCachedViewById(R.id.llPhotos)).removeView((View) this.removedView);
        ((FeedbackFileResultCallback) this.callback).fragment.selectedFiles.remove((Uri) this.fileUri);
        ((FeedbackFileResultCallback) this.callback).fragment.imagePaths.remove((String) this.fileKey);
        // This is the same rule as the video branch: the limit text hides only when selectedFiles
        // has become empty.
        if (((FeedbackFileResultCallback) this.callback).fragment.selectedFiles.isEmpty()) {
            TextView textView2 = (TextView) ((FeedbackFileResultCallback) this.callback).fragment._$_findCachedViewById(R.id.tvMaxUploadedFiles);
            Intrinsics.checkNotNullExpressionValue(textView2, "tvMaxUploadedFiles");
            UiExtensions.hide(textView2);
        }
        Button button2 = (Button) ((FeedbackFileResultCallback) this.callback).fragment._$_findCachedViewById(R.id.btnAddPhoto);
        Intrinsics.checkNotNullExpressionValue(button2, "btnAddPhoto");
        button2.setEnabled(true);
        ((Button) ((FeedbackFileResultCallback) this.callback).fragment._$_findCachedViewById(R.id.btnAddPhoto)).setTextColor(((FeedbackFileResultCallback) this.callback).fragment.getResources().getColor(R.color.colorFilter));
    }
}
