/*
 * Ties optional EventBus registration to the activity lifecycle. Subclasses override useEvent() to
 * opt in, and onDestroy unregisters before super.onDestroy whenever the activity is registered,
 * whatever useEvent() returns.
 */
package com.evveza.common.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base activity. When useEvent() is true the activity is registered on the default EventBus from
 * onCreate to onDestroy.
 */
public class BaseActivity extends AppCompatActivity {

    protected boolean useEvent() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check prevents a second register call, which EventBus rejects with an
        // exception.
        if (useEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
