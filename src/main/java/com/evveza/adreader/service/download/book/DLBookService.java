/*
 * Runs offline downloads of whole books for bound clients. startTask queues one Task per book on a
 * single worker thread. run fetches the catalog, then asks ChapterApi for batches starting at the
 * first unsaved chapter until none is left, nothing new is saved, a batch fails or the task is
 * stopped. The ChapterDownloadListener passed to each batch skips saved chapters and answers stop
 * once the task's flag is set. Progress is counted from ChapterStore rather than kept in the task,
 * and every change goes to the matching registered listeners on the UI thread.
 */
package com.evveza.adreader.service.download.book;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.chapter.DLChapterResult;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.db.ChapterStore;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Offline download of whole books: a task per book fetches, through ChapterApi's batch download,
 * every catalog chapter not saved yet, one task at a time. Bound through {@link DownloadBinder}.
 */
public class DLBookService extends Service {
    private static final String TAG = "DLBookService";

    /** No task for the book. */
    public static final int STATUS_NONE = 0;
    /** Queued behind another book's task. */
    public static final int STATUS_WAITING = 1;
    /** Downloading. */
    public static final int STATUS_RUNNING = 2;
    /** The task ended with every chapter saved (told once, then the book has no task). */
    public static final int STATUS_FINISHED = 3;
    /** The task ended early: stopped, failed or a chapter must be paid for. */
    public static final int STATUS_FAILED = 4;

    // checkChapterState's answers: fetch, skip a saved chapter, stop.
    private static final int STATE_GO = 0;
    /**
     * 1 only needs to differ from 0 and 3; checkBatchState also returns it to stop.
     */
    private static final int STATE_STOP = 1;
    private static final int STATE_SKIP = 3;

    /**
     * A download's progress. start is the number of the book's chapters saved, end its chapter
     * count.
     */
    public interface DownloadListener {
        void onDownloadChange(int bookId, int start, int end, int status);

        /** The task ended; msg says how. */
        void onDownloadResponse(int bookId, int start, int end, int status, String msg);
    }

    /**
     * One book's download. status only ever holds WAITING or RUNNING; FINISHED and FAILED reach
     * listeners through notifyResponse after the task is removed. stopped is written by the binder
     * or onDestroy and read on the worker thread, hence volatile.
     */
    private static final class Task {
        final int bookId;
        final String bookName;
        final int chapterCount;
        final int from;
        volatile int status = STATUS_WAITING;
        volatile boolean stopped;

        Task(int bookId, String bookName, int chapterCount, int from) {
            this.bookId = bookId;
            this.bookName = bookName;
            this.chapterCount = chapterCount;
            this.from = from;
        }
    }

    /**
     * Ties a listener to an owner object, so unregisterListener can drop every listener that owner
     * added at once.
     */
    private static final class Registration {
        final Object owner;
        final int bookId;
        final DownloadListener listener;

        Registration(Object owner, int bookId, DownloadListener listener) {
            this.owner = owner;
            this.bookId = bookId;
            this.listener = listener;
        }
    }

    /**
     * At most one task per book id. An entry exists only from startTask until run ends, so absence
     * reads as STATUS_NONE.
     */
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
    private final List<Registration> listeners = new CopyOnWriteArrayList<>();
    /**
     * One worker, so only one book downloads at a time and the others stay WAITING in queue order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final DownloadBinder binder = new DownloadBinder();

    public class DownloadBinder extends Binder {

        /** The owner's listener gets the book's progress (bookId 0: every book's). */
        public void registerListener(Object owner, int bookId, DownloadListener listener) {
            listeners.add(new Registration(owner, bookId, listener));
        }

        /**
         * Owners are compared by identity. Removing while looping is allowed because a
         * CopyOnWriteArrayList iterator walks a snapshot.
         */
        public void unregisterListener(Object owner) {
            for (Registration r : listeners) {
                if (r.owner == owner) {
                    listeners.remove(r);
                }
            }
        }

        /** Queues the download of the book's unsaved chapters, unless it has a task already. */
        public void startTask(int bookId, String bookName, int chapterCount, int from) {
            Task task = new Task(bookId, bookName, chapterCount, from);
            // putIfAbsent makes a second start for the same book a no-op while its task is waiting
            // or running; the new Task is then discarded without any notification.
            if (tasks.putIfAbsent(bookId, task) != null) {
                return;
            }
            // Listeners see STATUS_WAITING before the task is queued.
            notifyChange(task);
            executor.execute(() -> run(task));
        }

        /**
         * This only sets the flag. A running task stops at its next check. A waiting one still
         * fetches the catalog when it starts, then skips the loop and ends as STATUS_FAILED.
         */
        public void stopTask(int bookId) {
            Task task = tasks.get(bookId);
            if (task != null) {
                task.stopped = true;
            }
        }

        public int getStatus(int bookId) {
            Task task = tasks.get(bookId);
            return task != null ? task.status : STATUS_NONE;
        }

        /** The last catalog chapter saved in an unbroken run from the first; 0 when none. */
        public int getDownloadedChapterId(int bookId) {
            // Walks the catalog in order and stops at the first unsaved chapter; e.g. ids 101 to
            // 110 with 101 to 104 and 107 saved give 104.
            List<ChapterInfo> catalog = ChapterStore.getChapterList(DLBookService.this, bookId);
            int last = 0;
            if (catalog != null) {
                for (ChapterInfo chapter : catalog) {
                    if (!ChapterStore.hasChapter(DLBookService.this, bookId, chapter.getChapterID())) {
                        break;
                    }
                    last = chapter.getChapterID();
                }
            }
            return last;
        }

        /** Percent of the catalog's chapters saved. */
        public int getProgress(int bookId) {
            // E.g. 5 of 10 catalog chapters saved gives 50. Integer division rounds down, and an
            // empty or missing catalog gives 0.
            int total = catalogSize(bookId);
            return total <= 0 ? 0 : savedCount(bookId) * 100 / total;
        }

        public boolean isFinished(int bookId, int chapterCount) {
            // Takes the larger of the given count and the catalog size. With 100 given, a fully
            // saved 80-chapter catalog is not finished; 0 and no catalog give false.
            int total = Math.max(chapterCount, catalogSize(bookId));
            return total > 0 && savedCount(bookId) >= total;
        }

        /**
         * A finished book shows its done text whatever the task state; since the stored status is
         * never FINISHED, that text comes only from isFinished.
         */
        public String getStatusText(int bookId, int chapterCount) {
            if (isFinished(bookId, chapterCount)) {
                return getString(R.string.already_download);
            }
            int status = getStatus(bookId);
            if (status == STATUS_RUNNING || status == STATUS_WAITING) {
                return getProgress(bookId) + "%";
            }
            return getString(R.string.offline_store);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Setting stopped makes both listener checks answer STATE_STOP, so a running batch ends
        // early. shutdownNow then drops queued tasks, which never send a response.
        for (Task task : tasks.values()) {
            task.stopped = true;
        }
        executor.shutdownNow();
        super.onDestroy();
    }

    private int catalogSize(int bookId) {
        List<ChapterInfo> catalog = ChapterStore.getChapterList(this, bookId);
        return catalog != null ? catalog.size() : 0;
    }

    /**
     * Counts saved chapters anywhere in the catalog, gaps included, unlike getDownloadedChapterId;
     * it makes one ChapterStore lookup per catalog chapter.
     */
    private int savedCount(int bookId) {
        List<ChapterInfo> catalog = ChapterStore.getChapterList(this, bookId);
        int saved = 0;
        if (catalog != null) {
            for (ChapterInfo chapter : catalog) {
                if (ChapterStore.hasChapter(this, bookId, chapter.getChapterID())) {
                    saved++;
                }
            }
        }
        return saved;
    }

    private void run(Task task) {
        final Context context = this;
        task.status = STATUS_RUNNING;
        notifyChange(task);
        YYLog.logD(TAG, "download " + task.bookId + " " + task.bookName + " from " + task.from);
        String msg = null;
        boolean finished = false;
        try {
            // The catalog is fetched again on every run. A null or empty result ends the task with
            // an error text chosen by whether a network is connected.
            List<ChapterInfo> catalog = ChapterApi.instance().downloadChapterList(context, task.bookId, true, false);
            if (catalog == null || catalog.isEmpty()) {
                msg = getString(Util.Network.isConnected() ? R.string.system_error : R.string.no_network_current);
            } else {
                ChapterDownloadListener listener = new ChapterDownloadListener() {
                    @Override
                    public int checkChapterState(int bookId, int chapterId) {
                        if (task.stopped) {
                            return STATE_STOP;
                        }
                        // Saved chapters answer STATE_SKIP, so a batch passes over them instead of
                        // fetching them again.
                        return ChapterStore.hasChapter(context, bookId, chapterId) ? STATE_SKIP : STATE_GO;
                    }

                    @Override
                    public void onChapterDownloaded(int bookId, int chapterId) {
                        notifyChange(task);
                    }

                    @Override
                    public int checkBatchState(int bookId) {
                        return task.stopped ? STATE_STOP : STATE_GO;
                    }
                };
                // Each round starts a batch at the first unsaved chapter; e.g. with chapters 1 to
                // 3 saved, the batch starts at chapter 4's id.
                while (!task.stopped) {
                    int next = firstUnsaved(context, task.bookId, catalog);
                    if (next == 0) {
                        finished = true;
                        break;
                    }
                    DLChapterResult result = ChapterApi.instance().downloadBatchChapter(context, task.bookId,
                            task.bookName, next, true, listener);
                    // Any code other than 1 ends the loop with an error text that depends on
                    // connectivity.
                    if (result.code != 1) {
                        msg = getString(Util.Network.isConnected() ? R.string.system_error : R.string.no_network_current);
                        break;
                    }
                    // Nothing was saved: the server gives no more (the rest must be paid for
                    // first).
                    if (firstUnsaved(context, task.bookId, catalog) == next) {
                        break;
                    }
                }
                // Reached after the no-progress break. The store is checked again rather than
                // assuming unsaved chapters remain; a stopped task or an error never counts as
                // finished.
                if (!finished && msg == null && !task.stopped) {
                    finished = firstUnsaved(context, task.bookId, catalog) == 0;
                }
            }
        } catch (Exception e) {
            YYLog.logE(TAG, "download " + task.bookId + " failed", e);
            msg = getString(R.string.system_error);
        }
        // Removed before the response is posted, so a listener that calls getStatus in
        // onDownloadResponse sees STATUS_NONE and can start a new task.
        tasks.remove(task.bookId);
        int status = finished ? STATUS_FINISHED : STATUS_FAILED;
        if (finished) {
            msg = getString(R.string.already_download);
        } else if (msg == null) {
            msg = getString(R.string.offline_store);
        }
        notifyResponse(task, status, msg);
    }

    /**
     * Gives the id of the first catalog chapter without saved text; 0 doubles as the all-saved
     * answer.
     */
    private static int firstUnsaved(Context context, int bookId, List<ChapterInfo> catalog) {
        for (ChapterInfo chapter : catalog) {
            if (!ChapterStore.hasChapter(context, bookId, chapter.getChapterID())) {
                return chapter.getChapterID();
            }
        }
        return 0;
    }

    /**
     * Registrations with bookId 0 match every book. A fresh list is built so the UI-thread loop
     * does not see later registrations or removals.
     */
    private List<DownloadListener> listenersOf(int bookId) {
        List<DownloadListener> out = new ArrayList<>();
        for (Registration r : listeners) {
            if (r.bookId == 0 || r.bookId == bookId) {
                out.add(r.listener);
            }
        }
        return out;
    }

    private void notifyChange(Task task) {
        // saved, status and the targets are read on the calling thread before posting, so the UI
        // gets the values from this moment, not later ones.
        int saved = savedCount(task.bookId);
        int status = task.status;
        List<DownloadListener> targets = listenersOf(task.bookId);
        YYHandler.getInstance().runOnUi(() -> {
            for (DownloadListener l : targets) {
                l.onDownloadChange(task.bookId, saved, task.chapterCount, status);
            }
        });
    }

    /**
     * Same snapshot scheme as notifyChange, with the final status and message.
     */
    private void notifyResponse(Task task, int status, String msg) {
        int saved = savedCount(task.bookId);
        List<DownloadListener> targets = listenersOf(task.bookId);
        YYHandler.getInstance().runOnUi(() -> {
            for (DownloadListener l : targets) {
                l.onDownloadResponse(task.bookId, saved, task.chapterCount, status, msg);
            }
        });
    }
}
