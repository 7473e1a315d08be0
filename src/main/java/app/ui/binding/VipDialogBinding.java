/*
 * Connects the activity_vip_dialog layout to typed fields. inflate builds the tree and passes its
 * root to bind. bind finds seven required children by id, casting each one except the two plain
 * View entries, and builds the binding with the root cast to RelativeLayout. The first missing id
 * stops bind with a NullPointerException naming it. Every field is final and set once in the
 * private constructor.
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

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class VipDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View privacyLine;

    @NonNull
    public final RelativeLayout rlTopMain;

    @NonNull
    public final ImageView topBarCloseButton;

    @NonNull
    public final ImageView topBarLButton;

    @NonNull
    public final AppCompatTextView topBarTitle;

    /**
     * Typed as YYWebViewGroup, so the view with id webview must be that class; the binding only
     * stores it and loads nothing.
     */
    @NonNull
    public final YYWebViewGroup webview;

    @NonNull
    public final View webviewMask;

    private VipDialogBinding(@NonNull RelativeLayout rootView, @NonNull View privacyLine,
            @NonNull RelativeLayout rlTopMain, @NonNull ImageView topBarCloseButton,
            @NonNull ImageView topBarLButton, @NonNull AppCompatTextView topBarTitle,
            @NonNull YYWebViewGroup webview, @NonNull View webviewMask) {
        this.rootView = rootView;
        this.privacyLine = privacyLine;
        this.rlTopMain = rlTopMain;
        this.topBarCloseButton = topBarCloseButton;
        this.topBarLButton = topBarLButton;
        this.topBarTitle = topBarTitle;
        this.webview = webview;
        this.webviewMask = webviewMask;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation; it is added to parent only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_vip_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the throw below with id still set to the failing id;
        // success returns from inside the block.
        missingId: {
            // Lookups run in field order, so if privacy_line and webview are both missing, only
            // privacy_line is reported.
            id = R.id.privacy_line;
            // privacyLine is not cast, so any view type with this id is accepted; webviewMask
            // below is handled the same way.
            View privacyLine = ViewBindings.findChildViewById(rootView, id);
            if (privacyLine == null) {
                break missingId;
            }

            id = R.id.rl_top_main;
            RelativeLayout rlTopMain = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopMain == null) {
                break missingId;
            }

            id = R.id.top_bar_close_button;
            ImageView topBarCloseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (topBarCloseButton == null) {
                break missingId;
            }

            id = R.id.top_bar_l_button;
            ImageView topBarLButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (topBarLButton == null) {
                break missingId;
            }

            id = R.id.top_bar_title;
            AppCompatTextView topBarTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (topBarTitle == null) {
                break missingId;
            }

            id = R.id.webview;
            // A view with this id that is not a YYWebViewGroup throws ClassCastException here
            // instead of taking the missing-id path.
            YYWebViewGroup webview = (YYWebViewGroup) ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            id = R.id.webview_mask;
            View webviewMask = ViewBindings.findChildViewById(rootView, id);
            if (webviewMask == null) {
                break missingId;
            }

            // Reached only when all seven children were found. The root must be a RelativeLayout
            // for this cast to succeed.
            return new VipDialogBinding((RelativeLayout) rootView, privacyLine, rlTopMain,
                    topBarCloseButton, topBarLButton, topBarTitle, webview, webviewMask);
        }
        // The message appends the resource name of the id that failed, in package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
