/*
 * Callbacks a rendered ad fires for exposure and click, then for each stage of an APK download and
 * for finished installation.
 */
package com.evveza.sea.api.response.basics.render;

public interface RenderAdListener {


    void onAdExposure();

    void onAdClick();


    /**
     * 开始下载
     */
    void onStartDownload();

    /**
     * apk下载完成
     */
    void onDownloadFinish();


    /**
     * apk下载进度
     */
    void onDownloadProgress(int percent);


    /**
     * apk下载暂停
     */
    void onDownloadPause();


    /**
     * apk下载失败
     */
    void onDownloadFail(int code, String message);


    /**
     * apk 安装完毕
     */
    void onInstallFinish();



}
