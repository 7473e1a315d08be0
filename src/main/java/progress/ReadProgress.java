/*
 * A plain mutable holder with no checks or derived values. The page loader sets the chapter, next
 * chapter, summary and progress on one instance, and the reader reads them back when it reports
 * the position. Unset fields read as null or 0.
 */
package progress;

/**
 * Where the reader stands in a book: the page loader fills it, the reader reports it as the last
 * read position (the summary is the text of the next page).
 */
public class ReadProgress {
    /**
     * Ids are strings here, unlike the int book ids of the rank and search beans.
     */
    private String bookId;
    private String bookName;
    private String chapterId;
    private String nextChapterId;
    private String chapterTitle;
    private String summary;
    /**
     * Stored exactly as set; no range is enforced.
     */
    private int progress;
    private int pushState;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getNextChapterId() {
        return nextChapterId;
    }

    public void setNextChapterId(String nextChapterId) {
        this.nextChapterId = nextChapterId;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getPushState() {
        return pushState;
    }

    public void setPushState(int pushState) {
        this.pushState = pushState;
    }
}
