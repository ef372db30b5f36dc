/*
 * Asks the user to confirm deleting the profile, then asks for a reason and sends the deletion
 * request. The confirm dialog's positive button opens a DeleteReasonDialog with this fragment as
 * its listener. onReasonEntered then calls the remote delete on an IO thread and delivers the
 * result on the main thread to the presenter's success and error consumers. The subscription is
 * handed to the presenter. The presenter comes from the constructor or, after recreation, from the
 * parent ProfileFragment in onAttach.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.cart.repository.UserSessionUseCase;
import app.profile.auth.ProfileErrorConsumer;
import app.profile.auth.ProfileSuccessConsumer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import androidx.fragment.app.DialogFragment;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.presentation.main.profile.ProfilePresenter;
import ru.pelvonor.farmakopeika.ui.main.profile.ProfileFragment;

public final class DeleteProfileDialog extends DialogFragment implements DeleteReasonDialog.ReasonListener {
    /**
     * Must be set before a reason arrives; onReasonEntered throws a NullPointerException if it is
     * still null.
     */
    public ProfilePresenter presenter;

    @Override // app.dialog.DeleteReasonDialog.ReasonListener
    public void onReasonEntered(String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        ProfilePresenter profilePresenter = this.presenter;
        Objects.requireNonNull(profilePresenter);
        Intrinsics.checkNotNullParameter(reason, "reason");
        // The auth repository is a late-initialised presenter property. When it is unset, the
        // method falls through to throwUninitializedPropertyAccessException and sends nothing.
        UserSessionUseCase userSessionUseCase = profilePresenter.authRepository;
        if (userSessionUseCase != null) {
            Intrinsics.checkNotNullParameter(reason, "reason");
            Flowable deleteRequest = userSessionUseCase.remoteRepo.deleteUser(reason).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Intrinsics.checkNotNullExpressionValue(deleteRequest, "remoteRepo.deleteUser(re\u2026dSchedulers.mainThread())");
            Disposable disposable = deleteRequest.subscribe(new ProfileSuccessConsumer<>(profilePresenter), new ProfileErrorConsumer<>(profilePresenter));
            Intrinsics.checkNotNullExpressionValue(disposable, "authRepository.deleteUse\u2026kThrowable(it)\n        })");
            // The dialog keeps no reference to the subscription; the presenter receives it.
            profilePresenter.addDisposable(disposable);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("authRepository");
        throw null;
    }

    public DeleteProfileDialog(ProfilePresenter profilePresenter) {
        Intrinsics.checkNotNullParameter(profilePresenter, "presenter");
        this.presenter = profilePresenter;
    }

    /**
     * The fragment manager recreates a shown dialog through this constructor (after a configuration
     * change or a process restore); onAttach then takes the presenter of the ProfileFragment that
     * shows it.
     */
    public DeleteProfileDialog() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills the presenter only when the no-argument constructor was used.
        // requireParentFragment throws if the dialog was not shown from a fragment, and the cast
        // fails if that fragment is not a ProfileFragment.
        if (presenter == null) {
            presenter = ((ProfileFragment) requireParentFragment()).getPresenter();
        }
    }

    @Override // r0.m.b.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        // Inflated with a null parent because the AlertDialog supplies the container once it is
        // built.
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_delete_profile, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "rootView");
        TextView textView = (TextView) inflate.findViewById(R.id.textMessage);
        Intrinsics.checkNotNullExpressionValue(textView, "textMessage");
        textView.setText(getString(R.string.dialog_delete_profile_message));
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(inflate);
        AlertDialog create = builder.create();
        // The custom buttons are looked up in the show listener because the dialog's content is
        // only installed when it is shown. A lookup right after create() would find nothing.
        create.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                // Confirming closes this dialog and asks for the deletion reason
                ((Button) create.findViewById(R.id.buttonPositive)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Dismissed before the reason dialog appears, so the two are never on
                        // screen together.
                        create.dismiss();
                        DeleteReasonDialog deleteReasonDialog = new DeleteReasonDialog();
                        DeleteProfileDialog deleteProfileDialog = DeleteProfileDialog.this;
                        Intrinsics.checkNotNullParameter(deleteProfileDialog, "listener");
                        deleteReasonDialog.setListener(deleteProfileDialog);
                        // Shown on the parent fragment manager, next to this dialog rather than as
                        // its child.
                        deleteReasonDialog.show(DeleteProfileDialog.this.getParentFragmentManager(), "DeleteProfileConfirm");
                    }
                });
                ((Button) create.findViewById(R.id.buttonNegative)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Cancelling only closes the dialog; no request is made.
                        create.dismiss();
                    }
                });
            }
        });
        Intrinsics.checkNotNullExpressionValue(create, "dialog");
        return create;
    }

    @Override // r0.m.b.DialogFragment
    public void onDestroyView() {
        super.onDestroyView();
    }
}
