/*
 * Wraps the layout_ts_bs_single layout, a ConstraintLayout root with sixteen required child views,
 * among them the four numbered text views tvMark0 to tvMark3. Both inflate overloads create the
 * tree and pass it to bind. bind looks every child up in field order. It either returns an
 * instance holding all sixteen or throws NullPointerException naming the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

/**
 * Every field is final and set only by the constructor, so a binding keeps the views bind found
 * for its whole life.
 */
public final class LayoutTsBsSingleBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot().
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBottom;

    @NonNull
    public final CardView ivCover;

    @NonNull
    public final ImageView ivCoverImg;

    @NonNull
    public final RelativeLayout rlBook;

    @NonNull
    public final RelativeLayout rlShelf;

    @NonNull
    public final AppCompatTextView tvClassify;

    @NonNull
    public final AppCompatTextView tvDetail;

    @NonNull
    public final AppCompatTextView tvMark0;

    @NonNull
    public final AppCompatTextView tvMark1;

    @NonNull
    public final AppCompatTextView tvMark2;

    @NonNull
    public final AppCompatTextView tvMark3;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvRead;

    @NonNull
    public final AppCompatTextView tvReadBook;

    @NonNull
    public final AppCompatTextView tvScore;

    @NonNull
    public final AppCompatTextView tvShelf;

    /**
     * Called only from bind, once all sixteen lookups have succeeded.
     */
    private LayoutTsBsSingleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBottom, @NonNull CardView ivCover, @NonNull ImageView ivCoverImg,
            @NonNull RelativeLayout rlBook, @NonNull RelativeLayout rlShelf,
            @NonNull AppCompatTextView tvClassify, @NonNull AppCompatTextView tvDetail,
            @NonNull AppCompatTextView tvMark0, @NonNull AppCompatTextView tvMark1,
            @NonNull AppCompatTextView tvMark2, @NonNull AppCompatTextView tvMark3,
            @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRead,
            @NonNull AppCompatTextView tvReadBook, @NonNull AppCompatTextView tvScore,
            @NonNull AppCompatTextView tvShelf) {
        this.rootView = rootView;
        this.ivBottom = ivBottom;
        this.ivCover = ivCover;
        this.ivCoverImg = ivCoverImg;
        this.rlBook = rlBook;
        this.rlShelf = rlShelf;
        this.tvClassify = tvClassify;
        this.tvDetail = tvDetail;
        this.tvMark0 = tvMark0;
        this.tvMark1 = tvMark1;
        this.tvMark2 = tvMark2;
        this.tvMark3 = tvMark3;
        this.tvName = tvName;
        this.tvRead = tvRead;
        this.tvReadBook = tvReadBook;
        this.tvScore = tvScore;
        this.tvShelf = tvShelf;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no LayoutParams from the inflater and is not
     * attached to anything.
     */
    @NonNull
    public static LayoutTsBsSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTsBsSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here; the optional adding is done below, so bind sees the
        // same root either way.
        View root = inflater.inflate(R.layout.layout_ts_bs_single, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; the view is added before bind,
            // so if bind throws, the root stays in the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout containing all sixteen ids; the cast to ConstraintLayout
     * happens only at the end, after every child is found.
     */
    @NonNull
    public static LayoutTsBsSingleBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // A break from this labelled block skips the return and falls through to the throw; the
        // block ends in a return, so it is never left any other way.
        missingId: {
            // id is updated before each lookup so that, after a break, it names the view that
            // failed.
            id = R.id.iv_bottom;
            ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivBottom == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            // The local is typed CardView, so whatever carries iv_cover must be a CardView or this
            // assignment throws ClassCastException.
            CardView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_cover_img;
            ImageView ivCoverImg = ViewBindings.findChildViewById(rootView, id);
            if (ivCoverImg == null) {
                break missingId;
            }

            id = R.id.rl_book;
            RelativeLayout rlBook = ViewBindings.findChildViewById(rootView, id);
            if (rlBook == null) {
                break missingId;
            }

            id = R.id.rl_shelf;
            RelativeLayout rlShelf = ViewBindings.findChildViewById(rootView, id);
            if (rlShelf == null) {
                break missingId;
            }

            id = R.id.tv_classify;
            AppCompatTextView tvClassify = ViewBindings.findChildViewById(rootView, id);
            if (tvClassify == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            // The four mark views are looked up in numeric order; if tv_mark1 and tv_mark3 are
            // both absent, only tv_mark1 is reported, since the first break ends the search.
            id = R.id.tv_mark0;
            AppCompatTextView tvMark0 = ViewBindings.findChildViewById(rootView, id);
            if (tvMark0 == null) {
                break missingId;
            }

            id = R.id.tv_mark1;
            AppCompatTextView tvMark1 = ViewBindings.findChildViewById(rootView, id);
            if (tvMark1 == null) {
                break missingId;
            }

            id = R.id.tv_mark2;
            AppCompatTextView tvMark2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMark2 == null) {
                break missingId;
            }

            id = R.id.tv_mark3;
            AppCompatTextView tvMark3 = ViewBindings.findChildViewById(rootView, id);
            if (tvMark3 == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_read;
            AppCompatTextView tvRead = ViewBindings.findChildViewById(rootView, id);
            if (tvRead == null) {
                break missingId;
            }

            id = R.id.tv_read_book;
            AppCompatTextView tvReadBook = ViewBindings.findChildViewById(rootView, id);
            if (tvReadBook == null) {
                break missingId;
            }

            id = R.id.tv_score;
            AppCompatTextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            // tv_shelf is checked last; its absence is reported only when the fifteen views before
            // it were all found.
            id = R.id.tv_shelf;
            AppCompatTextView tvShelf = ViewBindings.findChildViewById(rootView, id);
            if (tvShelf == null) {
                break missingId;
            }

            return new LayoutTsBsSingleBinding((ConstraintLayout) rootView, ivBottom, ivCover,
                    ivCoverImg, rlBook, rlShelf, tvClassify, tvDetail, tvMark0, tvMark1, tvMark2,
                    tvMark3, tvName, tvRead, tvReadBook, tvScore, tvShelf);
        }
        // getResourceName turns the failing int id into a readable resource name, so the message
        // ends with a name such as one ending in id/tv_score.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
