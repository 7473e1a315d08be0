/*
 * Gson fills the private fields from the JSON keys of the same names. The getters only read them
 * back, so nothing here changes a book once it has been parsed.
 */
package section;

/**
 * One book of a bookshelf section, as the section routes send it (Gson).
 */
public class SectionBookBean {
    private int bookId;
    private String bookName;
    private String bookPic;
    private String author;
    private String intro;
    private String classifyName;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookPic() {
        return bookPic;
    }

    public String getAuthor() {
        return author;
    }

    public String getIntro() {
        return intro;
    }

    public String getClassifyName() {
        return classifyName;
    }
}
