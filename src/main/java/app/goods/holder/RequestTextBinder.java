/*
 * Fills the two text lines of a search-correction item from the Pair of strings held as the
 * holder's item. The first line shows a results label plus the pair's first string, and the second
 * shows a search-instead label plus the second string. Both appended parts are bold, and the
 * second is also blue.
 */
package app.goods.holder;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

public final class RequestTextBinder extends Lambda implements Function1 {
    public final com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder;

    public RequestTextBinder(com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder goodViewHolder) {
        super(1);
        this.holder = goodViewHolder;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is the adapter's payload list. It is only null-checked; the text always
        // comes from the holder's current item.
        List<? extends Object> list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "it");
        View view = this.holder.getContainerView();
        String showResultsLabel = this.holder.getString(ru.pelvonor.farmakopeika.R.string.label_show_results_on_request);
        // getItem is cast to Pair and each part to String, so this binder only suits items that
        // PairPredicate accepts.
        SpannableString spannableString = new SpannableString(showResultsLabel + " " + (String) ((Pair) this.holder.getItem()).getFirst());
        String searchInsteadLabel = this.holder.getString(ru.pelvonor.farmakopeika.R.string.label_search_instead);
        SpannableString spannableString2 = new SpannableString(searchInsteadLabel + " " + (String) ((Pair) this.holder.getItem()).getSecond());
        // Each span starts at the label length and runs to the end, covering the space and the
        // appended text. For example, a 10-character label plus "abc" gives a 14-character string
        // with a bold range from 10 to 14. Style 1 is Typeface.BOLD, and flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(new StyleSpan(1), showResultsLabel.length(), spannableString.length(), 33);
        spannableString2.setSpan(new StyleSpan(1), searchInsteadLabel.length(), spannableString2.length(), 33);
        spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), ru.pelvonor.farmakopeika.R.color.colorBlue)), searchInsteadLabel.length(), spannableString2.length(), 33);
        TextView textView = (TextView) view.findViewById(ru.pelvonor.farmakopeika.R.id.tvCorrectedRequest);
        Intrinsics.checkNotNullExpressionValue(textView, "tvCorrectedRequest");
        textView.setText(spannableString);
        TextView textView2 = (TextView) view.findViewById(ru.pelvonor.farmakopeika.R.id.tvUserRequest);
        Intrinsics.checkNotNullExpressionValue(textView2, "tvUserRequest");
        textView2.setText(spannableString2);
        return Unit.INSTANCE;
    }
}
