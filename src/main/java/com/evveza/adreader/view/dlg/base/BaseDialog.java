/*
 * Base DialogFragment. onCreate gives every subclass a titleless window in the app dialog style.
 * show adds the fragment with commitAllowingStateLoss when the manager has already saved its
 * state, the case where DialogFragment.show throws IllegalStateException.
 */
package com.evveza.adreader.view.dlg.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.R;

/**
 * The base of the app's dialog fragments: a dialog without title in the app's dialog style. A
 * dialog asked to show after its host saved its state is shown allowing that state to be lost
 * rather than throwing.
 */
public class BaseDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (manager.isStateSaved()) {
            // Committed allowing state loss, so if the host is later restored from the saved state
            // this dialog does not come back.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } else {
            super.show(manager, tag);
        }
    }
}
