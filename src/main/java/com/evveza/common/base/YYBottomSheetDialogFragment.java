package com.evveza.common.base;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom sheets.
 */
public class YYBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Dismisses while the host activity is alive, also after its state was saved.
     */
    public void dismissDialog() {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
