/*
 * Runs a runtime permission request for an SDCardTemp through a headless fragment. show adds the
 * fragment, and its onCreate launches the request once. onResult checks each permission again: if
 * all are granted, or the system will still prompt, the listener hears the result. If one was
 * refused for good, PermissionDialog opens, and either of its buttons ends with false. Every path
 * goes through finish, which reports to the listener and removes the fragment.
 */
package com.evveza.adreader.ui.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.view.dlg.PermissionDialog;

import java.util.Map;

/**
 * Asks for a template's permissions through a view-less fragment added to the given manager. The
 * dismiss listener hears true when all are granted. When one was refused and the system will no
 * longer ask, the explanation dialog (PermissionDialog) offers the app's settings page; the answer
 * is then false.
 */
public final class PermissionDialogHelper {

    private static final String TAG = "PermissionDialogHelper";

    private PermissionDialogHelper() {
    }

    public static PermissionFragment show(SDCardTemp temp, FragmentManager fm) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.temp = temp;
        // The add is committed asynchronously, so a listener set on the returned fragment straight
        // after show is in place before onCreate can finish early.
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        return fragment;
    }

    public interface OnDismissListener {
        void onDismiss(Boolean granted);
    }

    public static class PermissionFragment extends Fragment {

        SDCardTemp temp;
        private OnDismissListener dismissListener;
        private boolean requested;

        /**
         * Registered in a field initializer because registerForActivityResult must be called
         * before the fragment is created.
         */
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        public PermissionFragment setOnDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Recreated without its template (process restore): nothing to ask for.
            if (temp == null) {
                finish(false);
                return;
            }
            // requested stops a second launch if onCreate runs again on the same instance.
            if (!requested) {
                requested = true;
                launcher.launch(temp.getPermissions());
            }
        }

        /**
         * The result map is not used; each permission is checked against the current grant state
         * instead.
         */
        private void onResult(Map<String, Boolean> result) {
            boolean granted = true;
            boolean askAgain = false;
            for (String permission : temp.getPermissions()) {
                if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    // shouldShowRequestPermissionRationale is true while the system would still
                    // prompt. If it is false for every refused permission after a request, they
                    // were refused for good.
                    askAgain |= shouldShowRequestPermissionRationale(permission);
                }
            }
            // If the read permission is granted but the write permission is refused with a
            // rationale, the listener hears false and no dialog appears. The settings explanation
            // appears only when every refused permission is refused for good.
            if (granted || askAgain) {
                finish(granted);
                return;
            }
            showExplanation();
        }

        private void showExplanation() {
            PermissionDialog dialog = new PermissionDialog();
            dialog.setCallback(new PermissionDialog.PermissionCallback() {
                @Override
                public void onCancel() {
                    temp.onCancelClick();
                    finish(false);
                }

                @Override
                public void onConfirm() {
                    temp.onSetClick();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", requireContext().getPackageName(), null));
                    startActivity(intent);
                    finish(false);
                }
            });
            // The dialog goes to the parent manager, so it stays after this fragment removes
            // itself in finish.
            dialog.show(getParentFragmentManager(), PermissionDialog.class.getName());
            temp.onConfirmShow();
        }

        /**
         * The single exit point: it reports to the listener, which may be null, and then detaches
         * the fragment.
         */
        private void finish(boolean granted) {
            if (dismissListener != null) {
                dismissListener.onDismiss(granted);
            }
            // The isAdded check skips the remove when the fragment is no longer attached to a
            // manager.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
