/*
 * Clickable text span on the auth card fragment. A tap reads the fragment's presenter, takes its
 * router and opens the conditions-update screen, which is constructed with true.
 */
package ui.card.auth.click;

import android.view.View;

import app.navigation2.ConditionsUpdateScreen;

import app.ui.links.TouchableSpan;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.ui.main.card.auth.AuthCardFragment;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class AuthCardClickListener extends TouchableSpan {
    public final AuthCardFragment fragment;

    public AuthCardClickListener(int i, int i2, int i3, int i4, AuthCardFragment authCardFragment) {
        // Only the third and fourth constructor arguments reach the span superclass, together with
        // false and 4.
        super(i3, i4, false, 4);
        this.fragment = authCardFragment;
    }

    @Override // app.ui.links.TouchableSpan
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        BasePresenter presenter = this.fragment.presenter;
        // The presenter is a late-initialised property, so a tap before it is set throws an
        // uninitialized-property exception. The throw null after that call is never reached.
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        Router router = presenter.router;
        if (router != null) {
            router.navigateTo(FragmentScreen.Companion.invoke(null, true, new ConditionsUpdateScreen(true)));
        }
    }
}
