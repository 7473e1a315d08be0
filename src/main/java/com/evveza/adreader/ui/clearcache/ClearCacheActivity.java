/*
 * Shows how many bytes the app's cache holds, measured by CacheUtil once when the screen opens,
 * and empties it when that figure is tapped; the other entry opens the app's details page in
 * system settings.
 */
package com.evveza.adreader.ui.clearcache;

import android.os.Bundle;
import android.provider.Settings;
import android.text.format.Formatter;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.util.CacheUtil;
import com.evveza.adreader.util.JsonUtil;

import app.ui.binding.ActivityClearCacheBinding;

/**
 * The "clear cache" launcher shortcut: shows how much the app's cache folders hold and empties
 * them on a tap; the second entry opens the app's system settings page.
 */
public class ClearCacheActivity extends BaseActivity {

    private ActivityClearCacheBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityClearCacheBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.clearCacheTv.setText(Formatter.formatFileSize(this, CacheUtil.getCacheSize(this)));
        binding.clearCacheTv.setOnClickListener(v -> clearCache());
        binding.clearSetTv.setOnClickListener(v ->
                JsonUtil.openSettingsPage(this, Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
    }

    private void clearCache() {
        CacheUtil.clearCache(this);
        binding.clearCacheTv.setText(getString(R.string.already_clean));
        // After clearing, the figure gives way to the already-clean text and is disabled, so
        // further taps do nothing until the screen is opened again.
        binding.clearCacheTv.setEnabled(false);
    }
}
