/*
 * Holds typed references to the thirty-four child views of the module_fragment_main_book_shelf
 * layout, whose root is a RelativeLayout. Both inflate overloads inflate that layout and then call
 * bind, and bind can also be given a view inflated elsewhere. bind looks up each child by resource
 * id, casts it to its field's type and hands all of them to the private constructor. Binding stops
 * at the first child that cannot be found and throws a NullPointerException naming that id, so no
 * instance is ever built with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hkyoyo.novel.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.ui.signin.SubscribeSignInView;
import com.evveza.adreader.view.YYBiTextView;
import com.evveza.adreader.view.YYImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Fields are public and final, so callers read views directly and cannot rebind them. Binding a
 * new layout needs a new instance from bind.
 */
public final class BookShelfBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as RelativeLayout rather
     * than plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * YYImageView types six fields in this class, and bind casts the view under each of those ids
     * to it.
     */
    @NonNull
    public final YYImageView bookShelfFloatingClose;

    @NonNull
    public final YYImageView bookShelfFloatingIcon;

    @NonNull
    public final FrameLayout bookShelfFloatingIconGroup;

    /**
     * bind casts the view with this id to RecyclerView, so the layout must declare that class or a
     * subclass under it.
     */
    @NonNull
    public final RecyclerView bookShelfRecyclerview;

    /**
     * Any other class under this id makes the cast in bind throw ClassCastException instead of the
     * missing-view NullPointerException.
     */
    @NonNull
    public final SmartRefreshLayout bookShelfRefreshLayout;

    @NonNull
    public final ImageView bookShelfSlideToTop;

    /**
     * editMenu is a RelativeLayout while the fields after it have their own types. The binding
     * records only types and ids, and keeps no record of which view contains which.
     */
    @NonNull
    public final RelativeLayout editMenu;

    /**
     * YYBiTextView types three fields: editMenuCancel, editMenuChose and tvEditMenuDelete.
     */
    @NonNull
    public final YYBiTextView editMenuCancel;

    @NonNull
    public final YYBiTextView editMenuChose;

    /**
     * editMenuDelete and tvEditMenuDelete are separate views under separate ids and of different
     * types: one is an image view and the other a text view.
     */
    @NonNull
    public final YYImageView editMenuDelete;

    @NonNull
    public final FrameLayout flSign;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final ImageView ivNoBooksImg;

    @NonNull
    public final ImageView ivSignBg;

    @NonNull
    public final ImageView ivSignEntrance;

    @NonNull
    public final YYImageView ivTopYunBookshelf;

    @NonNull
    public final LinearLayout llActionContainer;

    @NonNull
    public final LinearLayout llReadTimeContainer;

    @NonNull
    public final RelativeLayout rlNoBooks;

    /**
     * This field and rlNoBooksTipsBtn are AppCompatTextView instances, not layouts, even though
     * rlNoBooks beside them is a RelativeLayout.
     */
    @NonNull
    public final AppCompatTextView rlNoBooksContent;

    @NonNull
    public final AppCompatTextView rlNoBooksTipsBtn;

    @NonNull
    public final RelativeLayout rlTopMain;

    /**
     * bind needs the layout to declare a SubscribeSignInView, or a subclass, under sign_in_view.
     */
    @NonNull
    public final SubscribeSignInView signInView;

    @NonNull
    public final AppCompatTextView topBarBookShelfLeft;

    @NonNull
    public final AppCompatTextView topBarBookShelfReadTime;

    @NonNull
    public final AppCompatTextView topBarBookShelfRight;

    @NonNull
    public final YYImageView topBarRButton;

    @NonNull
    public final YYImageView topBarRMore;

    /**
     * Typed as AppCompatTextView, so through this field callers get no EditText methods.
     */
    @NonNull
    public final AppCompatTextView topBarRightEdittext;

    @NonNull
    public final RelativeLayout topBarRightLayout;

    @NonNull
    public final YYBiTextView tvEditMenuDelete;

    @NonNull
    public final AppCompatTextView tvShelfEdit;

    @NonNull
    public final AppCompatTextView tvShelfStyle;

    /**
     * The only field typed as plain View, so bind assigns it without a cast and accepts any view
     * class under view_shelf_line.
     */
    @NonNull
    public final View viewShelfLine;

    /**
     * Private and called only from bind after every lookup has succeeded. The parameters follow
     * the same order as the lookups, so adding a view means updating the field, this signature,
     * the assignments and the call in bind together.
     */
    private BookShelfBinding(@NonNull RelativeLayout rootView, @NonNull YYImageView bookShelfFloatingClose,
                             @NonNull YYImageView bookShelfFloatingIcon,
                             @NonNull FrameLayout bookShelfFloatingIconGroup,
                             @NonNull RecyclerView bookShelfRecyclerview,
                             @NonNull SmartRefreshLayout bookShelfRefreshLayout,
                             @NonNull ImageView bookShelfSlideToTop, @NonNull RelativeLayout editMenu,
                             @NonNull YYBiTextView editMenuCancel, @NonNull YYBiTextView editMenuChose,
                             @NonNull YYImageView editMenuDelete, @NonNull FrameLayout flSign,
                             @NonNull ImageView ivLoading, @NonNull ImageView ivNoBooksImg,
                             @NonNull ImageView ivSignBg, @NonNull ImageView ivSignEntrance,
                             @NonNull YYImageView ivTopYunBookshelf, @NonNull LinearLayout llActionContainer,
                             @NonNull LinearLayout llReadTimeContainer, @NonNull RelativeLayout rlNoBooks,
                             @NonNull AppCompatTextView rlNoBooksContent,
                             @NonNull AppCompatTextView rlNoBooksTipsBtn,
                             @NonNull RelativeLayout rlTopMain, @NonNull SubscribeSignInView signInView,
                             @NonNull AppCompatTextView topBarBookShelfLeft,
                             @NonNull AppCompatTextView topBarBookShelfReadTime,
                             @NonNull AppCompatTextView topBarBookShelfRight,
                             @NonNull YYImageView topBarRButton, @NonNull YYImageView topBarRMore,
                             @NonNull AppCompatTextView topBarRightEdittext,
                             @NonNull RelativeLayout topBarRightLayout,
                             @NonNull YYBiTextView tvEditMenuDelete,
                             @NonNull AppCompatTextView tvShelfEdit,
                             @NonNull AppCompatTextView tvShelfStyle, @NonNull View viewShelfLine) {
        this.rootView = rootView;
        this.bookShelfFloatingClose = bookShelfFloatingClose;
        this.bookShelfFloatingIcon = bookShelfFloatingIcon;
        this.bookShelfFloatingIconGroup = bookShelfFloatingIconGroup;
        this.bookShelfRecyclerview = bookShelfRecyclerview;
        this.bookShelfRefreshLayout = bookShelfRefreshLayout;
        this.bookShelfSlideToTop = bookShelfSlideToTop;
        this.editMenu = editMenu;
        this.editMenuCancel = editMenuCancel;
        this.editMenuChose = editMenuChose;
        this.editMenuDelete = editMenuDelete;
        this.flSign = flSign;
        this.ivLoading = ivLoading;
        this.ivNoBooksImg = ivNoBooksImg;
        this.ivSignBg = ivSignBg;
        this.ivSignEntrance = ivSignEntrance;
        this.ivTopYunBookshelf = ivTopYunBookshelf;
        this.llActionContainer = llActionContainer;
        this.llReadTimeContainer = llReadTimeContainer;
        this.rlNoBooks = rlNoBooks;
        this.rlNoBooksContent = rlNoBooksContent;
        this.rlNoBooksTipsBtn = rlNoBooksTipsBtn;
        this.rlTopMain = rlTopMain;
        this.signInView = signInView;
        this.topBarBookShelfLeft = topBarBookShelfLeft;
        this.topBarBookShelfReadTime = topBarBookShelfReadTime;
        this.topBarBookShelfRight = topBarBookShelfRight;
        this.topBarRButton = topBarRButton;
        this.topBarRMore = topBarRMore;
        this.topBarRightEdittext = topBarRightEdittext;
        this.topBarRightLayout = topBarRightLayout;
        this.tvEditMenuDelete = tvEditMenuDelete;
        this.tvShelfEdit = tvShelfEdit;
        this.tvShelfStyle = tvShelfStyle;
        // Last assignment. The constructor does no checks of its own and relies on bind having
        // rejected null views.
        this.viewShelfLine = viewShelfLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same view that bind received, so it is the layout's root even when
        // attachToParent added it to a parent.
        return rootView;
    }

    @NonNull
    public static BookShelfBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root is inflated without layout parameters from any
        // container and is returned detached.
        return inflate(inflater, null, false);
    }

    /**
     * Both overloads funnel into bind, so the checks and error behaviour are the same whichever
     * path created the view.
     */
    @NonNull
    public static BookShelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // attachToRoot is false on purpose. With true, LayoutInflater would return the parent
        // instead of the layout's root, and bind would then search and cast the wrong view. The
        // parent still supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.module_fragment_main_book_shelf, parent, false);
        // If attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can bind any view whose descendants carry these ids, not only one made by inflate. rootView
     * itself must be a RelativeLayout because of the final cast.
     */
    @NonNull
    public static BookShelfBinding bind(@NonNull View rootView) {
        // Looks up every child view; the first missing one is reported by its resource name.
        int id;
        // The labelled block lets each failed lookup jump straight to the error code below, with
        // id still holding the id that failed.
        missingId: {
            // Lookups run in alphabetical order of their id names, so when several views are
            // missing the message names the first in that order. For example, if both edit_menu
            // and view_shelf_line are absent, the error reports edit_menu.
            id = R.id.book_shelf_floating_close;
            // Each cast runs before the null check. A view of the wrong class under this id throws
            // ClassCastException, which is not caught here.
            YYImageView bookShelfFloatingClose = (YYImageView) ViewBindings.findChildViewById(rootView, id);
            if (bookShelfFloatingClose == null) {
                break missingId;
            }

            id = R.id.book_shelf_floating_icon;
            YYImageView bookShelfFloatingIcon = (YYImageView) ViewBindings.findChildViewById(rootView, id);
            if (bookShelfFloatingIcon == null) {
                break missingId;
            }

            id = R.id.book_shelf_floating_icon_group;
            FrameLayout bookShelfFloatingIconGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bookShelfFloatingIconGroup == null) {
                break missingId;
            }

            id = R.id.book_shelf_recyclerview;
            RecyclerView bookShelfRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (bookShelfRecyclerview == null) {
                break missingId;
            }

            id = R.id.book_shelf_refreshLayout;
            SmartRefreshLayout bookShelfRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (bookShelfRefreshLayout == null) {
                break missingId;
            }

            id = R.id.book_shelf_slide_to_top;
            ImageView bookShelfSlideToTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bookShelfSlideToTop == null) {
                break missingId;
            }

            id = R.id.edit_menu;
            RelativeLayout editMenu = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (editMenu == null) {
                break missingId;
            }

            id = R.id.edit_menu_cancel;
            YYBiTextView editMenuCancel = (YYBiTextView) ViewBindings.findChildViewById(rootView, id);
            if (editMenuCancel == null) {
                break missingId;
            }

            id = R.id.edit_menu_chose;
            YYBiTextView editMenuChose = (YYBiTextView) ViewBindings.findChildViewById(rootView, id);
            if (editMenuChose == null) {
                break missingId;
            }

            id = R.id.edit_menu_delete;
            YYImageView editMenuDelete = (YYImageView) ViewBindings.findChildViewById(rootView, id);
            if (editMenuDelete == null) {
                break missingId;
            }

            id = R.id.fl_sign;
            FrameLayout flSign = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flSign == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.iv_no_books_img;
            ImageView ivNoBooksImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNoBooksImg == null) {
                break missingId;
            }

            id = R.id.iv_sign_bg;
            ImageView ivSignBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSignBg == null) {
                break missingId;
            }

            id = R.id.iv_sign_entrance;
            ImageView ivSignEntrance = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSignEntrance == null) {
                break missingId;
            }

            id = R.id.iv_top_yun_bookshelf;
            YYImageView ivTopYunBookshelf = (YYImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTopYunBookshelf == null) {
                break missingId;
            }

            id = R.id.ll_action_container;
            LinearLayout llActionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llActionContainer == null) {
                break missingId;
            }

            id = R.id.ll_read_time_container;
            LinearLayout llReadTimeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llReadTimeContainer == null) {
                break missingId;
            }

            // Views are matched by id at any depth below rootView, so rl_no_books and its
            // neighbours need not be direct children of the root.
            id = R.id.rl_no_books;
            RelativeLayout rlNoBooks = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlNoBooks == null) {
                break missingId;
            }

            id = R.id.rl_no_books_content;
            AppCompatTextView rlNoBooksContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (rlNoBooksContent == null) {
                break missingId;
            }

            id = R.id.rl_no_books_tips_btn;
            AppCompatTextView rlNoBooksTipsBtn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (rlNoBooksTipsBtn == null) {
                break missingId;
            }

            id = R.id.rl_top_main;
            RelativeLayout rlTopMain = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopMain == null) {
                break missingId;
            }

            id = R.id.sign_in_view;
            SubscribeSignInView signInView = (SubscribeSignInView) ViewBindings.findChildViewById(rootView, id);
            if (signInView == null) {
                break missingId;
            }

            id = R.id.top_bar_book_shelf_left;
            AppCompatTextView topBarBookShelfLeft = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (topBarBookShelfLeft == null) {
                break missingId;
            }

            id = R.id.top_bar_book_shelf_read_time;
            AppCompatTextView topBarBookShelfReadTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (topBarBookShelfReadTime == null) {
                break missingId;
            }

            id = R.id.top_bar_book_shelf_right;
            AppCompatTextView topBarBookShelfRight = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (topBarBookShelfRight == null) {
                break missingId;
            }

            id = R.id.top_bar_r_button;
            YYImageView topBarRButton = (YYImageView) ViewBindings.findChildViewById(rootView, id);
            if (topBarRButton == null) {
                break missingId;
            }

            id = R.id.top_bar_r_more;
            YYImageView topBarRMore = (YYImageView) ViewBindings.findChildViewById(rootView, id);
            if (topBarRMore == null) {
                break missingId;
            }

            id = R.id.top_bar_right_edittext;
            AppCompatTextView topBarRightEdittext = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (topBarRightEdittext == null) {
                break missingId;
            }

            id = R.id.top_bar_right_layout;
            RelativeLayout topBarRightLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (topBarRightLayout == null) {
                break missingId;
            }

            id = R.id.tv_edit_menu_delete;
            YYBiTextView tvEditMenuDelete = (YYBiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEditMenuDelete == null) {
                break missingId;
            }

            id = R.id.tv_shelf_edit;
            AppCompatTextView tvShelfEdit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShelfEdit == null) {
                break missingId;
            }

            id = R.id.tv_shelf_style;
            AppCompatTextView tvShelfStyle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShelfStyle == null) {
                break missingId;
            }

            // The last lookup. Passing it means all thirty-four views were found.
            id = R.id.view_shelf_line;
            View viewShelfLine = ViewBindings.findChildViewById(rootView, id);
            if (viewShelfLine == null) {
                break missingId;
            }

            // Arguments must stay in constructor parameter order. Several neighbours share a type,
            // such as the AppCompatTextView ones, so a swap would still compile but would put
            // views in the wrong fields.
            return new BookShelfBinding((RelativeLayout) rootView, bookShelfFloatingClose,
                    bookShelfFloatingIcon, bookShelfFloatingIconGroup, bookShelfRecyclerview,
                    bookShelfRefreshLayout, bookShelfSlideToTop, editMenu, editMenuCancel,
                    editMenuChose, editMenuDelete, flSign, ivLoading, ivNoBooksImg, ivSignBg,
                    ivSignEntrance, ivTopYunBookshelf, llActionContainer, llReadTimeContainer,
                    rlNoBooks, rlNoBooksContent, rlNoBooksTipsBtn, rlTopMain, signInView,
                    topBarBookShelfLeft, topBarBookShelfReadTime, topBarBookShelfRight, topBarRButton,
                    topBarRMore, topBarRightEdittext, topBarRightLayout, tvEditMenuDelete, tvShelfEdit,
                    tvShelfStyle, viewShelfLine);
        }
        // Reached only via a break. getResourceName turns the numeric id into its
        // package:type/name form, which the message appends.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception escapes to whoever called bind or inflate, so a layout missing any of
        // these ids fails at binding time rather than when a field is later used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
