/*
 * Binds the item_rank_banner layout. inflate builds the view and bind pairs the RelativeLayout
 * root with its single required image child. If that child is absent, bind throws
 * NullPointerException naming item_banner_img by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.common.ui.YYImageView;

/** View binding wrapper for item_rank_banner layout. */
public final class RankBannerBinding2 implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final YYImageView bannerImage;

    private RankBannerBinding2(@NonNull RelativeLayout root, @NonNull YYImageView bannerImage) {
        this.root = root;
        this.bannerImage = bannerImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RankBannerBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankBannerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflates against parent only for layout params. When attachToParent is true the view is
        // added explicitly, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_rank_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankBannerBinding2 bind(@NonNull View rootView) {
        // A view with this id whose class does not match the declared type fails with
        // ClassCastException at this assignment, not with the missing-view message.
        YYImageView bannerImage = ViewBindings.findChildViewById(rootView, R.id.item_banner_img);
        if (bannerImage == null) {
            String missingId = rootView.getResources().getResourceName(R.id.item_banner_img);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws if the layout's root is not a RelativeLayout.
        return new RankBannerBinding2((RelativeLayout) rootView, bannerImage);
    }
}
