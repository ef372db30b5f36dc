package ru.pelvonor.farmakopeika.profile;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import org.robolectric.shadows.ShadowDialog;

import host.Host;

/** The dialog shown last (its own window, which the host's finders do not search). */
final class Dialogs {
    private Dialogs() {
    }

    static Dialog latest() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new IllegalStateException("no dialog is showing");
        return d;
    }

    static View view(Host host, String idName) {
        int id = host.current().getResources().getIdentifier(idName, "id", host.current().getPackageName());
        View v = latest().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no " + idName + " in the dialog");
        return v;
    }

    static void tap(Host host, String idName) {
        view(host, idName).performClick();
        host.settle();
    }

    static void type(Host host, String idName, String text) {
        // As the keyboard does: into the field's own Editable, not a new one.
        android.text.Editable editable = ((EditText) view(host, idName)).getText();
        editable.replace(0, editable.length(), text);
        host.settle();
    }
}
