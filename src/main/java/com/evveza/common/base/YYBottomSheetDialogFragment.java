/*
 * Shared bottom-sheet base that adds a guarded dismiss and a setter for the navigation bar colour
 * of the sheet's dialog window.
 */
package com.evveza.common.base;

import android.app.Dialog;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom sheets.
 */
public class YYBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Dismisses while the host activity is alive, also after its state was saved.
     */
    public void dismissDialog() {
        // Does nothing unless the fragment is added and its activity exists and is not finishing;
        // the state-loss variant does not throw after onSaveInstanceState.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    /** Gives the sheet's window the navigation bar colour. */
    public void setWhiteNavigationBar(Dialog dialog, int color) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setNavigationBarColor(color);
        }
    }
}
