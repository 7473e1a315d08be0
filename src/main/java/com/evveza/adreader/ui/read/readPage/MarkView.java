/*
 * Shows the bookmark panel of the reading screen: a header with the book cover, name and state, a
 * notification switch, a sort toggle and a list of bookmarks. The bookmarks come from a
 * MarkEngine, which setCatalogListener takes from the CatalogListener. setCatalogListener must be
 * called before any bookmark can appear, because it supplies the engine and builds the adapter.
 * The theme number passed to setTheme selects colours and icons for the header, the rows and the
 * empty prompt; it is applied on the UI thread and kept in fields that the adapter reads each time
 * it binds a row. Jumps, deletes and order reversal go back to the listener and the engine, while
 * the notification switch updates ReadSettingManager flags and writes the book's push state to the
 * database on a background thread.
 */
package com.evveza.adreader.ui.read.readPage;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.model.BookMarkItem;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.read.MarkEngine;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.view.ConfirmDialog;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.util.Util;
import com.evveza.data.database.AppDatabase;
import imageload.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Implements View.OnClickListener only for the notification image and text. The other clickable
 * views are wired with method references in bindClickListeners.
 */
public class MarkView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Header background and header divider, both recoloured in applyListTheme for each handled
     * theme.
     */
    private View headBgView, headLineView;
    private ImageFilterView bookCoverView;// 书封view
    private AppCompatImageView arrowView;// 跳转书籍详情箭头
    private AppCompatTextView bookNameView;// 书籍名称view
    private TextView bookStateView;// 书籍状态
    private RecyclerView markListView;// 书签列表
    private Group emptyGroup;// 空提示View
    private AppCompatImageView emptyImageView;// 空提示图标
    private TextView emptyPromptView1, emptyPromptView2;// 空提示内文提示
    private TextView sortTextView;// 目录排序textView
    private ImageView sortIconView;// 目录排序iconView
    private ImageView pushImageView;// 推送开关
    private TextView pushTextView;// 推送开关
    private Group pushGroup;

    /**
     * Theme number stored by setTheme. Values 1 to 8 are handled, with 7 styled like 2 and 8
     * styled like 4. Any other value, including the initial 0, matches no case, so the earlier
     * colours and icons stay in place.
     */
    private int themeStyle;
    /**
     * Row colour resource ids that MarkAdapter reads at bind time, so a change only shows once
     * rows are rebound. applyThemeColors posts refreshList for that reason. The initial values
     * equal those of theme 2.
     */
    private int titleColor = R.color.color_462E0C;
    private int describeColor = R.color.color_716145;
    private int timeColor = R.color.color_B9A685;
    private int lineColor = R.color.color_F4E9CE;
    /**
     * Opacity of each row's title, description and time: 1.0 for VIP users and 0.8 otherwise, set
     * in setTheme.
     */
    private float contentAlpha = 1.0f;
    /**
     * Switch icons and text colour for the current theme. They stay 0 until applyListTheme runs
     * with a handled theme, and getPushIcon returns them as they are.
     */
    private int pushOffIcon = 0;
    private int pushOnIcon = 0;
    private int pushTextColor = 0;

    /**
     * Context from the constructor. onClick opens the system settings page only when this is an
     * Activity.
     */
    private Context context;
    private CatalogView.CatalogListener catalogListener;
    private MarkAdapter adapter;
    private MarkEngine markEngine;

    /**
     * Set by setBookData and used as the key in event reports and in the database update of the
     * book's push state.
     */
    private int bookId;
    /**
     * Set by setTrace and only passed into the event parameters of the notification switch.
     */
    private String trace;

    /**
     * Inflates mark_list into this layout, caches the child views and wires their clicks. Theme,
     * book data and listener arrive later through setters, and until setCatalogListener runs there
     * is no engine and no adapter.
     */
    public MarkView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.mark_list, this);
        headBgView = findViewById(R.id.head_bg_v);
        headLineView = findViewById(R.id.head_line_v);
        bookCoverView = findViewById(R.id.book_cover_iv);
        arrowView = findViewById(R.id.arrow_iv);
        bookNameView = findViewById(R.id.book_name_tv);
        bookStateView = findViewById(R.id.book_state_tv);
        markListView = findViewById(R.id.mark_list_rv);
        emptyGroup = findViewById(R.id.mark_empty_group);
        emptyImageView = findViewById(R.id.mark_empty_iv);
        emptyPromptView1 = findViewById(R.id.tv_no_mark_prompt1);
        emptyPromptView2 = findViewById(R.id.tv_no_mark_prompt2);
        sortTextView = findViewById(R.id.sort_tv);
        sortIconView = findViewById(R.id.sort_iv);
        pushImageView = findViewById(R.id.chapter_view_push_img);
        pushTextView = findViewById(R.id.chapter_view_push_tv);
        pushGroup = findViewById(R.id.chapter_view_push_tv_group);
        bindClickListeners();
    }

    /**
     * 根据主题设置书签整体Theme
     */
    private void refreshTheme() {
        // applyListTheme runs first because it sets the switch icons it then uses.
        // applyThemeColors updates the row colours and posts a list reload, and applyEmptyTheme
        // recolours the empty prompt.
        applyListTheme();
        applyThemeColors();
        applyEmptyTheme();

        // 切换目录图标
        if (markEngine != null)
            sortIconView.setImageResource(getCatalogIcon(markEngine.isPositiveOrder() ? "pos" : "neg"));
    }

    /**
     * 根据主题设置书签列表Theme
     */
    private void applyListTheme() {
        // Each case recolours the header, list background, book name, state text and sort label,
        // and picks the arrow and the on/off switch icons for that theme.
        switch (themeStyle) {
            case 2: // 羊皮卷
            case 7:
                headBgView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), R.color.color_F8EBCD));
                headLineView.setBackgroundColor(ContextCompat.getColor(headLineView.getContext(), R.color.color_EDDDB9));
                markListView.setBackgroundColor(ContextCompat.getColor(markListView.getContext(), R.color.color_FCF1D8));
                bookNameView.setTextColor(ContextCompat.getColor(bookNameView.getContext(), R.color.color_462E0C));
                bookStateView.setTextColor(ContextCompat.getColor(bookStateView.getContext(), R.color.color_B9A685));
                sortTextView.setTextColor(ContextCompat.getColor(sortTextView.getContext(), R.color.color_462E0C));
                arrowView.setImageResource(R.drawable.vector_arrow_parchment);
                pushOffIcon = R.drawable.vector_switch_off_parchment;
                pushOnIcon = R.drawable.vector_switch_on_parchment;
                pushTextColor = R.color.color_462E0C;
                break;
            case 3: // 灰色
                headBgView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), R.color.color_E9E9E9));
                headLineView.setBackgroundColor(ContextCompat.getColor(headLineView.getContext(), R.color.color_D9D9D9));
                markListView.setBackgroundColor(ContextCompat.getColor(markListView.getContext(), R.color.color_F6F6F6));
                bookNameView.setTextColor(ContextCompat.getColor(bookNameView.getContext(), R.color.color_462E0C));
                bookStateView.setTextColor(ContextCompat.getColor(bookStateView.getContext(), R.color.color_999999));
                sortTextView.setTextColor(ContextCompat.getColor(sortTextView.getContext(), R.color.color_444444));
                arrowView.setImageResource(R.drawable.vector_arrow_gray);
                pushOffIcon = R.drawable.vector_switch_off_gray;
                pushOnIcon = R.drawable.vector_switch_on_gray;
                pushTextColor = R.color.color_444444;
                break;
            case 4: // 粉色
            case 8:
                headBgView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), R.color.color_FDE4E1));
                headLineView.setBackgroundColor(ContextCompat.getColor(headLineView.getContext(), R.color.color_EDCBC7));
                markListView.setBackgroundColor(ContextCompat.getColor(markListView.getContext(), R.color.color_FFEFED));
                bookNameView.setTextColor(ContextCompat.getColor(bookNameView.getContext(), R.color.color_4D1A23));
                bookStateView.setTextColor(ContextCompat.getColor(bookStateView.getContext(), R.color.color_BF948E));
                sortTextView.setTextColor(ContextCompat.getColor(sortTextView.getContext(), R.color.color_4D1A23));
                arrowView.setImageResource(R.drawable.vector_arrow_pink);
                pushOffIcon = R.drawable.vector_switch_off_pink;
                pushOnIcon = R.drawable.vector_switch_on_pink;
                pushTextColor = R.color.color_4D1A23;
                break;
            case 5: // 棕色
                headBgView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), R.color.color_2E2926));
                headLineView.setBackgroundColor(ContextCompat.getColor(headLineView.getContext(), R.color.color_49423F));
                markListView.setBackgroundColor(ContextCompat.getColor(markListView.getContext(), R.color.color_2E2620));
                bookNameView.setTextColor(ContextCompat.getColor(bookNameView.getContext(), R.color.color_B4A79F));
                bookStateView.setTextColor(ContextCompat.getColor(bookStateView.getContext(), R.color.color_68605B));
                sortTextView.setTextColor(ContextCompat.getColor(sortTextView.getContext(), R.color.color_B4A79F));
                arrowView.setImageResource(R.drawable.vector_arrow_brown);
                pushOffIcon = R.drawable.vector_switch_off_brown;
                pushOnIcon = R.drawable.vector_switch_on_brown;
                pushTextColor = R.color.color_B4A79F;
                break;
            case 1: // 绿色
                headBgView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), R.color.color_D6E4C8));
                headLineView.setBackgroundColor(ContextCompat.getColor(headLineView.getContext(), R.color.color_C7DAB5));
                markListView.setBackgroundColor(ContextCompat.getColor(markListView.getContext(), R.color.color_E0EDD3));
                bookNameView.setTextColor(ContextCompat.getColor(bookNameView.getContext(), R.color.color_262C1F));
                bookStateView.setTextColor(ContextCompat.getColor(bookStateView.getContext(), R.color.color_929F85));
                sortTextView.setTextColor(ContextCompat.getColor(sortTextView.getContext(), R.color.color_262C1F));
                arrowView.setImageResource(R.drawable.vector_arrow_green);
                pushOffIcon = R.drawable.vector_switch_off_green;
                pushOnIcon = R.drawable.vector_switch_on_green;
                pushTextColor = R.color.color_262C1F;
                break;
            case 6: // 夜间
                headBgView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), R.color.color_2C2C2C));
                headLineView.setBackgroundColor(ContextCompat.getColor(headBgView.getContext(), R.color.color_363636));
                markListView.setBackgroundColor(ContextCompat.getColor(markListView.getContext(), R.color.color_222222));
                bookNameView.setTextColor(ContextCompat.getColor(bookNameView.getContext(), R.color.color_707070));
                bookStateView.setTextColor(ContextCompat.getColor(bookStateView.getContext(), R.color.color_4F4F4F));
                sortTextView.setTextColor(ContextCompat.getColor(sortTextView.getContext(), R.color.color_707070));
                arrowView.setImageResource(R.drawable.vector_arrow_night);
                pushOffIcon = R.drawable.vector_switch_off_night;
                pushOnIcon = R.drawable.vector_switch_on_night;
                pushTextColor = R.color.color_707070;
                break;
        }
        // After the switch, the icon is chosen from ReadSettingManager.pushState, where 1 means
        // on, using the icons the case above just stored. This keeps the switch in the new theme's
        // style.
        YYLog.logE("pushState", "书签setColor == " + ReadSettingManager.getInstance().pushState);
        pushImageView.setImageResource(getPushIcon(ReadSettingManager.getInstance().pushState == 1));
        pushTextView.setTextColor(ContextCompat.getColor(pushTextView.getContext(), pushTextColor));
    }

    /**
     * 主题样式：描述、时间颜色、分割线颜色
     */
    private void applyThemeColors() {
        // Only updates the colour fields. The visible rows pick them up when refreshList makes the
        // adapter rebind.
        switch (themeStyle) {
            case 2: // 羊皮卷
            case 7:
                titleColor = R.color.color_462E0C;
                describeColor = R.color.color_716145;
                timeColor = R.color.color_B9A685;
                lineColor = R.color.color_F4E9CE;
                break;
            case 3: // 灰色
                titleColor = R.color.color_222222;
                describeColor = R.color.color_666666;
                timeColor = R.color.color_999999;
                lineColor = R.color.color_EEEEEE;
                break;
            case 4: // 粉色
            case 8:
                titleColor = R.color.color_4D1A23;
                describeColor = R.color.color_9F5F57;
                timeColor = R.color.color_BF948E;
                lineColor = R.color.color_F8E0DD;
                break;
            case 5: // 棕色
                titleColor = R.color.color_B4A79F;
                describeColor = R.color.color_988D88;
                timeColor = R.color.color_68605B;
                lineColor = R.color.color_413A37;
                break;
            case 1: // 绿色
                titleColor = R.color.color_282A27;
                describeColor = R.color.color_67715C;
                timeColor = R.color.color_80867A;
                lineColor = R.color.color_D8E6CA;
                break;
            case 6: // 夜间
                titleColor = R.color.color_707070;
                describeColor = R.color.color_565656;
                timeColor = R.color.color_3A3A3A;
                lineColor = R.color.color_282828;
                break;
        }
        // Posted rather than run directly, so the reload happens on the list's message queue after
        // the current work.
        refreshList();
    }

    /**
     * 根据主题样式设置空提示图片颜色
     */
    private void applyEmptyTheme() {
        // Recolours the empty-state picture and both prompt lines. Its visibility is decided
        // separately in initAdapter and refreshMarkList.
        switch (themeStyle) {
            case 2: // 羊皮卷
            case 7:
                emptyImageView.setImageResource(R.drawable.ic_parchment_mark_empty);
                emptyPromptView1.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_715E40));
                emptyPromptView2.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_B9A685));
                break;
            case 3: // 灰色
                emptyImageView.setImageResource(R.drawable.ic_gray_mark_empty);
                emptyPromptView1.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_666666));
                emptyPromptView2.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_999999));
                break;
            case 4: // 粉色
            case 8:
                emptyImageView.setImageResource(R.drawable.ic_pink_mark_empty);
                emptyPromptView1.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_9F5F57));
                emptyPromptView2.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_BF948E));
                break;
            case 5: // 棕色
                emptyImageView.setImageResource(R.drawable.ic_brown_mark_empty);
                emptyPromptView1.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_988D88));
                emptyPromptView2.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_68605B));
                break;
            case 1: // 绿色
                emptyImageView.setImageResource(R.drawable.ic_green_mark_empty);
                emptyPromptView1.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_282A27));
                emptyPromptView2.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_80867A));
                break;
            case 6: // 夜间
                emptyImageView.setImageResource(R.drawable.ic_night_mark_empty);
                emptyPromptView1.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_565656));
                emptyPromptView2.setTextColor(ContextCompat.getColor(emptyPromptView1.getContext(), R.color.color_3A3A3A));
                break;
        }
    }

    /**
     * Reverses the adapter's current list in place instead of fetching it again, then flips the
     * engine's order flag, which drives the icon and label. It does nothing before an adapter
     * exists, which is also the case when the list was empty at init. For example, rows [A, B, C]
     * become [C, B, A], and notifyDataSetChanged rebinds every row so the per-chapter title and
     * divider rules are worked out again in the new order.
     */
    private void reverseChapterOrder() {
        if (markEngine == null || adapter == null) return;
        Collections.reverse(adapter.getData());
        markEngine.switchOrder();
        sortIconView.setImageResource(getCatalogIcon(markEngine.isPositiveOrder() ? "pos" : "neg"));
        sortTextView.setText(sortTextView.getContext().getString(markEngine.isPositiveOrder() ? R.string.book_detail_chapter_zheng : R.string.reverse_order));
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the icon for the current theme, as last stored by applyListTheme.
     */
    private int getPushIcon(boolean pushOpen) {
        return pushOpen ? pushOnIcon : pushOffIcon;
    }

    /**
     * Binds BookMarkItem rows to mark_list_item. It reads the outer view's colour fields and
     * contentAlpha at bind time, so theme changes need a rebind to show.
     */
    private class MarkAdapter extends BaseQuickAdapter<BookMarkItem, MarkAdapter.MarkViewHolder> {

        public MarkAdapter() {
            super(R.layout.mark_list_item);
        }

        @Override
        protected void convert(@NonNull MarkAdapter.MarkViewHolder holder, BookMarkItem entity) {
            holder.setText(R.id.title, entity.getChapterName())
                    .setTextColor(R.id.title, ContextCompat.getColor(EvveZaApplication.getContext(), titleColor))
                    .setText(R.id.describe, entity.getMarkName())
                    .setTextColor(R.id.describe, ContextCompat.getColor(EvveZaApplication.getContext(), describeColor))
                    .setBackgroundColor(R.id.line_v, ContextCompat.getColor(EvveZaApplication.getContext(), lineColor));

            holder.getView(R.id.title).setAlpha(contentAlpha);
            holder.getView(R.id.describe).setAlpha(contentAlpha);

            holder.itemView.setTag(entity);
            // The time line is shown only when a creation time exists. It is formatted as
            // yyyy-MM-dd HH:mm:ss with the CHINA locale, using a new formatter on every bind.
            Date createTime = entity.getCreateTime();
            if (createTime != null) {
                holder.setVisible(R.id.create_time, true);
                holder.setText(R.id.create_time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(createTime))
                        .setTextColor(R.id.create_time, ContextCompat.getColor(EvveZaApplication.getContext(), timeColor));
                holder.getView(R.id.create_time).setAlpha(contentAlpha);
            } else {
                holder.setVisible(R.id.create_time, false);
            }

            // Grouping depends on the row's position in the data. If the entity is not found
            // (position below 0), the title and divider keep whatever visibility the reused row
            // last had.
            List<BookMarkItem> items = getData();
            int position = getItemPosition(entity);
            if (position < 0) return;

            // 同一章节的书签只显示第一条的标题
            if (position == 0) {
                holder.setGone(R.id.title, false);
            } else if (entity.getChapterIndex() == items.get(position - 1).getChapterIndex()) {
                holder.setGone(R.id.title, true);
            } else {
                holder.setGone(R.id.title, false);
            }

            // 同一章节的书签只在最后一条下显示分割线
            if (position == items.size() - 1) {
                holder.setGone(R.id.line_v, false);
            } else if (position + 1 < items.size() && entity.getChapterIndex() == items.get(position + 1).getChapterIndex()) {
                holder.setGone(R.id.line_v, true);
            } else {
                holder.setGone(R.id.line_v, false);
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 when the adapter has no data list, so the list never reads size() on null.
            if (getData() == null) {
                return 0;
            }
            return getData().size();
        }

        class MarkViewHolder extends BaseViewHolder {
            View itemView;

            public MarkViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
            }
        }
    }

    /**
     * With no engine or an empty bookmark list, this only shows the empty prompt and creates no
     * adapter. Otherwise it creates the adapter once, attaches a vertical LinearLayoutManager,
     * loads the engine's display list and binds the click and long-click handlers. It runs from
     * setCatalogListener and again from refreshMarkList while the adapter is still null, so the
     * first non-empty reload builds it.
     */
    private void initAdapter() {
        if (markEngine == null || markEngine.getMarkList().size() <= 0) {
            emptyGroup.setVisibility(VISIBLE);
        } else {
            if (adapter == null) {
                adapter = new MarkAdapter();
            }
            markListView.setLayoutManager(new LinearLayoutManager(markListView.getContext()));
            markListView.setAdapter(adapter);
            adapter.setList(markEngine.getDisplayMarkList());
            adapter.setOnItemClickListener(this::onItemClick);
            adapter.setOnItemLongClickListener(this::onItemLongClick);
        }
    }

    /**
     * The cover, name and arrow all lead to the book detail page. The sort text and icon both
     * reverse the order. The notification image and text both go to onClick(View).
     */
    private void bindClickListeners() {
        bookCoverView.setOnClickListener(this::onCoverClick);
        bookNameView.setOnClickListener(this::onBookNameClick);
        arrowView.setOnClickListener(this::onArrowClick);
        sortTextView.setOnClickListener(this::onSortTextClick);
        sortIconView.setOnClickListener(this::onSortIconClick);
        pushImageView.setOnClickListener(this);
        pushTextView.setOnClickListener(this);
    }

    /**
     * Reads the bookmark from the row tag set in convert and passes it to the listener to jump
     * there. It then reports event "12-46-5" with empty parameters.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object markObj = view.getTag();
        catalogListener.gotoMark((BookMarkItem) markObj);
        EventTracker.getInstance().reportEvent("12-46-5", "click", new HashMap<>());
    }

    /**
     * Opens a confirm dialog and returns true so the long press is consumed and no normal click
     * follows. The cast requires this view to have been created with an Activity context.
     */
    private boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ConfirmDialog.show((Activity) getContext(), null,
                Util.Str.getSafeStr(R.string.delete_and_clear_mark), "",
                (which -> onDeleteMenuSelected(view, which))
        );
        return true;
    }

    /**
     * A negative choice is ignored. 0 deletes only the bookmark tagged on the long-pressed row, 1
     * clears all bookmarks, and any other value does nothing. Each action posts a list reload and
     * asks the listener to check the top bookmark again.
     */
    private void onDeleteMenuSelected(View view, int which) {
        if (which < 0) return;
        if (which == 0) {
            markEngine.deleteMark(getContext(), (BookMarkItem) view.getTag());
            refreshList();
            catalogListener.checkTopMark();
        } else if (which == 1) {
            markEngine.clearMarks(getContext());
            refreshList();
            catalogListener.checkTopMark();
        }
    }

    private void onCoverClick(View v) {
        catalogListener.toBookDetailPage();
    }

    private void onBookNameClick(View v) {
        catalogListener.toBookDetailPage();
    }

    private void onArrowClick(View v) {
        catalogListener.toBookDetailPage();
    }

    private void onSortTextClick(View v) {
        reverseChapterOrder();
    }

    private void onSortIconClick(View v) {
        reverseChapterOrder();
    }

    /**
     * When latestChapterId is 0, the state line uses the serialize_to_name string with bookType.
     * Otherwise it uses end_count_chapter with status turned into text. Both branches hide the
     * notification group.
     */
    public void showChapterInfo(String bookType, int status, int latestChapterId) {
        if (latestChapterId == 0) {
            bookStateView.setText(getResources().getString(R.string.serialize_to_name, bookType));
            pushGroup.setVisibility(GONE);
        } else {
            bookStateView.setText(bookStateView.getContext().getString(R.string.end_count_chapter, String.valueOf(status)));
            pushGroup.setVisibility(GONE);
        }
    }

    /**
     * 设置主题样式
     */
    public void setTheme(int theme, boolean isVip) {
        // The theme number and opacity are stored at once, while the view work is handed to
        // YYHandler.runOnUi. Any exception thrown here is caught and printed.
        themeStyle = theme;
        try {
            if (isVip)
                contentAlpha = 1.0f;
            else
                contentAlpha = 0.8f;
            YYHandler.getInstance().runOnUi(this::applyThemeOnUi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步推送开关图标
     */
    public void refreshPushState() {
        // Repaints only the switch icon from ReadSettingManager.pushState. The text colour is left
        // alone, and the icons are those from the last theme application.
        YYLog.logE("pushState", "阅读页同步书签通知状态 == " + ReadSettingManager.getInstance().pushState);
        pushImageView.setImageResource(getPushIcon(ReadSettingManager.getInstance().pushState == 1));
    }

    /**
     * Any icon value other than "pos", null included, selects the reverse-order drawable. Themes 7
     * and 8 share the drawables of 2 and 4, and a theme outside 1 to 8 returns -1.
     */
    public int getCatalogIcon(String icon) {
        if (themeStyle == 1) {
            if ("pos".equals(icon)) {
                return R.drawable.vector_catalog_green_pos;
            } else {
                return R.drawable.vector_catalog_green_neg;
            }
        } else if (themeStyle == 2 || themeStyle == 7) {
            if ("pos".equals(icon)) {
                return R.drawable.vector_catalog_yellow_pos;
            } else {
                return R.drawable.vector_catalog_yellow_neg;
            }
        } else if (themeStyle == 3) {
            if ("pos".equals(icon)) {
                return R.drawable.vector_catalog_gray_pos;
            } else {
                return R.drawable.vector_catalog_gray_neg;
            }
        } else if (themeStyle == 4 || themeStyle == 8) {
            if ("pos".equals(icon)) {
                return R.drawable.vector_catalog_pink_pos;
            } else {
                return R.drawable.vector_catalog_pink_neg;
            }
        } else if (themeStyle == 5) {
            if ("pos".equals(icon)) {
                return R.drawable.vector_catalog_brown_pos;
            } else {
                return R.drawable.vector_catalog_brown_neg;
            }
        } else if (themeStyle == 6) {
            if ("pos".equals(icon)) {
                return R.drawable.vector_catalog_night_pos;
            } else {
                return R.drawable.vector_catalog_night_neg;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        // Only the notification image and text are handled here. Repeated taps that ClickUtil
        // reports as a fast double click are ignored.
        switch (v.getId()) {

            case R.id.chapter_view_push_img:
            case R.id.chapter_view_push_tv:
                if (ClickUtil.isFastDoubleClick()) return;
                YYLog.logE("pushState", "书签点击通知开关 == ");
                // A pushState of 0 means the switch is off, so this tap turns it on. It reports
                // event type 1, stores the agree flag and sets the book's push flag to 1 before
                // checking whether the system allows notifications for the app.
                if (ReadSettingManager.getInstance().pushState == 0) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "1");//用户操作类型 1：开启通知  2：关闭通知
                    EventTracker.getInstance().reportEvent("12-60-2", "click", EventTracker.getInstance().buildEventParams(bookId, trace, params));
                    //这只是进入 app 后同意通知权限的标志位 true:同意 false:拒绝
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_agree_push", true);
                    ReadSettingManager.getInstance().bookPushState = 1;// 直接修改书籍push开关
                    boolean pushOpen = JsonUtil.isNotificationEnabled(EvveZaApplication.getContext());
                    YYLog.logE("pushState", "书签开启通知 设置通知开关状态 == " + pushOpen);//true:开启 false:关闭
                    // If system notifications are off, it opens the app's notification settings
                    // when the context is an Activity and raises needRefreshPushState. It then
                    // saves the book flag and returns without setting pushState or repainting, so
                    // the icon stays off until refreshPushState runs.
                    if (!pushOpen) {
                        if (context instanceof Activity) {
                            YYLog.logE("pushState", "书签开启通知 跳往设置页 == ");
                            ReadSettingManager.getInstance().needRefreshPushState = true;//刷新阅读页设置状态标志位
                            JsonUtil.openSettingsPage((Activity) context, Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        }
                        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
                            @Override
                            public void run() {
                                YYLog.logE("pushState", "目录开启通知 跳往设置页 更新书籍开关 == " + ReadSettingManager.getInstance().bookPushState);
                                AppDatabase.getInstance().getReadHistoryDao().updatePushState(bookId, ReadSettingManager.getInstance().bookPushState);
                            }
                        });
                        return;
                    } else {
                        // Notifications are already allowed, so the global state turns on directly
                        // and the code falls through to the shared save and repaint below.
                        ReadSettingManager.getInstance().pushState = 1;
                    }

                } else {
                    // Turning off needs no system check: both the book flag and the global state
                    // go to 0, and event type 2 is reported.
                    YYLog.logE("pushState", "书签关闭通知  只需更新书籍push开关状态 == ");
                    ReadSettingManager.getInstance().bookPushState = 0;
                    ReadSettingManager.getInstance().pushState = 0;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "2");//用户操作类型 2：关闭通知
                    EventTracker.getInstance().reportEvent("12-60-2", "click", EventTracker.getInstance().buildEventParams(bookId, trace, params));
                }
                // Both the turn-on and turn-off paths save the book's push state on a background
                // task with HIGH priority. The runnable reads bookPushState when it runs, not when
                // it is submitted.
                DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
                    @Override
                    public void run() {
                        YYLog.logE("pushState", "目录开启通知 正常更新数据库 更新书籍开关 == " + ReadSettingManager.getInstance().bookPushState);
                        AppDatabase.getInstance().getReadHistoryDao().updatePushState(bookId, ReadSettingManager.getInstance().bookPushState);
                    }
                });
                // Repaints the icon from the new pushState, then tells the listener so it can
                // match its own state.
                pushImageView.setImageResource(getPushIcon(ReadSettingManager.getInstance().pushState == 1));
                if (catalogListener != null) {
                    catalogListener.changePushState();
                }
                break;
        }
    }

    /**
     * A null book is ignored. Otherwise bookId is always updated, while an empty name or cover
     * leaves the current text or image as it was. The name is shortened with
     * AppInstallUtil.truncateText at length 18.
     */
    public void setBookData(BookShelfItem book) {
        if (book == null) return;
        bookId = book.getBookId();
        if (!TextUtils.isEmpty(book.getBookName()))
            bookNameView.setText(AppInstallUtil.truncateText(book.getBookName(), 18));
        if (!TextUtils.isEmpty(book.getBookCover())) {
            ImageLoader.loadCover(bookCoverView.getContext(), book.getBookCover(), bookCoverView);
        }
    }

    /**
     * Only a non-null listener replaces the engine and rebuilds the adapter, so passing null keeps
     * the old engine and list.
     */
    public void setCatalogListener(CatalogView.CatalogListener catalogListener) {
        this.catalogListener = catalogListener;
        if (catalogListener != null) {
            markEngine = catalogListener.getMarkEngine();
            initAdapter();
        }
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    // 刷新书签列表
    public void refreshList() {
        // Posts the reload to the list's message queue, so callers such as applyThemeColors and
        // the delete handler do not touch the adapter inline.
        markListView.post(this::refreshMarkList);
    }

    // 刷新书签列表内容
    private void refreshMarkList() {
        // Returns early without an engine or list. Otherwise it shows the empty prompt only for
        // zero bookmarks, creates the adapter on the first non-empty call, and after that replaces
        // its data with the engine's display list.
        if (markEngine == null || markEngine.getMarkList() == null) return;
        emptyGroup.setVisibility(markEngine.getMarkList().size() > 0 ? GONE : VISIBLE);
        if (adapter == null) {
            initAdapter();
        } else {
            adapter.setList(markEngine.getDisplayMarkList());
        }
    }

    /**
     * Wrapper passed to runOnUi so that refreshTheme runs through a method reference.
     */
    private void applyThemeOnUi() {
        refreshTheme();
    }


}
