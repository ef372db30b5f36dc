/*
 * A clickable text span that opens the conditions screen through the auth fragment's presenter
 * router when tapped. Nothing happens if the router is not set.
 */
package app.dialog;

import android.view.View;

import app.navigation2.ConditionsScreen;
import app.ui.links.TouchableSpan;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.ui.main.profile.ProfileAuthFragment;

import com.github.terrakok.cicerone.Router;

public final class ProfileAuthClickListener extends TouchableSpan {
    public final ProfileAuthFragment fragment;

    @Override // app.ui.links.TouchableSpan
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Router router = this.fragment.getPresenter().router;
        if (router != null) {
            router.navigateTo(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, ConditionsScreen.INSTANCE));
        }
    }

    /**
     * Only the two colours reach the span; the fragment is kept so the click can reach the
     * presenter's router.
     */
    public ProfileAuthClickListener(int start, int end, int normalColor, int pressedColor, ProfileAuthFragment profileAuthFragment) {
        super(normalColor, pressedColor, false, 4);
        this.fragment = profileAuthFragment;
    }
}
