/*
 * downloadApk packs the url and file name into an Intent and starts the service, and
 * onStartCommand hands each request to one background thread, so downloads run one after another.
 * download streams the response body to the target file in 8 KB chunks. It reports the fraction
 * done through notifyProgress, which tells both the listener registered for that url and the one
 * shared listener. The url's listener is dropped when its download ends, whether or not it
 * succeeded, while the shared listener stays until it is replaced.
 */
package com.evveza.adreader.service.download.apk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.evveza.common.YYLog;
import com.evveza.common.net.ServerHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file a web page asks for (an apk) into the app's external files dir
 * (Download/&lt;fileName&gt;), telling the progress (0..1) to the listener of that download and to
 * the page's listener. Started by {@link #downloadApk}.
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_FILE_NAME = "fileName";

    public interface ProgressListener {
        void onProgress(String key, float progress);
    }

    // Per-download listeners get the url, the page's listener the file name.
    private static final Map<String, ProgressListener> urlListeners = new ConcurrentHashMap<>();
    /**
     * Read once per notification; null means nobody is told progress by file name.
     */
    private static volatile ProgressListener progressListener;
    private static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ServerHost.INTERCEPTOR).build();

    /**
     * A single thread, so queued requests run one at a time in arrival order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void downloadApk(Context context, String url, String fileName) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_FILE_NAME, fileName);
        context.startService(intent);
    }

    public static void downloadApkWithProgress(Context context, String url, String fileName, ProgressListener listener) {
        if (listener != null && !TextUtils.isEmpty(url)) {
            // The map holds one listener per url, so a second request for the same url replaces
            // the earlier listener.
            urlListeners.put(url, listener);
        }
        downloadApk(context, url, fileName);
    }

    /** The page's listener, told every download's progress by file name. */
    public static void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        String url = intent.getStringExtra(EXTRA_URL);
        String name = intent.getStringExtra(EXTRA_FILE_NAME);
        // With no name given, the url's last path segment is used (e.g. .../files/app.apk gives
        // app.apk), and download.apk when the path has none.
        String fileName = !TextUtils.isEmpty(name) ? name : nameOf(url);
        executor.execute(() -> {
            download(url, fileName);
            // stopSelf(startId) stops the service only if no later start has arrived, so a queued
            // download keeps it alive.
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    private static String nameOf(String url) {
        String path = android.net.Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(path) ? "download.apk" : path;
    }

    private void download(String url, String fileName) {
        // getExternalFilesDir returns null when external storage is unavailable; an internal
        // Download folder is used instead.
        File dir = getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(getFilesDir(), "Download");
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            YYLog.logE(TAG, "mkdirs failed: " + dir);
            return;
        }
        // getName keeps only the last part of the name, so sub/app.apk is written as app.apk
        // directly in dir.
        File target = new File(dir, new File(fileName).getName());
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                YYLog.logE(TAG, "download failed: " + response.code() + " " + url);
                return;
            }
            long total = body.contentLength();
            long done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    // With an unknown (-1) or zero length, partial progress is skipped; otherwise
                    // e.g. 10000 of 40000 bytes gives 0.25.
                    if (total > 0) {
                        notifyProgress(url, fileName, (float) done / total);
                    }
                }
            }
            // Sent only after the stream is closed; a failed response or an exception never sends
            // it.
            notifyProgress(url, fileName, 1f);
        } catch (Exception e) {
            YYLog.logE(TAG, "download failed: " + url, e);
        } finally {
            // Runs on success and failure alike, so a per-url listener serves a single download.
            urlListeners.remove(url);
        }
    }

    private static void notifyProgress(String url, String fileName, float progress) {
        // Both listeners are called on the download thread, not the main thread.
        ProgressListener byUrl = urlListeners.get(url);
        if (byUrl != null) {
            byUrl.onProgress(url, progress);
        }
        ProgressListener page = progressListener;
        if (page != null) {
            page.onProgress(fileName, progress);
        }
    }

    @Override
    public void onDestroy() {
        // shutdown still lets a running or queued download finish but accepts no new ones.
        executor.shutdown();
        super.onDestroy();
    }
}
