/*
 * Binds the module_book_classify_item_type_banner_item layout. inflate builds the view and hands
 * it to bind, which requires one image child and wraps it with the RelativeLayout root. With a
 * single lookup, bind tests the result directly instead of tracking an id through a labelled
 * block.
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
import com.evveza.adreader.view.YYImageView;

/** View binding wrapper for module_book_classify_item_type_banner_item layout. */
public final class ClassifyBannerItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final YYImageView bannerItemImage;

    private ClassifyBannerItemBinding(@NonNull RelativeLayout root,
                                      @NonNull YYImageView bannerItemImage) {
        this.root = root;
        this.bannerItemImage = bannerItemImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ClassifyBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClassifyBannerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // parent is used only for layout params. Attachment happens below, and only on request, in
        // which case parent must not be null.
        View root = inflater.inflate(R.layout.module_book_classify_item_type_banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClassifyBannerItemBinding bind(@NonNull View rootView) {
        YYImageView bannerItemImage = ViewBindings.findChildViewById(rootView, R.id.banner_item_img);
        if (bannerItemImage == null) {
            // The resource name is resolved only on this failure path, so the message names
            // banner_item_img instead of showing a raw integer.
            String missingId = rootView.getResources().getResourceName(R.id.banner_item_img);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the layout's root view is not a RelativeLayout.
        return new ClassifyBannerItemBinding((RelativeLayout) rootView, bannerItemImage);
    }
}
