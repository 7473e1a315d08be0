/*
 * The constructor starts an asynchronous bind on the application context, so just after
 * getInstance the binder is usually still null. registerListener either forwards at once or queues
 * the call. onServiceConnected replays the queue in order under the same lock, so no registration
 * made before the connection is lost. A disconnect clears the binder, and later registrations
 * queue again until the next connection.
 */
package com.evveza.adreader.service.shelf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide binding to DLBookService, made on first use: screens outside the reader reach the
 * offline download through it.
 */
public class ShelfDownloader {
    private static volatile ShelfDownloader instance;

    /**
     * Guarded by the instance lock; set on connect and cleared on disconnect.
     */
    private DLBookService.DownloadBinder binder;
    // Registrations made before the service connected.
    private final List<Object[]> pending = new ArrayList<>();

    private ShelfDownloader() {
        Intent intent = new Intent(Util.getApp(), DLBookService.class);
        intent.putExtra("source", "ShelfDownloader");
        Util.getApp().bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A binder of any other type is ignored, and the queued registrations stay queued.
                if (!(service instanceof DLBookService.DownloadBinder)) return;
                synchronized (ShelfDownloader.this) {
                    binder = (DLBookService.DownloadBinder) service;
                    for (Object[] p : pending) {
                        // Each entry holds owner, book id and listener, in the order
                        // registerListener stored them.
                        binder.registerListener(p[0], (Integer) p[1], (DLBookService.DownloadListener) p[2]);
                    }
                    pending.clear();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                synchronized (ShelfDownloader.this) {
                    // Listeners already registered through the old binder are not sent again; only
                    // the calls still queued are replayed on the next connection.
                    binder = null;
                }
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public static ShelfDownloader getInstance() {
        if (instance == null) {
            synchronized (ShelfDownloader.class) {
                if (instance == null) {
                    instance = new ShelfDownloader();
                }
            }
        }
        return instance;
    }

    /** The service's binder, or null until it has connected. */
    public synchronized DLBookService.DownloadBinder getDownloadBinder() {
        return binder;
    }

    public synchronized void registerListener(Object owner, int bookId, DLBookService.DownloadListener listener) {
        if (binder != null) {
            binder.registerListener(owner, bookId, listener);
        } else {
            pending.add(new Object[]{owner, bookId, listener});
        }
    }

    public synchronized void unregisterListener(Object owner) {
        if (binder != null) {
            binder.unregisterListener(owner);
        }
        // Also drops the owner's queued entries, matched by identity, so a later connection does
        // not register them.
        pending.removeIf(p -> p[0] == owner);
    }
}
