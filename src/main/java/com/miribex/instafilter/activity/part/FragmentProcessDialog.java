/*
 * Builds its dialog in onCreateDialog as an indeterminate ProgressDialog. Callers show it through
 * a FragmentManager and end it with dismissAllowingStateLoss, which closes the Dialog and removes
 * the fragment even after onSaveInstanceState.
 */
package com.miribex.instafilter.activity.part;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * The progress dialog the screens show while they work: a spinner and the "text" argument.
 */
public class FragmentProcessDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        // With no arguments, or no value under "text", the message is null and only the spinner
        // shows.
        dialog.setMessage(getArguments() != null ? getArguments().getString("text") : null);
        return dialog;
    }

    /**
     * Like dismiss, but also after the activity has saved its state (support-v4 r7 lacks it):
     * closes the dialog and removes this fragment with commitAllowingStateLoss.
     */
    public void dismissAllowingStateLoss() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            // A plain commit would throw once the activity has saved its state. This one still
            // goes through, but the removal is not recorded in that saved state.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
