/*
 * Turns a tap on one of five grade icons into the feedback form's state for that grade. The action
 * code fixed at construction is the zero-based grade index. The handler tints the icons up to and
 * including that index with the active star colour and resets the others. It then sets the grade
 * title, the prompt above the comment and the comment hint, stores grade = action + 1 in the
 * fragment, and enables the send button. Every branch rewrites all five icons and every label, so
 * what the form shows depends only on the last tap, not on the order of earlier taps.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.main.feedback.FeedbackFragment;

/**
 * Each grade icon gets its own instance with its own action code, and the shared onClick picks the
 * branch from that code, so one class serves all five grade views.
 */
public final class FeedbackGradeClickListener implements View.OnClickListener {
    /**
     * Zero-based grade index from 0 to 4. The constructor does not check it; any other value only
     * fails when clicked, at the throw at the end of onClick.
     */
    public final int action;
    /**
     * Cast to FeedbackFragment in every branch, so passing any other object fails with a
     * ClassCastException on the first click.
     */
    public final Object target;
    /**
     * Stores both values as given, with no validation.
     */
    public FeedbackGradeClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
    /**
     * The clicked view passed in is ignored; the branch comes only from action.
     */
    @Override 
    public final void onClick(View param) {
        // The icons run Terrible, Badly, Normally, Good, Great. A branch for index n tints the
        // first n + 1 of them. For example, action 2 tints Terrible, Badly and Normally, resets
        // Good and Great, and stores grade 3.
        switch (this.action) {
            // Grade 1 tints only the first icon with colorGradeStar and resets the other four to
            // colorPromoArrow. SRC_IN keeps each drawable's shape and replaces its colour with the
            // filter colour, so the same tint works for any icon drawable.
            case 0: {
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivTerribleGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorGradeStar), PorterDuff.Mode.SRC_IN);
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivBadlyGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorPromoArrow), PorterDuff.Mode.SRC_IN);
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivNormallyGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorPromoArrow), PorterDuff.Mode.SRC_IN);
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivGoodGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorPromoArrow), PorterDuff.Mode.SRC_IN);
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivGreatGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorPromoArrow), PorterDuff.Mode.SRC_IN);
                // These lookups go through the fragment's _$_findCachedViewById, so they only find
                // views while the fragment's layout is present.
                TextView tvYourGrade = (TextView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.tvYourGrade);
                // If the lookup returned null, this throws an IllegalStateException naming the
                // view instead of failing later with a bare NullPointerException.
                Intrinsics.checkExpressionValueIsNotNull(tvYourGrade, "tvYourGrade");
                // Each grade has its own title string, here title_grade_1 for grade 1.
                tvYourGrade.setText(((FeedbackFragment) this.target).getString(R.string.title_grade_1));
                TextView tvCanBeImproved = (TextView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.tvCanBeImproved);
                Intrinsics.checkExpressionValueIsNotNull(tvCanBeImproved, "tvCanBeImproved");
                // Grades 1 and 2 share the disappointed prompt. Right after it, the title is made
                // bold and the fragment's grade is set to 1.
                tvCanBeImproved.setText(((FeedbackFragment) this.target).getString(R.string.title_what_disappointed));
                ((TextView)((FeedbackFragment) this.target)._$_findCachedViewById(R.id.tvYourGrade)).setTypeface(null, Typeface.BOLD);
                ((FeedbackFragment) this.target).grade = 1;
                // The comment hint is the same "no good" text for grades 1 to 4; only grade 5
                // switches to the good hint.
                EditText etFeedbackComment = (EditText) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.etFeedbackComment);
                Intrinsics.checkExpressionValueIsNotNull(etFeedbackComment, "etFeedbackComment");
                etFeedbackComment.setHint(((FeedbackFragment) this.target).getString(R.string.label_feedback_comment_no_good));
                Button btnSendFeedback = (Button) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.btnSendFeedback);
                Intrinsics.checkExpressionValueIsNotNull(btnSendFeedback, "btnSendFeedback");
                // Any grade tap enables the send button, and nothing here disables it again, so
                // once a grade is picked sending stays available.
                btnSendFeedback.setEnabled(true);
                return;
            }
            // Grade 2 tints Terrible and Badly and resets the other three. The reset clears stars
            // left over from an earlier higher pick, such as grade 5.
            case 1: {
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivTerribleGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorGradeStar), PorterDuff.Mode.SRC_IN);
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivBadlyGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorGradeStar), PorterDuff.Mode.SRC_IN);
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivNormallyGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorPromoArrow), PorterDuff.Mode.SRC_IN);
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivGoodGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorPromoArrow), PorterDuff.Mode.SRC_IN);
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivGreatGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorPromoArrow), PorterDuff.Mode.SRC_IN);
                TextView tvYourGrade = (TextView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.tvYourGrade);
                Intrinsics.checkExpressionValueIsNotNull(tvYourGrade, "tvYourGrade");
                // The title changes to title_grade_2; the bold typeface is applied again just
                // after, so this branch also works as the first tap.
                tvYourGrade.setText(((FeedbackFragment) this.target).getString(R.string.title_grade_2));
                TextView tvCanBeImproved = (TextView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.tvCanBeImproved);
                Intrinsics.checkExpressionValueIsNotNull(tvCanBeImproved, "tvCanBeImproved");
                tvCanBeImproved.setText(((FeedbackFragment) this.target).getString(R.string.title_what_disappointed));
                ((TextView)((FeedbackFragment) this.target)._$_findCachedViewById(R.id.tvYourGrade)).setTypeface(null, Typeface.BOLD);
                ((FeedbackFragment) this.target).grade = 2;

                // Same hint as grade 1; the stored grade was set to 2 on the step above.
                EditText etFeedbackComment2 = (EditText) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.etFeedbackComment);
                Intrinsics.checkExpressionValueIsNotNull(etFeedbackComment2, "etFeedbackComment");
                etFeedbackComment2.setHint(((FeedbackFragment) this.target).getString(R.string.label_feedback_comment_no_good));
                Button btnSendFeedback2 = (Button) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.btnSendFeedback);
                Intrinsics.checkExpressionValueIsNotNull(btnSendFeedback2, "btnSendFeedback");
                // Enabled again, so the result does not depend on whether grade 1 was tapped
                // first.
                btnSendFeedback2.setEnabled(true);
                return;
            }
            // Grade 3 tints three icons. It is the lowest grade that shows title_can_be_improved
            // instead of the disappointed prompt.
            case 2: {
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivTerribleGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorGradeStar), PorterDuff.Mode.SRC_IN);
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivBadlyGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorGradeStar), PorterDuff.Mode.SRC_IN);
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivNormallyGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorGradeStar), PorterDuff.Mode.SRC_IN);
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivGoodGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorPromoArrow), PorterDuff.Mode.SRC_IN);
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivGreatGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorPromoArrow), PorterDuff.Mode.SRC_IN);
                TextView tvYourGrade2 = (TextView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.tvYourGrade);
                Intrinsics.checkExpressionValueIsNotNull(tvYourGrade2, "tvYourGrade");
                tvYourGrade2.setText(((FeedbackFragment) this.target).getString(R.string.title_grade_3));
                TextView tvCanBeImproved2 = (TextView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.tvCanBeImproved);
                Intrinsics.checkExpressionValueIsNotNull(tvCanBeImproved2, "tvCanBeImproved");
                // Grades 3 and 4 share this prompt.
                tvCanBeImproved2.setText(((FeedbackFragment) this.target).getString(R.string.title_can_be_improved));
                ((TextView)((FeedbackFragment) this.target)._$_findCachedViewById(R.id.tvYourGrade)).setTypeface(null, Typeface.BOLD);
                ((FeedbackFragment) this.target).grade = 3;
                EditText etFeedbackComment3 = (EditText) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.etFeedbackComment);
                Intrinsics.checkExpressionValueIsNotNull(etFeedbackComment3, "etFeedbackComment");
                // Still the no-good hint, so for the hint grade 3 counts with the low grades even
                // though its prompt differs from grades 1 and 2.
                etFeedbackComment3.setHint(((FeedbackFragment) this.target).getString(R.string.label_feedback_comment_no_good));
                Button btnSendFeedback3 = (Button) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.btnSendFeedback);
                Intrinsics.checkExpressionValueIsNotNull(btnSendFeedback3, "btnSendFeedback");
                btnSendFeedback3.setEnabled(true);
                return;
            }
            // Grade 4 tints every icon except Great. Its prompt and hint match grade 3; only the
            // title and the stored grade differ.
            case 3: {
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivTerribleGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorGradeStar), PorterDuff.Mode.SRC_IN);
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivBadlyGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorGradeStar), PorterDuff.Mode.SRC_IN);
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivNormallyGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorGradeStar), PorterDuff.Mode.SRC_IN);
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivGoodGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorGradeStar), PorterDuff.Mode.SRC_IN);
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivGreatGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorPromoArrow), PorterDuff.Mode.SRC_IN);
                TextView tvYourGrade3 = (TextView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.tvYourGrade);
                Intrinsics.checkExpressionValueIsNotNull(tvYourGrade3, "tvYourGrade");
                // title_grade_4 is the fourth of the five distinct grade titles.
                tvYourGrade3.setText(((FeedbackFragment) this.target).getString(R.string.title_grade_4));
                TextView tvCanBeImproved3 = (TextView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.tvCanBeImproved);
                Intrinsics.checkExpressionValueIsNotNull(tvCanBeImproved3, "tvCanBeImproved");
                tvCanBeImproved3.setText(((FeedbackFragment) this.target).getString(R.string.title_can_be_improved));
                ((TextView)((FeedbackFragment) this.target)._$_findCachedViewById(R.id.tvYourGrade)).setTypeface(null, Typeface.BOLD);
                ((FeedbackFragment) this.target).grade = 4;
                EditText etFeedbackComment4 = (EditText) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.etFeedbackComment);
                Intrinsics.checkExpressionValueIsNotNull(etFeedbackComment4, "etFeedbackComment");
                etFeedbackComment4.setHint(((FeedbackFragment) this.target).getString(R.string.label_feedback_comment_no_good));
                Button btnSendFeedback4 = (Button) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.btnSendFeedback);
                Intrinsics.checkExpressionValueIsNotNull(btnSendFeedback4, "btnSendFeedback");
                btnSendFeedback4.setEnabled(true);
                return;
            }
            // Grade 5 gives every icon colorGradeStar, so no icon is reset.
            case 4: {
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivTerribleGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorGradeStar), PorterDuff.Mode.SRC_IN);
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivBadlyGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorGradeStar), PorterDuff.Mode.SRC_IN);
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivNormallyGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorGradeStar), PorterDuff.Mode.SRC_IN);
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivGoodGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorGradeStar), PorterDuff.Mode.SRC_IN);
                ((ImageView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.ivGreatGrade)).setColorFilter(((FeedbackFragment) this.target).getResources().getColor(R.color.colorGradeStar), PorterDuff.Mode.SRC_IN);
                TextView tvYourGrade4 = (TextView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.tvYourGrade);
                Intrinsics.checkExpressionValueIsNotNull(tvYourGrade4, "tvYourGrade");
                tvYourGrade4.setText(((FeedbackFragment) this.target).getString(R.string.title_grade_5));
                TextView tvCanBeImproved4 = (TextView) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.tvCanBeImproved);
                Intrinsics.checkExpressionValueIsNotNull(tvCanBeImproved4, "tvCanBeImproved");
                // Only grade 5 asks what was liked.
                tvCanBeImproved4.setText(((FeedbackFragment) this.target).getString(R.string.title_what_liked));
                ((TextView)((FeedbackFragment) this.target)._$_findCachedViewById(R.id.tvYourGrade)).setTypeface(null, Typeface.BOLD);
                ((FeedbackFragment) this.target).grade = 5;
                EditText etFeedbackComment5 = (EditText) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.etFeedbackComment);
                Intrinsics.checkExpressionValueIsNotNull(etFeedbackComment5, "etFeedbackComment");
                // Only grade 5 uses the good hint.
                etFeedbackComment5.setHint(((FeedbackFragment) this.target).getString(R.string.label_feedback_comment_good));
                Button btnSendFeedback5 = (Button) ((FeedbackFragment) this.target)._$_findCachedViewById(R.id.btnSendFeedback);
                Intrinsics.checkExpressionValueIsNotNull(btnSendFeedback5, "btnSendFeedback");
                // Same enabling step as in the other four branches.
                btnSendFeedback5.setEnabled(true);
                return;
            }
        }
        // Reached only when action is outside 0 to 4; throwing null raises a NullPointerException.
        throw null;
    }
}
