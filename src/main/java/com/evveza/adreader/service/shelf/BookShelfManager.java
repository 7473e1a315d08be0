/*
 * Holds the shelf as one in-memory list, shared by the whole app through a lazily made singleton.
 * init, load or fetchBooks must run first to fill the list from storage and to keep the context
 * that save uses. Mutators change the list under the instance lock; save then serializes it,
 * leaving out the add-more and ad rows that exist only for display. Changes reach screens two
 * ways: EventBus events (ShelfEvent, FeeStateEvent) and the single OnShelfChangeListener, which a
 * screen sets and release drops.
 */
package com.evveza.adreader.service.shelf;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.event.FeeStateEvent;
import com.evveza.adreader.service.event.ShelfEvent;
import com.evveza.adreader.ui.main.bookshelf.BookShelfUtils;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.util.Util;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookShelfDeleteItem;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The books on the shelf, in shelf order, with their reading positions. The list is kept as the
 * JSON of its BookShelfItems under the key "shelf" of the app's key-value store; ids the user
 * removed are recorded in the BookShelfDeleteItem table.
 */
public class BookShelfManager {
    private static final String TAG = "BookShelfManager";
    private static final String KEY_SHELF = "shelf";

    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile BookShelfManager instance;

    /**
     * May also hold the add-more row that reload appends; getCount and getItem count that row like
     * a book.
     */
    private final List<BookShelfItem> items = new ArrayList<>();
    /**
     * The application context set by init or fetchBooks. save and load fall back to the app while
     * it is still null.
     */
    private Context context;
    /**
     * Only one listener at a time; setting another replaces the previous one.
     */
    private OnShelfChangeListener changeListener;

    public interface OnShelfChangeListener {
        void onShelfChanged();
    }

    private BookShelfManager() {
    }

    public static BookShelfManager getInstance() {
        // Double-checked: once the instance exists, the unsynchronized test skips the lock.
        if (instance == null) {
            synchronized (BookShelfManager.class) {
                if (instance == null) {
                    instance = new BookShelfManager();
                }
            }
        }
        return instance;
    }

    /**
     * (Re)reads the shelf from storage, replacing what is held in memory.
     */
    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        String json = DefaultKV.getInstance(this.context).getValue(KEY_SHELF, "");
        // Cleared before parsing, so an empty store gives an empty shelf. Any add-more row is
        // dropped too, until reload adds it again.
        items.clear();
        if (!TextUtils.isEmpty(json)) {
            // TypeToken keeps the element type, so Gson builds BookShelfItem objects rather than
            // maps.
            List<BookShelfItem> stored = Util.Gson.fromJson(json, new TypeToken<List<BookShelfItem>>() {
            }.getType());
            if (stored != null) {
                items.addAll(stored);
            }
        }
        YYLog.logD(TAG, "shelf loaded: " + items.size());
    }

    public synchronized int getCount() {
        return items.size();
    }

    public synchronized BookShelfItem getItem(int position) {
        // No bounds check: a position past the end throws, and the add-more row counts as a
        // position.
        return items.get(position);
    }

    /**
     * The shelf item of the book, or null when the book is not on the shelf.
     */
    public synchronized BookShelfItem getBookItem(int bookId) {
        // Linear search that returns the first item with the id.
        for (BookShelfItem item : items) {
            if (item.getBookId() == bookId) {
                return item;
            }
        }
        return null;
    }

    public boolean isOnShelf(int bookId) {
        return getBookItem(bookId) != null;
    }

    public synchronized List<Integer> getShelfBookIds() {
        // A fresh list on every call, so callers may change it without touching the shelf.
        List<Integer> ids = new ArrayList<>();
        for (BookShelfItem item : items) {
            ids.add(item.getBookId());
        }
        return ids;
    }

    /**
     * The shelf's book ids joined by ",", in shelf order.
     */
    public String getShelfBookIdString() {
        // For example, books 3, 8 and 15 give "3,8,15".
        return TextUtils.join(",", getShelfBookIds());
    }

    /**
     * Puts the book on the shelf at the given chapter. Returns false when it is there already.
     *
     * @param toTop  first on the shelf, else last
     * @param notify post a ShelfEvent and tell the change listener
     * @param sync   write the shelf to storage now
     */
    public boolean addBook(BookInfo bookInfo, int chapterIndex, boolean toTop, boolean notify, boolean sync) {
        // A null book adds nothing and returns false.
        if (bookInfo == null) {
            return false;
        }
        final int bookId = bookInfo.getSiteBookID();
        // The presence check and the add share one lock, so two threads cannot both add the same
        // book.
        synchronized (this) {
            if (getBookItem(bookId) != null) {
                return false;
            }
            BookShelfItem item = new BookShelfItem();
            item.setBookId(bookId);
            item.setBookName(bookInfo.getName());
            item.setBookCover(bookInfo.getImageUrl());
            item.setAuthor(bookInfo.getAuthor());
            item.setCopyrightName(bookInfo.getCopyrightName());
            item.setSource(bookInfo.getSource());
            item.setTips(bookInfo.getTips());
            item.setChapterCount(bookInfo.getChapterCount());
            item.setChapterIndex(chapterIndex);
            item.setFinished(bookInfo.isFinished());
            item.setRead(bookInfo.getIsRead());
            item.setReadTimer(bookInfo.getReadTimer());
            // Local books get type 2 and all others type 1; renderObject passes this on as the
            // row's render type.
            item.setBookType(BookShelfUtils.isLocalBook(bookId) ? 2 : 1);
            if (toTop) {
                // Index 0 shifts every other item back by one.
                items.add(0, item);
            } else {
                items.add(item);
            }
        }
        // Runs after the lock is released; save takes it again only while building the JSON.
        if (sync) {
            save();
        }
        // The event is posted before the listener is called.
        if (notify) {
            EventBus.getDefault().post(new ShelfEvent(bookId));
            notifyShelfChanged();
        }
        return true;
    }

    /**
     * Takes the book off the shelf and writes the shelf.
     *
     * @param record also record the id as removed by the user
     */
    public void removeBook(int bookId, boolean record) {
        boolean removed = false;
        synchronized (this) {
            // Only the first item with the id is removed.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getBookId() == bookId) {
                    items.remove(i);
                    removed = true;
                    break;
                }
            }
        }
        // An id not on the shelf writes nothing and records nothing.
        if (!removed) {
            return;
        }
        save();
        if (record) {
            // The database write is queued on a background thread, so this method returns before
            // the record exists.
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(() -> {
                BookShelfDeleteItem deleted = new BookShelfDeleteItem();
                deleted.bookId = bookId;
                // The dao's update is its @Insert (replace).
                AppDatabase.getInstance().getShelfDao().update(deleted);
            });
        }
    }

    /**
     * Stores the given item in place of the shelf's item of the same book.
     */
    public void updateBook(BookShelfItem book) {
        if (book == null) {
            return;
        }
        synchronized (this) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getBookId() == book.getBookId()) {
                    // Swaps in the given object, so references to the old item held elsewhere no
                    // longer reach the shelf. When no item matches, the list is unchanged but
                    // still saved.
                    items.set(i, book);
                    break;
                }
            }
        }
        save();
    }

    public void updateReadPosition(int bookId, int chapterIndex, int offsetType, int displayOffset) {
        // The item is changed in place without taking the lock; save then writes it out.
        BookShelfItem item = getBookItem(bookId);
        if (item == null) {
            return;
        }
        item.setChapterIndex(chapterIndex);
        item.setOffsetType(offsetType);
        item.setDisplayOffset(displayOffset);
        // The data offset is set to the display offset too, so the two are equal after this call.
        item.setDataOffset(displayOffset);
        save();
    }

    /**
     * Records the book's chapter count from its latest catalog.
     */
    public void updateLatestChapter(int bookId, int chapterCount, String chapterName) {
        BookShelfItem item = getBookItem(bookId);
        if (item == null) {
            return;
        }
        YYLog.logD(TAG, "latest chapter of " + bookId + ": " + chapterCount + " " + chapterName);
        // Only the count is stored; the chapter name goes only to the log.
        item.setChapterCount(chapterCount);
        save();
    }

    /**
     * The shelf's fee state for the server's isFee flag: 1 for a fee book, else 0.
     */
    public int mapFeeState(int isFee) {
        // Any value other than 1, such as 0 or 2, maps to 0.
        return isFee == 1 ? 1 : 0;
    }

    /**
     * Compares the server's isFee with the shelf item's fee state. When they differ the item takes
     * the new state, a FeeStateEvent is posted and true is returned.
     */
    public boolean checkFeeChanged(int bookId, int isFee) {
        BookShelfItem item = getBookItem(bookId);
        if (item == null) {
            return false;
        }
        int state = mapFeeState(isFee);
        // Same state: nothing is saved or posted.
        if (item.getFeeState() == state) {
            return false;
        }
        item.setFeeState(state);
        save();
        // Posted after the save, so a subscriber that reads storage already sees the new state.
        EventBus.getDefault().post(new FeeStateEvent(bookId, state));
        return true;
    }

    public void setChangeListener(OnShelfChangeListener listener) {
        this.changeListener = listener;
    }

    public void notifyShelfChanged() {
        // Read once into a local, so a release on another thread cannot null it between the check
        // and the call.
        OnShelfChangeListener listener = changeListener;
        if (listener != null) {
            listener.onShelfChanged();
        }
    }

    /**
     * Writes the shelf to storage and tells the change listener.
     */
    public void syncShelf() {
        save();
        notifyShelfChanged();
    }

    private void save() {
        String json;
        synchronized (this) {
            List<BookShelfItem> books = new ArrayList<>();
            for (BookShelfItem item : items) {
                // Display-only rows (add-more and ad) never reach storage, so a later load never
                // brings them back.
                if (!item.isAddMore() && !item.isAd()) {
                    books.add(item);
                }
            }
            // The JSON is built under the lock; the store write happens after the lock is
            // released.
            json = Util.Gson.toJson(books);
        }
        // Falls back to the app when neither init nor fetchBooks has kept a context yet.
        Context ctx = context != null ? context : Util.getApp();
        DefaultKV.getInstance(ctx).putValue(KEY_SHELF, json);
    }

    /**
     * The shelf's rows for the shelf list, one per item in shelf order.
     */
    public synchronized List<BookShelfRenderObject> getRenderObjects() {
        List<BookShelfRenderObject> list = new ArrayList<>();
        for (BookShelfItem item : items) {
            list.add(renderObject(item));
        }
        return list;
    }

    public synchronized BookShelfRenderObject getRenderObject(int position) {
        return renderObject(items.get(position));
    }

    /**
     * The row type follows the item's book type: 1 for normal books, 2 for local books, 5 for the
     * add-more row.
     */
    private static BookShelfRenderObject renderObject(BookShelfItem item) {
        BookShelfRenderObject object = new BookShelfRenderObject();
        object.renderType = item.getBookType();
        object.bookShelfItem = item;
        return object;
    }

    /**
     * Reads the stored shelf again.
     */
    public void load() {
        init(context != null ? context : Util.getApp());
    }

    /**
     * Puts the add-more item (book type 5) after the books, once, when the shelf has books.
     */
    public synchronized void reload() {
        // Removing first keeps it to a single row, however often reload runs.
        removeAddMoreItem();
        // An empty shelf gets no add-more row.
        if (!items.isEmpty()) {
            BookShelfItem addMore = new BookShelfItem();
            addMore.setBookType(5);
            addMore.setAddMore(true);
            items.add(addMore);
        }
    }

    public synchronized void removeAddMoreItem() {
        // Walks backwards, so a removal does not skip the item after it.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).isAddMore()) {
                items.remove(i);
            }
        }
    }

    /**
     * Loads the stored shelf and the add-more item, then, while the asking screen is attached,
     * tells the change listener so the shelf redraws.
     */
    public void fetchBooks(Context context, Fragment fragment) {
        // Keeps the first context given; later calls do not replace it.
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
        // load replaces the in-memory list with the stored one, discarding unsaved changes, before
        // reload adds the row.
        load();
        reload();
        // When the fragment is null or detached, the list is still reloaded but the listener is
        // not called.
        if (fragment != null && fragment.isAdded()) {
            notifyShelfChanged();
        }
    }

    /**
     * Before books are pulled for this device: the shelf in memory is made the stored one, so the
     * pull request sends the ids really on the shelf.
     */
    public void beginPull() {
        // Writes the current books first; reload then leaves exactly one add-more row after them
        // in memory.
        save();
        reload();
    }

    /**
     * The shelf screen is gone: its change listener is dropped.
     */
    public void release() {
        // EventBus posts are not affected; only the listener path stops.
        changeListener = null;
    }
}
