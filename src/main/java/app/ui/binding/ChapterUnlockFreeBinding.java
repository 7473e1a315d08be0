/*
 * Binds the free chapter-unlock layout, whose root is a RelativeLayout, to typed references for
 * six looked-up children plus the root itself under a second name. Both inflate overloads end in
 * bind, which checks the children in a fixed order and throws a NullPointerException naming the
 * first one not found. An instance is built only when every reference is non-null, and all fields
 * are final after that.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

/**
 * A view binding implementation for layout file {@code @layout/chapter_unlock_free}.
 */
public final class ChapterUnlockFreeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView freeBookPayTipImg;

    @NonNull
    public final AppCompatTextView freeBookPayTipReward;

    @NonNull
    public final AppCompatTextView freeBookPayTipText;

    @NonNull
    public final ImageView freeBookPayTipTextLeft;

    @NonNull
    public final ImageView freeBookPayTipTextRight;

    /**
     * Holds the same object as rootView; bind takes it from the root itself, not from a child
     * lookup.
     */
    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final AppCompatTextView freeBookVip;

    /**
     * Receives the root twice, as rootView and as layout, so both fields point to one view.
     */
    private ChapterUnlockFreeBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView freeBookPayTipImg, @NonNull AppCompatTextView freeBookPayTipReward,
            @NonNull AppCompatTextView freeBookPayTipText,
            @NonNull ImageView freeBookPayTipTextLeft,
            @NonNull ImageView freeBookPayTipTextRight, @NonNull RelativeLayout layout,
            @NonNull AppCompatTextView freeBookVip) {
        this.rootView = rootView;
        this.freeBookPayTipImg = freeBookPayTipImg;
        this.freeBookPayTipReward = freeBookPayTipReward;
        this.freeBookPayTipText = freeBookPayTipText;
        this.freeBookPayTipTextLeft = freeBookPayTipTextLeft;
        this.freeBookPayTipTextRight = freeBookPayTipTextRight;
        this.layout = layout;
        this.freeBookVip = freeBookVip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChapterUnlockFreeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must place the returned
        // root in a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChapterUnlockFreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters; attaching is decided by attachToParent
        // and done by addView, which needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.chapter_unlock_free, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChapterUnlockFreeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        // id always holds the id most recently searched, which is what the error path reports
        // after a break.
        missingId: {
            id = R.id.free_book_pay_tip_img;
            ImageView freeBookPayTipImg = ViewBindings.findChildViewById(rootView, id);
            if (freeBookPayTipImg == null) {
                break missingId;
            }

            id = R.id.free_book_pay_tip_reward;
            AppCompatTextView freeBookPayTipReward = ViewBindings.findChildViewById(rootView, id);
            if (freeBookPayTipReward == null) {
                break missingId;
            }

            id = R.id.free_book_pay_tip_text;
            AppCompatTextView freeBookPayTipText = ViewBindings.findChildViewById(rootView, id);
            if (freeBookPayTipText == null) {
                break missingId;
            }

            id = R.id.free_book_pay_tip_text_left;
            ImageView freeBookPayTipTextLeft = ViewBindings.findChildViewById(rootView, id);
            if (freeBookPayTipTextLeft == null) {
                break missingId;
            }

            id = R.id.free_book_pay_tip_text_right;
            ImageView freeBookPayTipTextRight = ViewBindings.findChildViewById(rootView, id);
            if (freeBookPayTipTextRight == null) {
                break missingId;
            }

            // No lookup and no change to id here: the layout reference is the root cast directly,
            // so it cannot be missing, and a root that is not a RelativeLayout fails here with a
            // ClassCastException before free_book_vip is searched.
            RelativeLayout layout = (RelativeLayout) rootView;

            // Checked last, so if both free_book_pay_tip_img and free_book_vip are absent the
            // message names only free_book_pay_tip_img.
            id = R.id.free_book_vip;
            AppCompatTextView freeBookVip = ViewBindings.findChildViewById(rootView, id);
            if (freeBookVip == null) {
                break missingId;
            }

            return new ChapterUnlockFreeBinding((RelativeLayout) rootView, freeBookPayTipImg,
                    freeBookPayTipReward, freeBookPayTipText, freeBookPayTipTextLeft,
                    freeBookPayTipTextRight, layout, freeBookVip);
        }
        // getResourceName gives the package:type/entry form of the id, so the message shows a
        // readable resource name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
