/*
 * Scroll listener that acts once the last item of the list is fully visible. It pauses the
 * fragment's periodic update runnable, and after updateRunnableIntervalMs it scrolls rvSale back
 * to position 0 and posts the runnable again. The jumpPending flag keeps at most one delayed jump
 * queued at a time.
 */
package app.belbetec.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.databinding.FragmentGoodCardBinding;
import ru.pelvonor.farmakopeika.ui.main.search.good.BelbeTecFragment;

public final class GoodScrollListener extends RecyclerView.OnScrollListener {

    public final BelbeTecFragment fragment;
    public final LinearLayoutManager layoutManager;

    /**
     * Set from the moment a jump is posted until it runs; further scrolls at the end of the list
     * are ignored meanwhile.
     */
    private boolean jumpPending;

    public GoodScrollListener(BelbeTecFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);

        LinearLayoutManager lm = this.layoutManager;
        int lastPosition = lm.findLastCompletelyVisibleItemPosition();

        // once the last item is shown, jump back to the first one after the delay
        if (lastPosition == this.layoutManager.getItemCount() - 1) {
            // Cancels the fragment's pending update so it cannot run while the jump waits; it is
            // posted again only inside the delayed run.
            fragment.handler.removeCallbacks(fragment.updateRunnable);
            if (jumpPending) {
                return;
            }
            jumpPending = true;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    jumpPending = false;
                    FragmentGoodCardBinding binding = fragment.getBinding();
                    // The fragment's binding must still exist when the delay ends, or checkNotNull
                    // throws.
                    Intrinsics.checkNotNull(binding);
                    binding.rvSale.scrollToPosition(0);
                    fragment.handler.postDelayed(fragment.updateRunnable, fragment.updateRunnableIntervalMs);
                }
            }, fragment.updateRunnableIntervalMs);
        }
    }
}
