/*
 * List adapter for a suggestion dropdown. Callers assign the items list and set a query. Each row
 * shows an item's plain text, with the first case-insensitive occurrence of the query colored. The
 * filter never narrows the list; it only tells the view to refresh, or to invalidate when the list
 * is empty.
 */
package app.suggestions;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.core.content.ContextCompat;
import ru.pelvonor.farmakopeika.R;

public final class SuggestionAdapter extends BaseAdapter implements Filterable {
    public final int layoutRes;
    public List<Spannable> items;
    public String query;

    public SuggestionAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
        this.query = "";
        this.items = new ArrayList();
    }

    // Parentheses are replaced with spaces, as they are in the item text before matching
    public final void setQuery(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.query = Pattern.compile("[()]").matcher(value).replaceAll(" ");
    }

    // Keeps every item; only notifies the list of the result
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public Filter.FilterResults performFiltering(CharSequence constraint) {
                // Runs on the Filter's worker thread and returns the current list itself, not a
                // copy, whatever the constraint.
                Filter.FilterResults results = new Filter.FilterResults();
                List<Spannable> items = SuggestionAdapter.this.items;
                results.values = items;
                results.count = items.size();
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // A null result or an empty list invalidates the dropdown; any other result asks
                // it to redraw.
                if (results != null && results.count > 0) {
                    SuggestionAdapter.this.notifyDataSetChanged();
                } else {
                    SuggestionAdapter.this.notifyDataSetInvalidated();
                }
            }
        };
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    // Highlights the first match of the query in the item text
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = convertView;
        // Rows are recycled: a passed-in view is reused, and a new one is inflated only when none
        // is given.
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
        }
        Spannable spannable = this.items.get(position);
        // toString drops any spans the stored item carried, so the row shows only the highlight
        // added below.
        CharSequence obj = spannable.toString();
        SpannableString spannableString = new SpannableString(obj);
        if (this.query.length() > 0) {
            // Each parenthesis becomes exactly one space, so the text keeps its length and the
            // match offsets fit the unmodified string. For example, query "(ab" becomes " ab",
            // which matches "x (ab)" (normalized to "x  ab ") at 2 to 5 and so colors "(ab" in the
            // original.
            String normalized = Pattern.compile("[()]").matcher(obj.toString()).replaceAll(" ").toLowerCase(Locale.getDefault());
            // Pattern.quote makes the query literal, so characters such as '.' or '+' match only
            // themselves.
            Matcher matcher = Pattern.compile(Pattern.quote(this.query.toLowerCase(Locale.getDefault()))).matcher(normalized);
            if (matcher.find()) {
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the color covers exactly the matched
                // range.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.colorBlue)), matcher.start(), matcher.end(), 33);
            }
        }
        View findViewById = view.findViewById(R.id.tvSuggestions);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<TextView>(R.id.tvSuggestions)");
        ((TextView) findViewById).setText(spannableString);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return view;
    }
}
