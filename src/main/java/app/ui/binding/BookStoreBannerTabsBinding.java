/*
 * Wraps the inflated banner-tabs layout, whose root is a CardView, and exposes thirteen of its
 * descendant views as public final fields so callers reach them without repeated lookups. Both
 * inflate overloads end in the three-argument one, which inflates the layout and hands the result
 * to bind. bind resolves every child by ID and calls the private constructor only once all of them
 * are found. A binding is therefore either complete or never built, because any absent view ends
 * in a NullPointerException naming that view's resource. Nothing is reassigned after construction,
 * so one instance can be kept for the life of the view tree it wraps.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class BookStoreBannerTabsBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot. Its CardView type comes from the cast in bind, so a
     * root of any other class fails there with a ClassCastException.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView topBg;

    @NonNull
    public final ConstraintLayout rankBannerRoot;

    @NonNull
    public final AppCompatImageView rankNum0;

    @NonNull
    public final AppCompatImageView rankNum1;

    @NonNull
    public final AppCompatImageView rankNum2;

    @NonNull
    public final AppCompatTextView bookName0;

    @NonNull
    public final AppCompatTextView bookName1;

    @NonNull
    public final AppCompatTextView bookName2;

    @NonNull
    public final AppCompatTextView bookName3;

    @NonNull
    public final AppCompatTextView bookName4;

    @NonNull
    public final AppCompatTextView num4;

    @NonNull
    public final AppCompatTextView num5;

    @NonNull
    public final AppCompatTextView rankName;

    private BookStoreBannerTabsBinding(@NonNull CardView rootView, @NonNull ImageView topBg,
            @NonNull ConstraintLayout rankBannerRoot, @NonNull AppCompatImageView rankNum0,
            @NonNull AppCompatImageView rankNum1, @NonNull AppCompatImageView rankNum2,
            @NonNull AppCompatTextView bookName0, @NonNull AppCompatTextView bookName1,
            @NonNull AppCompatTextView bookName2, @NonNull AppCompatTextView bookName3,
            @NonNull AppCompatTextView bookName4, @NonNull AppCompatTextView num4,
            @NonNull AppCompatTextView num5, @NonNull AppCompatTextView rankName) {
        this.rootView = rootView;
        this.topBg = topBg;
        this.rankBannerRoot = rankBannerRoot;
        this.rankNum0 = rankNum0;
        this.rankNum1 = rankNum1;
        this.rankNum2 = rankNum2;
        this.bookName0 = bookName0;
        this.bookName1 = bookName1;
        this.bookName2 = bookName2;
        this.bookName3 = bookName3;
        this.bookName4 = bookName4;
        this.num4 = num4;
        this.num5 = num5;
        this.rankName = rankName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreBannerTabsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout_ attributes on the layout's root element are not
        // turned into layout params until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreBannerTabsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that fit it. Attaching
        // is always left to the explicit addView below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.book_store_item_banner_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreBannerTabsBinding bind(@NonNull View rootView) {
        // Looks up each child in turn; the first missing one is reported by its resource name.
        int id;
        // A break from this labeled block skips the constructor call and lands on the throw below,
        // with id still holding the ID whose lookup returned null.
        missingId: {
            id = R.id.iv_top_bg;
            // findChildViewById searches the root's children and their descendants, never the root
            // itself, and returns the first match. A view of the wrong class at this ID fails with
            // a ClassCastException rather than producing null.
            ImageView topBg = ViewBindings.findChildViewById(rootView, id);
            if (topBg == null) {
                break missingId;
            }

            id = R.id.rank_banner_vh_root;
            ConstraintLayout rankBannerRoot = ViewBindings.findChildViewById(rootView, id);
            if (rankBannerRoot == null) {
                break missingId;
            }

            id = R.id.rank_num0_iv;
            AppCompatImageView rankNum0 = ViewBindings.findChildViewById(rootView, id);
            if (rankNum0 == null) {
                break missingId;
            }

            id = R.id.rank_num1_iv;
            AppCompatImageView rankNum1 = ViewBindings.findChildViewById(rootView, id);
            if (rankNum1 == null) {
                break missingId;
            }

            id = R.id.rank_num2_iv;
            AppCompatImageView rankNum2 = ViewBindings.findChildViewById(rootView, id);
            if (rankNum2 == null) {
                break missingId;
            }

            id = R.id.tv_book_name0;
            AppCompatTextView bookName0 = ViewBindings.findChildViewById(rootView, id);
            if (bookName0 == null) {
                break missingId;
            }

            id = R.id.tv_book_name1;
            AppCompatTextView bookName1 = ViewBindings.findChildViewById(rootView, id);
            if (bookName1 == null) {
                break missingId;
            }

            id = R.id.tv_book_name2;
            AppCompatTextView bookName2 = ViewBindings.findChildViewById(rootView, id);
            if (bookName2 == null) {
                break missingId;
            }

            id = R.id.tv_book_name3;
            AppCompatTextView bookName3 = ViewBindings.findChildViewById(rootView, id);
            if (bookName3 == null) {
                break missingId;
            }

            id = R.id.tv_book_name4;
            AppCompatTextView bookName4 = ViewBindings.findChildViewById(rootView, id);
            if (bookName4 == null) {
                break missingId;
            }

            id = R.id.tv_num4;
            AppCompatTextView num4 = ViewBindings.findChildViewById(rootView, id);
            if (num4 == null) {
                break missingId;
            }

            id = R.id.tv_num5;
            AppCompatTextView num5 = ViewBindings.findChildViewById(rootView, id);
            if (num5 == null) {
                break missingId;
            }

            id = R.id.tv_rank_name;
            AppCompatTextView rankName = ViewBindings.findChildViewById(rootView, id);
            if (rankName == null) {
                break missingId;
            }

            // The root cast runs only after all thirteen lookups succeed, so a missing child is
            // reported before a wrong root type would be.
            return new BookStoreBannerTabsBinding((CardView) rootView, topBg, rankBannerRoot,
                    rankNum0, rankNum1, rankNum2, bookName0, bookName1, bookName2, bookName3,
                    bookName4, num4, num5, rankName);
        }
        // Example: if tv_book_name2 is absent, the first seven lookups pass and id is
        // R.id.tv_book_name2 at the break. The message then ends with the full name
        // getResourceName returns, in the form package:id/tv_book_name2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
