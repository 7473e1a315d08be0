/*
 * Shows a ranked list of books in one section of a SectionedRecyclerViewAdapter, with no section
 * headers or footers. Books arrive through setBooks or addBooks. setMoreEnabled and
 * setNoContentEnabled each append an empty RankBook, so the list has an entry for a load-more or
 * no-content row. getItemViewType picks the row kind from those flags and the position,
 * createItemViewHolder inflates the matching layout, and bindItemViewHolder fills it from the book
 * at the same index. Each bound row stores its book as the item view's tag, and the holders' click
 * handlers read it back to call RankItemListener.
 */
package com.evveza.adreader.ui.main.rankList.newversion.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.view.SectionedRecyclerview.SectionListener;
import com.evveza.adreader.view.SectionedRecyclerview.SectionedRecyclerViewAdapter;
import com.evveza.common.ClickUtil;
import com.evveza.common.util.Util;

import imageload.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RankListAdapter2 extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {
    private final Context context;
    private String keyword;
    /**
     * Backing list. It may be null until setBooks or addBooks is called, and positions index it
     * directly, so the placeholder entries appended by the enable methods live in this same list.
     */
    private List<h4.RankData.RankBook> books;
    /**
     * Not assigned anywhere in this class, so it keeps its default of 0.
     */
    private int selectedPosition;
    /**
     * View-type codes shared by getItemViewType and createItemViewHolder; any other code falls
     * through to the ranked-book layout.
     */
    private final int viewTypeBanner = 1;
    private final int viewTypeScreening = 2;
    private final int viewTypeNoContent = 3;
    private final int viewTypeMore = 4;
    private boolean moreEnabled = false;
    private boolean noContentEnabled = false;

    /**
     * The listener goes into the inherited listener field, which each holder casts back to
     * RankItemListener on click. The section footer is switched off from the start.
     */
    public RankListAdapter2(Context context, RankItemListener rankItemListener) {
        super(0, 0);
        this.context = context;
        this.listener = rankItemListener;
        setFooterEnabled(false);
    }

    /**
     * A null or empty batch is ignored. The first non-empty batch is kept by reference, so later
     * batches are appended into the caller's own list. Adding books turns the keyword header off.
     * Nothing is notified here, so the RecyclerView shows the change only after a notify call
     * elsewhere.
     */
    public void addBooks(List<h4.RankData.RankBook> books) {
        if (books == null || books.size() == 0) {
            return;
        }
        if (this.books == null) {
            this.books = books;
        } else {
            this.books.addAll(books);
        }
        setHeaderEnabled(false);
    }

    /**
     * Replaces the list reference, null included, and turns the keyword header off; like addBooks,
     * it does not notify.
     */
    public void setBooks(List<h4.RankData.RankBook> books) {
        this.books = books;
        setHeaderEnabled(false);
    }


    /**
     * Turning the flag on appends one empty RankBook as the last entry, which getItemViewType then
     * reports as the more row, so books must already be set. Turning it off only clears the flag.
     */
    public void setMoreEnabled(boolean enabled) {
        moreEnabled = enabled;
        if (moreEnabled) {
            h4.RankData.RankBook footBook = new h4.RankData.RankBook();
            books.add(footBook);
        }
    }

    /**
     * Same pattern: an empty RankBook is appended. While the flag is set, position 1 is reported
     * as the no-content row; with one book set the list is [book, placeholder], and the
     * placeholder sits at position 1.
     */
    public void setNoContentEnabled(boolean enabled) {
        noContentEnabled = enabled;
        if (noContentEnabled) {
            h4.RankData.RankBook footBook = new h4.RankData.RankBook();
            books.add(footBook);
        }
    }

    /**
     * The no-content check is tried before the more check. Example: with moreEnabled and five
     * entries (four books plus the placeholder), position 4 gives viewTypeMore. Every other
     * position uses the superclass type.
     */
    @Override
    public int getItemViewType(int position) {
        if (noContentEnabled && position == 1) {
            return viewTypeNoContent;
        } else if (moreEnabled && position == books.size() - 1) {
            return viewTypeMore;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * One item per list entry, placeholders included; a null list gives an empty section.
     */
    @Override
    protected int getSectionCount(int sectionIndex) {
        if (books == null) {
            return 0;
        }
        return books.size();
    }

    @Override
    protected boolean hasHeaderInSection(int section) {
        return false;
    }

    @Override
    public boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    public boolean isSectionFooterPosition(int position) {
        return false;
    }

    /**
     * The keyword stored by setKeyword serves as the header title only while the header is
     * enabled; setBooks and addBooks switch it off.
     */
    @Override
    protected String getHeaderTitle() {
        if (headerEnabled) {
            return keyword;
        } else {
            return null;
        }

    }

    @Override
    protected String getFooterTitle() {
        return null;
    }

    /**
     * Rows without a matching entry, or whose entry is null, are left unbound. The tag set below
     * must be in place before any click, because every holder's click handler ignores an item
     * without a RankBook tag.
     */
    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position) {
        if (books == null || books.size() == 0) {
            return;
        }
        if (position >= books.size()) {
            return;
        }
        h4.RankData.RankBook book = books.get(position);
        if (book == null) {
            return;
        }
        holder.itemView.setTag(book);
        // The type is recomputed for each branch. Each holder cast relies on createItemViewHolder
        // having built the holder for that same type.
        if (getItemViewType(position) == viewTypeScreening) {
            ScreeningViewHolder screeningHolder = (ScreeningViewHolder) holder;
            screeningHolder.leftText.setText(book.leftLabel);
            screeningHolder.rightText.setText(book.rightLabel);
            screeningHolder.rightImage.setImageResource(R.drawable.vector_item_rank_screening_img);
        } else if (getItemViewType(position) == viewTypeNoContent) {
            NoContentViewHolder noContentViewHolder = (NoContentViewHolder) holder;
            noContentViewHolder.layout.setVisibility(View.VISIBLE);
        }  else if (getItemViewType(position) == viewTypeMore) {
            MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
            moreViewHolder.moreImage.setImageResource(R.drawable.vector_rank_item_foot_img);
        } else {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Holders are recycled, so the list is cleared before this book's ID is added, leaving
            // exactly one entry.
            viewHolder.rankIds.clear();
            viewHolder.rankIds.add(book.bookId);

            // The first three ranks each get their own icon and text colour, and every later rank
            // shares one icon and one colour.
            if (position == 0) {
                viewHolder.positionImage.setImageResource(R.mipmap.icon_rank_pos_one);
                viewHolder.positionText.setTextColor(Color.parseColor("#6B3600"));
            } else if (position == 1) {
                viewHolder.positionImage.setImageResource(R.mipmap.icon_rank_pos_two);
                viewHolder.positionText.setTextColor(Color.parseColor("#172F6D"));
            } else if (position == 2) {
                viewHolder.positionText.setTextColor(Color.parseColor("#872417"));
                viewHolder.positionImage.setImageResource(R.mipmap.icon_rank_pos_three);
            } else {
                viewHolder.positionText.setTextColor(Color.parseColor("#666666"));
                viewHolder.positionImage.setImageResource(R.drawable.icon_rank_pos_n);
            }

            // For one specific package name, the rank number's bottom margin becomes 1dp; the
            // layout params object is changed in place.
            if (JsonUtil.getPackageName().equals("com.evveza.fast")) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewHolder.positionText.getLayoutParams();
                params.bottomMargin = Util.Size.dp2px(1.0f);
            }

            // Positions are zero-based, so position 0 shows rank 1.
            viewHolder.positionText.setText(String.valueOf(position + 1));
            // An empty or null URL skips the cover load.
            if (!TextUtils.isEmpty(book.coverUrl)) {
                ImageLoader.loadCenterCropRounded(viewHolder.coverImage, book.coverUrl, 6);
            }
            viewHolder.bookNameText.setText(book.bookName);
            // A state of 0 shows the serialize string; any other value shows the completed string.
            viewHolder.bookStateText.setText(book.state == 0 ? R.string.serialize : R.string.completed);

            // Converts the word count into a K figure. With the 万 suffix, the part before it is
            // scaled by ten: "12万" is digits only, so it becomes "120K", and from 9999 up it is
            // capped at "99990K". "3.5万" is not digits only, so 3.5 × 10 gives "35K" through the
            // one-decimal format. Without the suffix, the last character is dropped and K
            // appended, so "800X" becomes "800K". A one-character value leaves classifyText as it
            // was.
            String wordNumber = book.wordCount;
            if (!TextUtils.isEmpty(wordNumber)) {
                if (wordNumber.contains("万")) {
                    String substring = wordNumber.substring(0, wordNumber.indexOf("万"));
                    if (TextUtils.isDigitsOnly(substring)) {
                        int value = Integer.parseInt(substring);
                        if (value < 9999) {
                            viewHolder.classifyText.setText(substring + "0K");
                        } else {
                            viewHolder.classifyText.setText("99990K");
                        }
                    } else {
                        DecimalFormat df = new DecimalFormat("#.#");
                        viewHolder.classifyText.setText(df.format(Util.Format.str2Double(substring) * 10) + "K");
                    }
                } else {
                    if (wordNumber.length() > 1) {
                        viewHolder.classifyText.setText(wordNumber.substring(0, wordNumber.length() - 1) + "K");
                    }
                }
            }

            // The group is hidden first so a recycled row does not keep a previous book's
            // recommendation. A sentiment containing a dash is split around it: "12-abc" puts 12
            // in the number text and abc in the label, while sentimentText is made invisible and
            // filled with spaces. Text without a dash is shown as it is.
            viewHolder.recommendGroup.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(book.sentiment)) {
                if (book.sentiment.contains("-")) {
                    viewHolder.sentimentText.setVisibility(View.INVISIBLE);
                    viewHolder.recommendGroup.setVisibility(View.VISIBLE);
                    String[] split = book.sentiment.split("-");
                    viewHolder.sentimentText.setText("         ");
                    if (split.length >= 2) {
                        viewHolder.recommendNumberText.setText(split[0]);
                        viewHolder.recommendText.setText(split[1]);
                    }
                    viewHolder.recommendBg.setImageResource(R.drawable.vector_rank_item_right);
                } else {
                    viewHolder.sentimentText.setVisibility(View.VISIBLE);
                    viewHolder.sentimentText.setText(book.sentiment);
                }
            }
            // These two are set on every ranked row, whatever the sentiment.
            viewHolder.recommendImage.setImageResource(R.drawable.vector_rank_item_recommend_img);
            viewHolder.bottomRecommendText.setText(book.bottomRecommend);
        }
    }

    /**
     * Receives row actions. Each holder calls it through the inherited listener field, cast to
     * this type.
     */
    public interface RankItemListener extends SectionListener {
        void onScreeningClick(h4.RankData.RankBook book, View view);
        void onMoreClick();

        void onBookClick(h4.RankData.RankBook book);

    }

    /**
     * Maps each view-type code to its layout; unknown codes get the ranked-book row. Inflating
     * against the parent with attachToRoot false gives the row the parent's layout params without
     * attaching it.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        if (i == viewTypeBanner) {
            return new BannerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rank_banner, viewGroup, false));
        } else if (i == viewTypeScreening) {
            return new ScreeningViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rank_screening_right, viewGroup, false));
        } else if (i == viewTypeNoContent) {
            return new NoContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_no_content, viewGroup, false));
        } else if (i == viewTypeMore) {
            return new MoreViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rank_foot_more, viewGroup, false));
        } else {
            return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rank_list, viewGroup, false));
        }
    }

    /**
     * Holds the child views of one ranked-book row, all looked up once in the constructor.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @SuppressLint("ClickableViewAccessibility")
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // The touch listener only changes alpha and returns false, so the event still reaches
            // the click listener set below.
            itemView.setOnTouchListener((v, event) -> handlePressEffect(itemView, v, event));
            positionImage = itemView.findViewById(R.id.item_position_img);
            positionText = itemView.findViewById(R.id.item_position_tv);
            coverImage = itemView.findViewById(R.id.item_cover_img);
            bookNameText = itemView.findViewById(R.id.item_book_name_tv);
            bookStateText = itemView.findViewById(R.id.item_book_state_tv);
            classifyText = itemView.findViewById(R.id.item_book_classify_tv);
            sentimentText = itemView.findViewById(R.id.item_book_sentiment_tv);
            recommendGroup = itemView.findViewById(R.id.item_rank_right_recommend_group);
            recommendNumberText = itemView.findViewById(R.id.item_book_right_recommend_number_tv);
            recommendText = itemView.findViewById(R.id.item_book_right_recommend_tv);
            bottomRecommendText = itemView.findViewById(R.id.item_book_bottom_recommend_tv);
            recommendBg = itemView.findViewById(R.id.item_book_right_recommend_bg);
            recommendImage = itemView.findViewById(R.id.item_recommend_img);
            // Click handling is wired only if a listener was present when this holder was created.
            if (listener != null) {
                itemView.setOnClickListener(new ClickUtil.CheckDoubleClickListener(v -> dispatchBookClick(itemView, v)));
            }
        }

        /**
         * Refilled on every bind with exactly the bound book's ID.
         */
        public List<Integer> rankIds = new ArrayList<>();
        ImageView positionImage;
        TextView positionText;
        ImageView coverImage;
        TextView bookNameText;
        TextView bookStateText;
        TextView classifyText;
        TextView sentimentText;
        Group recommendGroup;
        ImageView recommendBg;
        ImageView recommendImage;
        TextView recommendNumberText;
        TextView recommendText;
        TextView bottomRecommendText;

        /**
         * Dims the row to 70% opacity while the touch is down or moving, and restores full opacity
         * on any other action, such as up or cancel. It returns false, so it never consumes the
         * event.
         */
        private static boolean handlePressEffect(View itemView, View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                itemView.setAlpha(0.7f);
            } else {
                itemView.setAlpha(1f);
            }
            return false;
        }

        /**
         * Reads the book from the tag set in bindItemViewHolder, so the click reports whichever
         * book is bound at that moment.
         */
        private void dispatchBookClick(View itemView, View v) {
            Object tag = itemView.getTag();
            if (tag instanceof h4.RankData.RankBook) {
                ((RankItemListener) listener).onBookClick((h4.RankData.RankBook) tag);
            }
        }
    }

    /**
     * Screening row. Its click reports the bound book and passes rootLayout as the view argument.
     */
    public class ScreeningViewHolder extends RecyclerView.ViewHolder {

        public ScreeningViewHolder(@NonNull View itemView) {
            super(itemView);

            leftText = itemView.findViewById(R.id.item_rank_screening_left_tv);
            rootLayout = itemView.findViewById(R.id.item_rank_screening_right_root);
            rightText = itemView.findViewById(R.id.item_rank_screening_tv);
            rightImage = itemView.findViewById(R.id.item_rank_screening_img);
            if (listener != null) {
                itemView.setOnClickListener(new ClickUtil.CheckDoubleClickListener(v -> dispatchItemClick(itemView, v)));
            }
        }

        TextView leftText;
        ConstraintLayout rootLayout;
        TextView rightText;
        ImageView rightImage;

        /**
         * rootLayout is handed to onScreeningClick instead of the clicked view v.
         */
        private void dispatchItemClick(View itemView, View v) {
            Object tag = itemView.getTag();
            if (tag instanceof h4.RankData.RankBook) {
                ((RankItemListener) listener).onScreeningClick((h4.RankData.RankBook) tag, rootLayout);
            }
        }
    }

    public class NoContentViewHolder extends RecyclerView.ViewHolder {
        public NoContentViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.view_no_content_layout);
        }

        RelativeLayout layout;
    }

    /**
     * Built for viewTypeBanner from the item_rank_banner layout.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.item_banner_img);
        }

        ImageView bannerImage;
    }

    /**
     * Footer row for load-more. The placeholder entry appended by setMoreEnabled supplies the tag
     * that its click checks.
     */
    public class MoreViewHolder extends RecyclerView.ViewHolder {
        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);

            moreText = itemView.findViewById(R.id.item_rank_more_tv);
            rootLayout = itemView.findViewById(R.id.item_rank_screening_right_root);
            moreImage = itemView.findViewById(R.id.item_rank_more_img);
            if (listener != null) {
                itemView.setOnClickListener(new ClickUtil.CheckDoubleClickListener(v -> dispatchMoreClick(itemView, v)));
            }
        }

        TextView moreText;
        ConstraintLayout rootLayout;
        ImageView moreImage;

        /**
         * The tag only gates the call; onMoreClick receives no book.
         */
        private void dispatchMoreClick(View itemView, View v) {
            Object tag = itemView.getTag();
            if (tag instanceof h4.RankData.RankBook) {
                ((RankItemListener) listener).onMoreClick();
            }
        }
    }

    /**
     * Every position reports a span size of 1, so in a GridLayoutManager each row takes one cell.
     * Other layout managers are left alone.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int pos) {
                    return 1;
                }
            });
        }
    }

    /**
     * Enables the header, stores the keyword as its title and refreshes the whole list; show is
     * stored in the inherited keywordVisible field.
     */
    public void setKeyword(String keyword, boolean show) {
        setHeaderEnabled(true);
        this.keyword = keyword;
        keywordVisible = show;
        notifyDataSetChanged();
    }

    /**
     * Both getters return the live backing list, placeholders included, so changes made through it
     * act on the adapter directly.
     */
    public List<h4.RankData.RankBook> getBooks() {
        return books;
    }

    public List<h4.RankData.RankBook> getAllBooks() {
        return books;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Styles the first four characters with colour, bold, italic and 5% larger size. text must be
     * at least four characters long, or setSpan throws. SPAN_INCLUSIVE_EXCLUSIVE makes text
     * inserted at the start take the style, while text added at the end does not.
     */
    private void applyHighlightSpan(String text, TextView textView) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_222222));
        StyleSpan italicSpan = new StyleSpan(Typeface.ITALIC);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.05f);
        spannableString.setSpan(colorSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(italicSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(boldSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
