/*
 * Supplies Glide with connectivity monitors whose start, stop and destroy hooks do nothing, so the
 * listener handed to build is never called and Glide receives no network-change events from this
 * factory.
 */
package com.evveza.adreader.util;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;

/**
 * Glide 网络状态监听器工厂，返回不注册任何监听的空实现。
 */
public class BrandConnectivityMonitorFactory implements ConnectivityMonitorFactory {

    /**
     * Lower-cases the device brand and returns true when it contains either of the two listed
     * brand substrings anywhere, so a brand string that only includes one of them also matches.
     */
    static boolean isHuaweiOrHonor() {
        String brand = Build.BRAND.toLowerCase();
        if (brand.contains("huawei") || brand.contains("honor")) return true;
        return false;
    }

    /**
     * 判断是否需要禁用 Glide 的网络状态监听，当前始终返回 false
     */
    public static boolean isConnectivityCheckDisabled() {
        isHuaweiOrHonor();
        return false;
    }

    @NonNull
    @Override
    public ConnectivityMonitor build(
            @NonNull Context context,
            @NonNull ConnectivityMonitor.ConnectivityListener listener) {
    // Each build call returns a new stateless monitor; the listener argument is not kept, so
    // request restarts on reconnect never come from here.
    return new ConnectivityMonitor() {
        @Override
        public void onStart() {}
        @Override
        public void onStop() {}
        @Override
        public void onDestroy() {}
    };
}
}
