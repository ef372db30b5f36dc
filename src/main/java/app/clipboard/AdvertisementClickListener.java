/*
 * Opens an advertising-disclosure dialog for a creative on the offer screen. The dialog shows the
 * creative's opf as the company name and its erid as the token. Its confirm button hides the
 * dialog, and its copy icon is wired to CopyTextListener with the erid.
 */
package app.clipboard;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Creative;
import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AdvertisementClickListener implements View.OnClickListener {
    public final ShowOfferFragment fragment;
    public final Creative creative;

    public final void onClick(View view) {
        final String opf = this.creative.getOpf();
        // Both opf and erid are required; a click on a creative that lacks either one is silently
        // ignored and no dialog is built.
        if (opf != null) {
            final String erid = this.creative.getErid();
            if (erid != null) {
                final ShowOfferFragment fr = this.fragment;
                // requireContext throws if the fragment is no longer attached, so a click that
                // arrives after detachment fails here before any dialog is built.
                final Dialog dialog = new Dialog(fr.requireContext());
                LayoutInflater inflater = LayoutInflater.from(fr.getContext());
                dialog.setContentView(inflater.inflate(R.layout.dialog_advertisement_info, null));
                // Back presses and outside taps do not close the dialog, so the confirm button's
                // DialogDismissListener is the way out that this code wires up.
                dialog.setCancelable(false);
                final View confirm = dialog.findViewById(R.id.btnConfirm);
                ((Button)confirm).setOnClickListener(new DialogDismissListener(dialog));
                final TextView name = (TextView)dialog.findViewById(R.id.tvNameCompany);
                Intrinsics.checkNotNullExpressionValue(name, "dialog.tvNameCompany");
                name.setText((CharSequence)opf);
                final TextView token = (TextView)dialog.findViewById(R.id.tvEridToken);
                Intrinsics.checkNotNullExpressionValue(token, "dialog.tvEridToken");
                token.setText((CharSequence)erid);
                final View copy = dialog.findViewById(R.id.ivCopy);
                ((ImageView)copy).setOnClickListener(new CopyTextListener(fr, erid));
                dialog.show();
            }
        }

    }

    public AdvertisementClickListener(Creative creative, ShowOfferFragment fragment) {
        this.creative = creative;
        this.fragment = fragment;
    }
}
