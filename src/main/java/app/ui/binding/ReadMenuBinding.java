/*
 * Binds the read_menu layout: a ConstraintLayout root plus 36 public references to image and text
 * views, toolbars, a seek bar, containers and three included sub-layouts. inflate creates the tree
 * and passes its root to bind. bind looks up each required ID in a fixed order and stops at the
 * first missing one, reporting it by resource name. The included layouts are found as plain Views
 * and converted through their own binding classes mid-sequence. All fields are final and are set
 * once by the private constructor after every lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.CircularImageView;
import com.evveza.adreader.view.ToolBar;

public final class ReadMenuBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The same object as the public root field; getRoot returns this reference.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by ID back; several fields below also carry names that differ from their IDs.
     */
    @NonNull
    public final AppCompatImageView backButton;

    /**
     * The layout must declare a CircularImageView at book_cover_iv. Another class at this ID makes
     * the cast in bind throw ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final CircularImageView bookCoverIv;

    /**
     * Typed as plain View, so any view class at book_cover_night_mode is accepted without a cast.
     */
    @NonNull
    public final View bookCoverNightMode;

    @NonNull
    public final AppCompatImageView bookMark;

    @NonNull
    public final AppCompatImageView bookOption;

    /**
     * A binding object, not a View: bind locates the included root at brightness_menu and converts
     * it with BrightnessMenuBinding.bind.
     */
    @NonNull
    public final BrightnessMenuBinding brightnessMenu;

    /**
     * ToolBar is a custom view class shared by chapter, night and option, which differ only by
     * their IDs.
     */
    @NonNull
    public final ToolBar chapter;

    /**
     * Found by ID cl_progress_pop.
     */
    @NonNull
    public final ConstraintLayout progressPop;

    @NonNull
    public final AppCompatImageView closeIv;

    @NonNull
    public final AppCompatImageView downloadAllBook;

    @NonNull
    public final AppCompatTextView downloadAllBookTv;

    @NonNull
    public final ImageView ivWidgetExcVip;

    @NonNull
    public final AppCompatImageView listenBookIv;

    @NonNull
    public final ConstraintLayout listenerBookCl;

    @NonNull
    public final View listenerBookLine;

    @NonNull
    public final LinearLayout listenerBookVipRoot;

    /**
     * Found by ID ll_menu_bottom but typed ConstraintLayout. The cast succeeds only if the layout
     * declares that class at this ID.
     */
    @NonNull
    public final ConstraintLayout menuBottom;

    @NonNull
    public final ConstraintLayout mainMenu;

    @NonNull
    public final ConstraintLayout menuTopBg;

    /**
     * The binding of the included layout at more_option_menu, built by
     * ReadMenuMoreOptionBinding.bind.
     */
    @NonNull
    public final ReadMenuMoreOptionBinding moreOptionMenu;

    /**
     * A FrameLayout found by ID navigation_bar_height; only the view reference is held, not any
     * height value.
     */
    @NonNull
    public final FrameLayout navigationBarHeight;

    @NonNull
    public final AppCompatTextView nextChapter;

    @NonNull
    public final ToolBar night;

    @NonNull
    public final FrameLayout openVipContainer;

    @NonNull
    public final ImageFilterView openVipCover;

    @NonNull
    public final ImageFilterView openVipIv;

    @NonNull
    public final ToolBar option;

    /**
     * The binding of the included layout at option_menu, built by ReadMenuOptionBinding.bind.
     */
    @NonNull
    public final ReadMenuOptionBinding optionMenu;

    @NonNull
    public final AppCompatImageView playIv;

    @NonNull
    public final AppCompatTextView preChapter;

    /**
     * Never looked up: bind assigns the root view itself, so this field and getRoot() return the
     * same object.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Found by ID read_progress; no listener or range is set in this class.
     */
    @NonNull
    public final SeekBar readProgress;

    /**
     * Found by ID rl_status_bar and kept as a plain View, so any view class there is accepted.
     */
    @NonNull
    public final View statusBar;

    /**
     * Found by ID tv_bookshelf.
     */
    @NonNull
    public final AppCompatTextView bookshelfText;

    /**
     * Found by ID tv_progress_chapter; progressChapterName below comes from
     * tv_progress_chapter_name.
     */
    @NonNull
    public final AppCompatTextView progressChapter;

    @NonNull
    public final AppCompatTextView progressChapterName;

    private ReadMenuBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backButton,
            @NonNull CircularImageView bookCoverIv, @NonNull View bookCoverNightMode,
            @NonNull AppCompatImageView bookMark, @NonNull AppCompatImageView bookOption,
            @NonNull BrightnessMenuBinding brightnessMenu, @NonNull ToolBar chapter,
            @NonNull ConstraintLayout progressPop, @NonNull AppCompatImageView closeIv,
            @NonNull AppCompatImageView downloadAllBook, @NonNull AppCompatTextView downloadAllBookTv,
            @NonNull ImageView ivWidgetExcVip, @NonNull AppCompatImageView listenBookIv,
            @NonNull ConstraintLayout listenerBookCl, @NonNull View listenerBookLine,
            @NonNull LinearLayout listenerBookVipRoot, @NonNull ConstraintLayout menuBottom,
            @NonNull ConstraintLayout mainMenu, @NonNull ConstraintLayout menuTopBg,
            @NonNull ReadMenuMoreOptionBinding moreOptionMenu, @NonNull FrameLayout navigationBarHeight,
            @NonNull AppCompatTextView nextChapter, @NonNull ToolBar night,
            @NonNull FrameLayout openVipContainer, @NonNull ImageFilterView openVipCover,
            @NonNull ImageFilterView openVipIv, @NonNull ToolBar option,
            @NonNull ReadMenuOptionBinding optionMenu, @NonNull AppCompatImageView playIv,
            @NonNull AppCompatTextView preChapter, @NonNull ConstraintLayout root,
            @NonNull SeekBar readProgress, @NonNull View statusBar,
            @NonNull AppCompatTextView bookshelfText, @NonNull AppCompatTextView progressChapter,
            @NonNull AppCompatTextView progressChapterName) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.bookCoverIv = bookCoverIv;
        this.bookCoverNightMode = bookCoverNightMode;
        this.bookMark = bookMark;
        this.bookOption = bookOption;
        this.brightnessMenu = brightnessMenu;
        this.chapter = chapter;
        this.progressPop = progressPop;
        this.closeIv = closeIv;
        this.downloadAllBook = downloadAllBook;
        this.downloadAllBookTv = downloadAllBookTv;
        this.ivWidgetExcVip = ivWidgetExcVip;
        this.listenBookIv = listenBookIv;
        this.listenerBookCl = listenerBookCl;
        this.listenerBookLine = listenerBookLine;
        this.listenerBookVipRoot = listenerBookVipRoot;
        this.menuBottom = menuBottom;
        this.mainMenu = mainMenu;
        this.menuTopBg = menuTopBg;
        this.moreOptionMenu = moreOptionMenu;
        this.navigationBarHeight = navigationBarHeight;
        this.nextChapter = nextChapter;
        this.night = night;
        this.openVipContainer = openVipContainer;
        this.openVipCover = openVipCover;
        this.openVipIv = openVipIv;
        this.option = option;
        this.optionMenu = optionMenu;
        this.playIv = playIv;
        this.preChapter = preChapter;
        this.root = root;
        this.readProgress = readProgress;
        this.statusBar = statusBar;
        this.bookshelfText = bookshelfText;
        this.progressChapter = progressChapter;
        this.progressChapterName = progressChapterName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's own layout params are not resolved against any
        // container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so the inflater returns the new root rather than the parent; bind must
        // receive the read_menu root.
        View root = inflater.inflate(R.layout.read_menu, parent, false);
        // Attaching happens only after inflation and needs a non-null parent whenever the flag is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a bind failure can leave the view already added to
        // the parent.
        return bind(root);
    }

    @NonNull
    public static ReadMenuBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by resource name.
        int id;
        // Any break leaves this block with id holding the failed lookup. Only the first missing
        // view in this order is reported, even if later ones are absent too.
        missingId: {
            id = R.id.back;
            // findChildViewById searches beneath rootView; the cast assumes the class the layout
            // declares for this ID.
            AppCompatImageView backButton = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.book_cover_iv;
            CircularImageView bookCoverIv = (CircularImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bookCoverIv == null) {
                break missingId;
            }

            id = R.id.book_cover_night_mode;
            View bookCoverNightMode = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bookCoverNightMode == null) {
                break missingId;
            }

            id = R.id.book_mark;
            AppCompatImageView bookMark = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bookMark == null) {
                break missingId;
            }

            id = R.id.book_option;
            AppCompatImageView bookOption = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bookOption == null) {
                break missingId;
            }

            id = R.id.brightness_menu;
            // Found as a plain View because it is the root of an included layout; it is converted
            // to its binding right after.
            View brightnessMenu = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (brightnessMenu == null) {
                break missingId;
            }
            // Any exception from BrightnessMenuBinding.bind propagates from here, before the later
            // IDs in this method are checked.
            BrightnessMenuBinding binding_brightnessMenu = BrightnessMenuBinding.bind(brightnessMenu);

            id = R.id.chapter;
            ToolBar chapter = (ToolBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (chapter == null) {
                break missingId;
            }

            id = R.id.cl_progress_pop;
            ConstraintLayout progressPop = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressPop == null) {
                break missingId;
            }

            id = R.id.close_iv;
            AppCompatImageView closeIv = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.download_all_book;
            AppCompatImageView downloadAllBook = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (downloadAllBook == null) {
                break missingId;
            }

            id = R.id.download_all_book_tv;
            AppCompatTextView downloadAllBookTv = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (downloadAllBookTv == null) {
                break missingId;
            }

            id = R.id.iv_widget_exc_vip;
            ImageView ivWidgetExcVip = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivWidgetExcVip == null) {
                break missingId;
            }

            id = R.id.listen_book_iv;
            AppCompatImageView listenBookIv = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listenBookIv == null) {
                break missingId;
            }

            id = R.id.listener_book_cl;
            ConstraintLayout listenerBookCl = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listenerBookCl == null) {
                break missingId;
            }

            id = R.id.listener_book_line;
            View listenerBookLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listenerBookLine == null) {
                break missingId;
            }

            id = R.id.listener_book_vip_root;
            LinearLayout listenerBookVipRoot = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listenerBookVipRoot == null) {
                break missingId;
            }

            id = R.id.ll_menu_bottom;
            ConstraintLayout menuBottom = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (menuBottom == null) {
                break missingId;
            }

            id = R.id.main_menu;
            ConstraintLayout mainMenu = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (mainMenu == null) {
                break missingId;
            }

            id = R.id.menu_top_bg;
            ConstraintLayout menuTopBg = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (menuTopBg == null) {
                break missingId;
            }

            id = R.id.more_option_menu;
            // Like brightness_menu, this included root is fetched untyped and handed to its own
            // binding class.
            View moreOptionMenu = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (moreOptionMenu == null) {
                break missingId;
            }
            // Bound in place, so any failure in the nested bind stops this method before
            // navigation_bar_height is looked up.
            ReadMenuMoreOptionBinding binding_moreOptionMenu = ReadMenuMoreOptionBinding.bind(moreOptionMenu);

            id = R.id.navigation_bar_height;
            FrameLayout navigationBarHeight = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (navigationBarHeight == null) {
                break missingId;
            }

            id = R.id.next_chapter;
            AppCompatTextView nextChapter = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nextChapter == null) {
                break missingId;
            }

            id = R.id.night;
            ToolBar night = (ToolBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (night == null) {
                break missingId;
            }

            id = R.id.open_vip_container;
            FrameLayout openVipContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (openVipContainer == null) {
                break missingId;
            }

            id = R.id.open_vip_cover;
            ImageFilterView openVipCover = (ImageFilterView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (openVipCover == null) {
                break missingId;
            }

            id = R.id.open_vip_iv;
            ImageFilterView openVipIv = (ImageFilterView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (openVipIv == null) {
                break missingId;
            }

            id = R.id.option;
            ToolBar option = (ToolBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (option == null) {
                break missingId;
            }

            id = R.id.option_menu;
            View optionMenu = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (optionMenu == null) {
                break missingId;
            }
            // The third included layout; an exception here propagates before play_iv and the later
            // IDs are examined.
            ReadMenuOptionBinding binding_optionMenu = ReadMenuOptionBinding.bind(optionMenu);

            id = R.id.play_iv;
            AppCompatImageView playIv = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (playIv == null) {
                break missingId;
            }

            id = R.id.pre_chapter;
            AppCompatTextView preChapter = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (preChapter == null) {
                break missingId;
            }

            // No lookup, so this step can never take the missing-ID path. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.read_progress;
            SeekBar readProgress = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (readProgress == null) {
                break missingId;
            }

            id = R.id.rl_status_bar;
            View statusBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tv_bookshelf;
            AppCompatTextView bookshelfText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bookshelfText == null) {
                break missingId;
            }

            id = R.id.tv_progress_chapter;
            AppCompatTextView progressChapter = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressChapter == null) {
                break missingId;
            }

            id = R.id.tv_progress_chapter_name;
            AppCompatTextView progressChapterName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressChapterName == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Many neighbours share a
            // type, so a swap would still compile but would bind the wrong views.
            return new ReadMenuBinding((ConstraintLayout) rootView, backButton, bookCoverIv, bookCoverNightMode,
                    bookMark, bookOption, binding_brightnessMenu, chapter, progressPop, closeIv, downloadAllBook,
                    downloadAllBookTv, ivWidgetExcVip, listenBookIv, listenerBookCl, listenerBookLine,
                    listenerBookVipRoot, menuBottom, mainMenu, menuTopBg, binding_moreOptionMenu, navigationBarHeight,
                    nextChapter, night, openVipContainer, openVipCover, openVipIv, option, binding_optionMenu, playIv,
                    preChapter, root, readProgress, statusBar, bookshelfText, progressChapter, progressChapterName);
        }
        // getResourceName turns the recorded integer into a name such as "<package>:id/back" for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException with no partial binding returned, so callers get
        // either a complete object or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
