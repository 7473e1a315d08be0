/*
 * Concrete class annotated for the free_chapter_bean table. Three protected fields, newUser,
 * bookId and chapterCount, back plain getters and setters whose annotation keys equal the field
 * names.
 */
package com.evveza.data.conf;

@storage.Table(name = "free_chapter_bean")
public class FreeChapterBean {
    protected boolean newUser;
    protected int bookId;
    protected int chapterCount;

    @storage.Get(name = "bookId")
    public int getBookId() {
        return this.bookId;
    }

    /**
     * Boolean read through an is-prefixed getter, matched by setNewUser under the same key.
     */
    @storage.Get(name = "newUser")
    public boolean isNewUser() {
        return newUser;
    }

    @storage.Get(name = "chapterCount")
    public int getChapterCount() {
        return this.chapterCount;
    }

    @storage.Set(name = "bookId")
    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    @storage.Set(name = "chapterCount")
    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    @storage.Set(name = "newUser")
    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }
}
