/*
 * Base for dialog fragments that only supply a layout id, which onCreateView inflates without
 * attaching it to the container, plus a dismiss that tolerates a saved host state.
 */
package com.evveza.adreader.ui.dialogFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment whose content is the layout getResId() names.
 */
public abstract class BaseDialogFragment2 extends DialogFragment {

    @LayoutRes
    protected abstract int getResId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getResId(), container, false);
    }

    /**
     * Dismisses while the host activity is alive, also after its state was saved.
     */
    public void dismissDialog() {
        // Nothing happens when the fragment is detached or its activity is finishing; otherwise
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after
        // onSaveInstanceState.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
