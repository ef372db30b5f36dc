/*
 * A clickable text span that, when tapped, uses the auth fragment's presenter router to open the
 * conditions update screen wrapped as a fragment screen. The caller supplies the normal and
 * pressed colours, and the parent span class does the pressed-state drawing.
 */
package app.auth;

import android.view.View;

import app.navigation2.ConditionsUpdateScreen;
import app.ui.links.TouchableSpan;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class SendActionSpan extends TouchableSpan {

    //region Fields

    public final AuthFragment fragment;

    //endregion

    //region Constructor of class

    public SendActionSpan(int start, int end, int normalColor, int pressedColor, AuthFragment fragment) {
        // The mask value 4 sets bit 4, so the parent constructor picks underlined = true and
        // ignores the false given here.
        super(normalColor, pressedColor, false, 4);
        this.fragment = fragment;
    }

    //endregion

    //region Class Methods

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        AuthFragment authFragment = this.fragment;
        authFragment.getPresenter().router.navigateTo(FragmentScreen.Companion.invoke(null, true, new ConditionsUpdateScreen(true)));
    }

    //endregion
}
