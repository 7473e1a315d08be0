/*
 * Binds rank_list_fragment, rooted in a RelativeLayout, to eight view fields: a floating icon
 * group with its icon and close view, a search view, a back view, an AutoViewPager, a second
 * RelativeLayout and a MagicIndicator. The IDs it reads carry book_rank, book_store or book_vault
 * prefixes, and four end in _1. They differ from the IDs BookStoreBinding uses for same-named
 * fields, so a field name here does not tell you its ID. inflate passes the inflated root to bind,
 * which either returns a binding with all eight fields set or throws a NullPointerException naming
 * the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.YYImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RankListFragmentBinding implements ViewBinding {
    /**
     * Private root returned by getRoot. Its RelativeLayout type is enforced by the cast at the end
     * of bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final YYImageView floatingClose;

    @NonNull
    public final YYImageView floatingIcon;

    @NonNull
    public final FrameLayout floatingIconGroup;

    @NonNull
    public final YYImageView bookSearch;

    @NonNull
    public final AutoViewPager viewPager;

    @NonNull
    public final ImageView vaultBack;

    /**
     * Typed RelativeLayout here, unlike the ConstraintLayout field of the same name in
     * BookStoreBinding, so code shared by both screens cannot treat magicTab as one type.
     */
    @NonNull
    public final RelativeLayout magicTab;

    @NonNull
    public final MagicIndicator magicIndicator;

    private RankListFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull YYImageView floatingClose, @NonNull YYImageView floatingIcon,
            @NonNull FrameLayout floatingIconGroup, @NonNull YYImageView bookSearch,
            @NonNull AutoViewPager viewPager, @NonNull ImageView vaultBack,
            @NonNull RelativeLayout magicTab, @NonNull MagicIndicator magicIndicator) {
        this.rootView = rootView;
        this.floatingClose = floatingClose;
        this.floatingIcon = floatingIcon;
        this.floatingIconGroup = floatingIconGroup;
        this.bookSearch = bookSearch;
        this.viewPager = viewPager;
        this.vaultBack = vaultBack;
        this.magicTab = magicTab;
        this.magicIndicator = magicIndicator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params. Attaching happens in the explicit addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.rank_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankListFragmentBinding bind(@NonNull View rootView) {
        // Looks up each child in turn; the first missing one is reported by its resource name.
        int id;
        // Breaking out of this labeled block skips the constructor and falls to the throw, with id
        // naming the lookup that returned null.
        missingId: {
            id = R.id.book_rank_floating_close;
            YYImageView floatingClose = ViewBindings.findChildViewById(rootView, id);
            if (floatingClose == null) {
                break missingId;
            }

            id = R.id.book_rank_floating_icon;
            YYImageView floatingIcon = ViewBindings.findChildViewById(rootView, id);
            if (floatingIcon == null) {
                break missingId;
            }

            id = R.id.book_rank_floating_icon_group;
            FrameLayout floatingIconGroup = ViewBindings.findChildViewById(rootView, id);
            if (floatingIconGroup == null) {
                break missingId;
            }

            // The field bookSearch is read from book_store_search_1, so renaming the ID in the
            // layout requires changing this line too.
            id = R.id.book_store_search_1;
            YYImageView bookSearch = ViewBindings.findChildViewById(rootView, id);
            if (bookSearch == null) {
                break missingId;
            }

            id = R.id.book_store_view_pager_1;
            AutoViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.book_vault_back;
            ImageView vaultBack = ViewBindings.findChildViewById(rootView, id);
            if (vaultBack == null) {
                break missingId;
            }

            id = R.id.book_vault_magic_tab_1;
            RelativeLayout magicTab = ViewBindings.findChildViewById(rootView, id);
            if (magicTab == null) {
                break missingId;
            }

            id = R.id.magic_indicator_1;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            // The root cast runs after all eight lookups, so a missing child is reported before a
            // root of the wrong class would be.
            return new RankListFragmentBinding((RelativeLayout) rootView, floatingClose, floatingIcon,
                    floatingIconGroup, bookSearch, viewPager, vaultBack, magicTab, magicIndicator);
        }
        // Example: if magic_indicator_1 is missing, the seven earlier lookups pass and the message
        // names magic_indicator_1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
