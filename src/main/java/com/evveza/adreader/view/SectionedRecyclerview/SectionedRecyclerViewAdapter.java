/*
 * Maps adapter positions onto one fixed section, index 0, in this order: top title, section
 * header, item rows, section footer, bottom title. A title row shows only while its flag is set
 * and its title is non-null, and this is checked again on every call, so after changing flags or
 * titles the caller must notify the adapter itself. getItemViewType checks the two title rows
 * first, then the section header, and leaves the section footer to the subclass; onBindViewHolder
 * passes item rows on with positions counted from the first item row.
 */
package com.evveza.adreader.view.SectionedRecyclerview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list made of one section of item rows, with an optional title row above the list (its text
 * from {@link #getHeaderTitle()}), an optional title row below it ({@link #getFooterTitle()}), and
 * optional header and footer rows of the section. A subclass gives the section's row count, binds
 * and makes the item rows; title rows are made here.
 */
public abstract class SectionedRecyclerViewAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The negative types are the rows this class creates; any other type goes to
     * createItemViewHolder.
     */
    protected static final int TYPE_HEADER = -1;
    protected static final int TYPE_FOOTER = -2;
    protected static final int TYPE_SECTION_HEADER = -3;
    protected static final int TYPE_SECTION_FOOTER = -4;
    protected static final int TYPE_ITEM = 0;

    /**
     * The only section index used; every per-section call passes it.
     */
    private static final int SECTION = 0;

    protected SectionListener listener;
    /** The title row above the list shows only while this is set and its title is not null. */
    protected boolean headerEnabled;
    /** The title row below the list shows only while this is set and its title is not null. */
    protected boolean footerEnabled;
    /** Whether the text of the title row above the list is visible (the row keeps its place). */
    protected boolean keywordVisible = true;

    /**
     * @param headerCount 1 to start with the title row above the list enabled, 0 without it
     * @param footerCount 1 to start with the title row below the list enabled, 0 without it
     */
    public SectionedRecyclerViewAdapter(int headerCount, int footerCount) {
        headerEnabled = headerCount > 0;
        footerEnabled = footerCount > 0;
    }

    /**
     * This changes no rows by itself; the list shows the change only after the adapter is
     * notified.
     */
    public void setHeaderEnabled(boolean enabled) {
        headerEnabled = enabled;
    }

    public void setFooterEnabled(boolean enabled) {
        footerEnabled = enabled;
    }

    /** Rows in the section. */
    protected abstract int getSectionCount(int sectionIndex);

    protected abstract boolean hasHeaderInSection(int section);

    public abstract boolean hasFooterInSection(int section);

    /** Whether the adapter position is the section's footer row. */
    public abstract boolean isSectionFooterPosition(int position);

    protected abstract String getHeaderTitle();

    protected abstract String getFooterTitle();

    protected abstract void bindItemViewHolder(VH holder, int section, int position);

    protected abstract VH createItemViewHolder(ViewGroup viewGroup, int viewType);

    private boolean showsHeader() {
        // A null title hides the row even while it is enabled, so the row count and every later
        // position change with the title.
        return headerEnabled && getHeaderTitle() != null;
    }

    private boolean showsFooter() {
        return footerEnabled && getFooterTitle() != null;
    }

    private int sectionStart() {
        // The number of rows before the first item row, from 0 to 2: with a top title and a
        // section header, the first item is at position 2.
        return (showsHeader() ? 1 : 0) + (hasHeaderInSection(SECTION) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        // For example, a top title, a section header, 10 items, a section footer and no bottom
        // title give 1 + 1 + 10 + 1 + 0 = 13 rows.
        return sectionStart() + getSectionCount(SECTION)
                + (hasFooterInSection(SECTION) ? 1 : 0) + (showsFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsHeader() && position == 0) {
            return TYPE_HEADER;
        }
        // The bottom title is checked before the section rows, so while it shows it always takes
        // the last position.
        if (showsFooter() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        if (hasHeaderInSection(SECTION) && position == (showsHeader() ? 1 : 0)) {
            return TYPE_SECTION_HEADER;
        }
        // This class does not compute where the section footer sits; the subclass decides from the
        // position.
        if (isSectionFooterPosition(position)) {
            return TYPE_SECTION_FOOTER;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER
                || viewType == TYPE_SECTION_HEADER || viewType == TYPE_SECTION_FOOTER) {
            // Both title rows and the section header and footer all get the same plain title row.
            return new TitleViewHolder(parent);
        }
        return createItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            int type = getItemViewType(position);
            if (type == TYPE_HEADER) {
                titleHolder.title.setText(getHeaderTitle());
                titleHolder.title.setVisibility(keywordVisible ? View.VISIBLE : View.INVISIBLE);
            } else if (type == TYPE_FOOTER) {
                titleHolder.title.setText(getFooterTitle());
                titleHolder.title.setVisibility(View.VISIBLE);
            } else {
                // Section header and footer rows are left without text.
                titleHolder.title.setText(null);
            }
            return;
        }
        // Shifting by sectionStart means the subclass sees item indexes from 0: adapter position
        // 5, with two rows before the items, binds as index 3.
        bindItemViewHolder((VH) holder, SECTION, position - sectionStart());
    }

    /** A one-line title row. */
    static final class TitleViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        TitleViewHolder(ViewGroup parent) {
            // The row is the TextView itself, built in code with full width and wrap-content
            // height.
            super(new TextView(parent.getContext()));
            title = (TextView) itemView;
            float density = parent.getResources().getDisplayMetrics().density;
            // 12 dp of side padding and 6 dp above and below, which at density 2.5 is 30 px and 15
            // px.
            int padding = (int) (12 * density);
            title.setPadding(padding, padding / 2, padding, padding / 2);
            title.setGravity(Gravity.CENTER_VERTICAL);
            title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
