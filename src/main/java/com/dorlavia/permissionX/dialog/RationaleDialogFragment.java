/*
 * An abstract dialog that supplies the permissions to request and its positive and negative button
 * views. When it is recreated from saved state, it dismisses itself at once.
 */
package com.dorlavia.permissionX.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import java.util.List;

public abstract class RationaleDialogFragment extends DialogFragment {

    public abstract List<String> getPermissionsToRequest();

    public abstract View getPositiveButton();

    public abstract View getNegativeButton();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }
}
