/*
 * Reports a tracking event for each storage permission dialog callback; the confirm-show callback
 * also stores true under the refuse-click key in the default key-value store.
 */
package com.evveza.adreader.ui.main.bookshelf;

import android.Manifest;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.permission.MultiSDCardTemp;
import com.evveza.common.database.DefaultKV;

import java.util.HashMap;

class PermissionDialogListener extends MultiSDCardTemp {

    final BookShelfFragment fragment;

    PermissionDialogListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirmShow() {
        EventTracker.getInstance().reportEvent("60-4-4",
                "show", new HashMap<>());

        // The extra event is sent only when Android reports that a rationale should be shown for
        // reading external storage, which is after an earlier refusal without "don't ask again".
        if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            EventTracker.getInstance().reportEvent("60-4-2",
                    "click", new HashMap<>());
        }

        // Stored every time this callback runs, whether or not the rationale event was sent.
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_click_permission_refuse", true);
    }

    @Override
    public void onCancelClick() {
        EventTracker.getInstance().reportEvent("60-4-6",
                "click", new HashMap<>());
    }

    @Override
    public void onSetClick() {
        EventTracker.getInstance().reportEvent("60-4-5",
                "click", new HashMap<>());
    }

}
