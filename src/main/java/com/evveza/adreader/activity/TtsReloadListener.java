/*
 * Listener for the voice download error dialog: a reload reopens the speech flow through the
 * ReadActivity held by the download task, using the book and chapter values captured at
 * construction, and a close does nothing.
 */
package com.evveza.adreader.activity;

import android.content.Context;

import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.view.dlg.TtsDownloadErrorDialog;

class TtsReloadListener implements TtsDownloadErrorDialog.Listener {
    final TtsVoiceDownloadTask downloadTask;
    final Context context;
    final int bookId;
    final int chapterId;
    final String bookName;
    final String chapterName;
    final TtsConfigBean ttsConfig;

    TtsReloadListener(TtsVoiceDownloadTask downloadTask, Context context, int bookId, int chapterId, String bookName, String chapterName, TtsConfigBean ttsConfig) {
        this.downloadTask = downloadTask;
        this.context = context;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.bookName = bookName;
        this.chapterName = chapterName;
        this.ttsConfig = ttsConfig;
    }

    @Override
    public void clickReload() {
        // Passes the same context, ids, names and config the task used, so a retry targets the
        // same chapter.
        downloadTask.readActivity.startSpeechActivity(context, bookId, chapterId, bookName, chapterName, ttsConfig);
    }

    @Override
    public void clickClose() {
    }
}
