/*
 * A plain holder for one row of the bookshelf list. The adapter picks the row's view type from
 * renderType and reads only the fields that type uses, leaving the rest at their defaults.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import com.evveza.adreader.model.BookShelfItem;

import section.SectionBookBean;

/**
 * One row of the bookshelf list: its view type (renderType: 1/2 book, 5 add more, 7 header,
 * 8 ad, 10/11 section header with/without picture, 12 section book, 13 error, 14 section jump,
 * 15 empty shelf) and the data of that row.
 */
public class BookShelfRenderObject {
    /**
     * The adapter's view type for this row.
     */
    public int renderType;
    /** The shelf book of a book row. */
    public BookShelfItem bookShelfItem;
    /** The recommended book of a section book row. */
    public SectionBookBean bookBean;
    /** 1-based place of a section book in its section. */
    public int bookIndex;
    /** The id of the section the row belongs to. */
    public int rankId;
    /**
     * Another section number beside rankId; the section book rows shown here build their trace
     * from rankId.
     */
    public int sectionId;
    public String sectionTitle;
    /**
     * The address of the section header's picture.
     */
    public String sectionHeaderUrl;
    public String sectionJumpTitle;
    /**
     * Where the section jump row leads, with sectionJumpTitle as its label.
     */
    public String sectionJumpUrl;
}
