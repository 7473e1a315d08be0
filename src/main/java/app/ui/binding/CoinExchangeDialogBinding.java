/*
 * Binds the dialog_coin_exc layout, a FrameLayout root holding a YYWebViewGroup and a plain View,
 * and exposes both children and the root as final fields. Callers create it through an inflate
 * overload or pass an already inflated view to bind. Either way, both lookups must succeed or
 * construction throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;

public final class CoinExchangeDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final YYWebViewGroup dialogAppWeb;

    @NonNull
    public final View mainMask;

    private CoinExchangeDialogBinding(@NonNull FrameLayout rootView,
            @NonNull YYWebViewGroup dialogAppWeb, @NonNull View mainMask) {
        this.rootView = rootView;
        this.dialogAppWeb = dialogAppWeb;
        this.mainMask = mainMask;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoinExchangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches the root by itself. With attachToParent true the root is added to
     * parent afterwards, so that case needs a non-null parent.
     */
    @NonNull
    public static CoinExchangeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_coin_exc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoinExchangeDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // With only two lookups, a missing dialog_app_web is reported even if main_mask is also
        // missing, because its check runs first and breaks out before the second lookup.
        missingId: {
            id = R.id.dialog_app_web;
            YYWebViewGroup dialogAppWeb = ViewBindings.findChildViewById(rootView, id);
            if (dialogAppWeb == null) {
                break missingId;
            }

            id = R.id.main_mask;
            View mainMask = ViewBindings.findChildViewById(rootView, id);
            if (mainMask == null) {
                break missingId;
            }

            return new CoinExchangeDialogBinding((FrameLayout) rootView, dialogAppWeb, mainMask);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
