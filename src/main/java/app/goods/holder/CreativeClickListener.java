/*
 * Forwards a tap on a creative to the onCreativeClick callback, reached through the binder's
 * adSettings. It passes the creative captured when the listener was built.
 */
package app.goods.holder;

import android.view.View;

import ru.pelvonor.farmakopeika.domain.models.Creative;

public final class CreativeClickListener implements View.OnClickListener {
    public final Creative creative;
    public final BelbeTecBinder binder;

    @Override
    public final void onClick(View view) {
        this.binder.adSettings.onCreativeClick.invoke(this.creative);
    }

    public CreativeClickListener(Creative creative, View view, BelbeTecBinder belbeTecBinder) {
        this.creative = creative;
        this.binder = belbeTecBinder;
    }
}
