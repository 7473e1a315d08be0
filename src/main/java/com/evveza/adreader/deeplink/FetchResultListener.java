package com.evveza.adreader.deeplink;

import androidx.annotation.Nullable;

/**
 * Called on whatever thread the platform finishes on. ClipboardPlatform retries run on
 * Dispatcher.IO.
 */
public interface FetchResultListener {
    /**
     * 获取回调
     *
     * @param data     归因结果，null 表示失败或无结果
     * @param retryCount 重试次数
     * @param source  平台标识，用于日志/埋点（如 "Facebook", "Clipboard"）
     * @param originalUrl 原始数据
     */
    void onFetchResult(
            @Nullable AttributionData data,
            int retryCount,
            String source,
            String originalUrl
    );
}
