package com.evveza.data.conf;

/**
 * A plain class like ExitRecommendConfig. Fields start as false and 0, and the setters assign
 * without checks.
 */
@g3.mxa_2(name = "free_chapter_bean")
public class FreeChapterBean {
    protected boolean newUser;
    protected int bookId;
    protected int chapterCount;

    @g3.mx0_2(name = "bookId")
    public int getBookId() {
        return this.bookId;
    }

    @g3.mx0_2(name = "newUser")
    public boolean isNewUser() {
        return newUser;
    }

    @g3.mx0_2(name = "chapterCount")
    public int getChapterCount() {
        return this.chapterCount;
    }

    @g3.mx8_2(name = "bookId")
    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    @g3.mx8_2(name = "chapterCount")
    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    @g3.mx8_2(name = "newUser")
    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }
}
