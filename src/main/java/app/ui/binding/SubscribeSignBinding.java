/*
 * Binds the view_subscribe_sign layout, whose FrameLayout root also serves as the content field,
 * together with two ViewStub children. bind casts the root to get content and looks up both stubs.
 * The inflate overloads only create the tree and call bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class SubscribeSignBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout content;

    /**
     * Holds the ViewStub itself. Once inflated, a stub removes itself from the hierarchy, so this
     * reference never points to the inflated layout, and the stub can be inflated only once.
     */
    @NonNull
    public final ViewStub stubSignAlreadySubscribe;

    @NonNull
    public final ViewStub stubSignNoneSubscribe;

    private SubscribeSignBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
            @NonNull ViewStub stubSignAlreadySubscribe, @NonNull ViewStub stubSignNoneSubscribe) {
        this.rootView = rootView;
        this.content = content;
        this.stubSignAlreadySubscribe = stubSignAlreadySubscribe;
        this.stubSignNoneSubscribe = stubSignNoneSubscribe;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscribeSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscribeSignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_subscribe_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscribeSignBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId: {
            // The cast runs before either stub lookup, so a root of another type fails with
            // ClassCastException rather than with a missing-id message.
            FrameLayout content = (FrameLayout) rootView;

            id = R.id.stub_sign_already_subscribe;
            ViewStub stubSignAlreadySubscribe = ViewBindings.findChildViewById(rootView, id);
            if (stubSignAlreadySubscribe == null) {
                break missingId;
            }

            id = R.id.stub_sign_none_subscribe;
            ViewStub stubSignNoneSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (stubSignNoneSubscribe == null) {
                break missingId;
            }

            return new SubscribeSignBinding((FrameLayout) rootView, content,
                    stubSignAlreadySubscribe, stubSignNoneSubscribe);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
