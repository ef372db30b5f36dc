/*
 * Builds FilterFragment with four integer filter settings and a listener, all fixed at
 * construction. On each create call the ints go into a new argument Bundle under "avail",
 * "delivery", "onlyRx" and "discount". The listener goes in as a Serializable under "listener".
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.search.good.FilterFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class FilterArgsScreen implements Creator<FragmentFactory, Fragment> {
    public final int avail;
    public final int delivery;
    public final int onlyRx;
    public final int discount;
    /**
     * The listener type must be Serializable, since create stores it with putSerializable; that
     * call would not compile otherwise.
     */
    public final FilterFragment.FilterListener listener;

    public FilterArgsScreen(int avail2, int delivery2, int onlyRx2, int discount2, FilterFragment.FilterListener listener2) {
        this.avail = avail2;
        this.delivery = delivery2;
        this.onlyRx = onlyRx2;
        this.discount = discount2;
        this.listener = listener2;
    }

    @Override
    public Fragment create(FragmentFactory it) {
        int avail2 = this.avail;
        int delivery2 = this.delivery;
        int onlyRx2 = this.onlyRx;
        int discount2 = this.discount;
        FilterFragment.FilterListener listener2 = this.listener;
        Fragment f = new FilterFragment();
        Bundle b = new Bundle();
        // All four ints are written on every call, so a setting of 0 is stored as a real entry,
        // not omitted.
        b.putInt("avail", avail2);
        b.putInt("delivery", delivery2);
        b.putInt("onlyRx", onlyRx2);
        b.putInt("discount", discount2);
        b.putSerializable("listener", listener2);
        f.setArguments(b);
        return f;
    }
}
