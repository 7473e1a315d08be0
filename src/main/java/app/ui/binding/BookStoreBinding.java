/*
 * Binds the layout module_fragment_main_book_store, rooted in a ConstraintLayout, to eighteen
 * typed view fields, among them a MagicIndicator and an AutoViewPager. Both inflate overloads end
 * in bind, which looks up each field's view by ID in a fixed order and constructs the binding only
 * when every lookup succeeds. The instance does not change afterwards: the fields are final and
 * getRoot returns the same root each time. A missing view stops binding with a
 * NullPointerException that names the first absent ID. So a layout edit that drops or renames an
 * ID shows up on the first inflate rather than later as a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.YYImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class BookStoreBinding implements ViewBinding {
    /**
     * Private root, reached through getRoot. Its ConstraintLayout type is enforced only by the
     * cast at the end of bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final YYImageView floatingClose;

    @NonNull
    public final YYImageView floatingIcon;

    @NonNull
    public final FrameLayout floatingIconGroup;

    @NonNull
    public final RelativeLayout historyRead;

    @NonNull
    public final ImageView historyReadClose;

    @NonNull
    public final ImageView historyReadIcon;

    @NonNull
    public final AppCompatTextView historyReadProgress;

    @NonNull
    public final AppCompatTextView historyReadTitle;

    /**
     * A ConstraintLayout distinct from the root, found by ID like the other children.
     */
    @NonNull
    public final ConstraintLayout magicTab;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * Declared as AutoViewPager, so the view at book_store_view_pager must be that class or a
     * subclass, or bind fails with a ClassCastException.
     */
    @NonNull
    public final AutoViewPager viewPager;

    @NonNull
    public final ImageView signBg;

    @NonNull
    public final ImageView signEntrance;

    @NonNull
    public final LinearLayout searchContainer;

    @NonNull
    public final ImageView loadingImg;

    @NonNull
    public final MagicIndicator magicIndicator;

    /**
     * Looked up last under R.id.sign, so its absence is only detected once all seventeen other
     * views have been found.
     */
    @NonNull
    public final FrameLayout sign;

    /**
     * Parameter order must match the call at the end of bind. Several parameters share a type
     * (ImageView, YYImageView, LinearLayout, AppCompatTextView), so swapped arguments would still
     * compile and would bind the wrong view to a field.
     */
    private BookStoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
                             @NonNull YYImageView floatingClose, @NonNull YYImageView floatingIcon,
                             @NonNull FrameLayout floatingIconGroup,
                             @NonNull RelativeLayout historyRead, @NonNull ImageView historyReadClose,
                             @NonNull ImageView historyReadIcon,
                             @NonNull AppCompatTextView historyReadProgress, @NonNull AppCompatTextView historyReadTitle,
                             @NonNull ConstraintLayout magicTab, @NonNull LinearLayout topLayout,
                             @NonNull AutoViewPager viewPager, @NonNull ImageView signBg,
                             @NonNull ImageView signEntrance,
                             @NonNull LinearLayout searchContainer,
                             @NonNull ImageView loadingImg,
                             @NonNull MagicIndicator magicIndicator, @NonNull FrameLayout sign) {
        this.rootView = rootView;
        this.back = back;
        this.floatingClose = floatingClose;
        this.floatingIcon = floatingIcon;
        this.floatingIconGroup = floatingIconGroup;
        this.historyRead = historyRead;
        this.historyReadClose = historyReadClose;
        this.historyReadIcon = historyReadIcon;
        this.historyReadProgress = historyReadProgress;
        this.historyReadTitle = historyReadTitle;
        this.magicTab = magicTab;
        this.topLayout = topLayout;
        this.viewPager = viewPager;
        this.signBg = signBg;
        this.signEntrance = signEntrance;
        this.searchContainer = searchContainer;
        this.loadingImg = loadingImg;
        this.magicIndicator = magicIndicator;
        this.sign = sign;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout_ attributes on the layout's root element are not
        // applied as layout params here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The parent is used only to build matching layout params. Attaching is done by the
        // explicit addView below, which requires a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.module_fragment_main_book_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreBinding bind(@NonNull View rootView) {
        // Looks up each child in turn; the first missing one is reported by its resource name.
        int id;
        // Any break from this labeled block bypasses the constructor and reaches the throw,
        // leaving id set to the ID that was not found.
        missingId: {
            id = R.id.book_store_back;
            // findChildViewById looks through the root's descendants but not the root itself and
            // returns the first match. A view of an unexpected class here raises a
            // ClassCastException instead of a null.
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.book_store_floating_close;
            YYImageView floatingClose = ViewBindings.findChildViewById(rootView, id);
            if (floatingClose == null) {
                break missingId;
            }

            id = R.id.book_store_floating_icon;
            YYImageView floatingIcon = ViewBindings.findChildViewById(rootView, id);
            if (floatingIcon == null) {
                break missingId;
            }

            id = R.id.book_store_floating_icon_group;
            FrameLayout floatingIconGroup = ViewBindings.findChildViewById(rootView, id);
            if (floatingIconGroup == null) {
                break missingId;
            }

            id = R.id.book_store_history_read;
            RelativeLayout historyRead = ViewBindings.findChildViewById(rootView, id);
            if (historyRead == null) {
                break missingId;
            }

            id = R.id.book_store_history_read_close;
            ImageView historyReadClose = ViewBindings.findChildViewById(rootView, id);
            if (historyReadClose == null) {
                break missingId;
            }

            id = R.id.book_store_history_read_icon;
            ImageView historyReadIcon = ViewBindings.findChildViewById(rootView, id);
            if (historyReadIcon == null) {
                break missingId;
            }

            id = R.id.book_store_history_read_progress;
            AppCompatTextView historyReadProgress = ViewBindings.findChildViewById(rootView, id);
            if (historyReadProgress == null) {
                break missingId;
            }

            id = R.id.book_store_history_read_title;
            AppCompatTextView historyReadTitle = ViewBindings.findChildViewById(rootView, id);
            if (historyReadTitle == null) {
                break missingId;
            }

            id = R.id.book_store_magic_tab;
            ConstraintLayout magicTab = ViewBindings.findChildViewById(rootView, id);
            if (magicTab == null) {
                break missingId;
            }

            id = R.id.book_store_top_layout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.book_store_view_pager;
            AutoViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.iv_sign_bg;
            ImageView signBg = ViewBindings.findChildViewById(rootView, id);
            if (signBg == null) {
                break missingId;
            }

            id = R.id.iv_sign_entrance;
            ImageView signEntrance = ViewBindings.findChildViewById(rootView, id);
            if (signEntrance == null) {
                break missingId;
            }

            id = R.id.ll_search_container;
            LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            // The reversed null == x form behaves exactly like x == null, so this branch leads to
            // the same break as the others.
            if (null == searchContainer) {
                break missingId;
            }

            id = R.id.loading_img;
            ImageView loadingImg = ViewBindings.findChildViewById(rootView, id);
            if (null == loadingImg) {
                break missingId;
            }

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.sign;
            FrameLayout sign = ViewBindings.findChildViewById(rootView, id);
            if (sign == null) {
                break missingId;
            }

            // The ConstraintLayout cast on the root happens only after all eighteen lookups
            // succeed, so a missing child is reported ahead of a wrong root type.
            return new BookStoreBinding((ConstraintLayout) rootView, back, floatingClose, floatingIcon,
                    floatingIconGroup,
                    historyRead, historyReadClose, historyReadIcon, historyReadProgress,
                    historyReadTitle,
                    magicTab, topLayout, viewPager, signBg, signEntrance, searchContainer, loadingImg, magicIndicator, sign);
        }
        // Example: if book_store_view_pager is missing, the eleven lookups before it pass and id
        // is R.id.book_store_view_pager at the break. The message is the fixed prefix followed by
        // the full resource name from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
