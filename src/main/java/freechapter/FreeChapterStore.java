/*
 * A singleton that pairs an in-memory first-start flag with the FreeChapterBean fetched from
 * MultiData on each call. setFirstStart(true) flags the bean's user as new. checkAndMark then
 * claims one book once, and isFree answers for each chapter from the claimed book id and count.
 */
package freechapter;

import com.evveza.data.conf.FreeChapterBean;
import com.gallatec.multi.MultiData;

/**
 * A new user's free chapters: the first book whose read config carries a free-chapter count keeps
 * that many chapters free (table free_chapter_bean). The first start of the app makes the user new.
 */
public class FreeChapterStore {

    private static final FreeChapterStore INSTANCE = new FreeChapterStore();

    /** Set in the process of the app's first start. */
    private volatile boolean firstStart;

    public static FreeChapterStore getInstance() {
        return INSTANCE;
    }

    private FreeChapterBean bean() {
        return MultiData.INSTANCE.get(FreeChapterBean.class);
    }

    public void setFirstStart(boolean value) {
        firstStart = value;
        // false clears only the in-memory flag; the bean's new-user mark is left as it is.
        if (value) {
            bean().setNewUser(true);
        }
    }

    public boolean isFirstStart() {
        return firstStart;
    }

    /**
     * Marks the book as the new user's free-chapter book when none is marked yet. True only when
     * this call marked it with a count above 0.
     */
    public synchronized boolean checkAndMark(int bookId, int count) {
        // Synchronized so that two threads cannot both see no book and both claim one.
        FreeChapterBean bean = bean();
        if (!bean.isNewUser() || bean.getBookId() != 0) {
            return false;
        }
        bean.setBookId(bookId);
        // A count of 0 still claims the book and returns false, so no later book can be claimed.
        bean.setChapterCount(count);
        return count > 0;
    }

    /** Chapters 1 to the marked count of the marked book are free for the new user. */
    public boolean isFree(int chapterId, int bookId) {
        FreeChapterBean bean = bean();
        // Example: book 7 marked with 3 makes chapters 1, 2 and 3 free; chapter 0 or 4, or any
        // chapter of another book, is not.
        return bean.isNewUser() && bean.getBookId() == bookId && chapterId > 0 && chapterId <= bean.getChapterCount();
    }
}
