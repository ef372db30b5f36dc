/*
 * Builds GetCardResultFragment with the card action, result state and message given at
 * construction. On each create call all three go into a new argument Bundle through
 * putSerializable. GetCardResultScreen builds the same fragment without them.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.card.add_card.GetCardResultFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class GetCardResultDetailScreen implements Creator<FragmentFactory, Fragment> {
    public final GetCardResultFragment.CardAction creatingType;
    public final GetCardResultFragment.ResultState result;
    public final String message;

    public GetCardResultDetailScreen(GetCardResultFragment.CardAction creatingType2, GetCardResultFragment.ResultState result2, String message2) {
        this.creatingType = creatingType2;
        this.result = result2;
        this.message = message2;
    }

    @Override
    public Fragment create(FragmentFactory it) {
        GetCardResultFragment.CardAction creatingType2 = this.creatingType;
        GetCardResultFragment.ResultState result2 = this.result;
        String message2 = this.message;
        Fragment f = new GetCardResultFragment();
        Bundle b = new Bundle();
        // The action is stored under "type", a key not derived from the field name creatingType.
        b.putSerializable("type", creatingType2);
        b.putSerializable("result", result2);
        // A String is Serializable, so the message passes through the same call as the two nested
        // types.
        b.putSerializable("message", message2);
        f.setArguments(b);
        return f;
    }
}
