/*
 * Binds the yyad_reward_tips_view layout: a FrameLayout root holding an AppCompatTextView at
 * tv_content and a RewardTipView at yyad_reward_tips. bind checks tv_content first, then
 * yyad_reward_tips, and builds the binding only when both are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.RewardTipView;

public final class RewardTipBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final AppCompatTextView content;

    /**
     * The cast in bind needs the view at yyad_reward_tips to be a RewardTipView or a subclass.
     * Another class throws ClassCastException, not the missing-view error.
     */
    @NonNull
    public final RewardTipView rewardTips;

    private RewardTipBinding(
            @NonNull FrameLayout root,
            @NonNull AppCompatTextView content,
            @NonNull RewardTipView rewardTips) {
        this.root = root;
        this.content = content;
        this.rewardTips = rewardTips;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RewardTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflate call. With attachToParent true the root is added
     * by addView, so parent must then be non-null.
     */
    @NonNull
    public static RewardTipBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.yyad_reward_tips_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RewardTipBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tv_content;
            AppCompatTextView content = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.yyad_reward_tips;
            RewardTipView rewardTips = (RewardTipView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rewardTips == null) {
                break missingId;
            }

            return new RewardTipBinding((FrameLayout) rootView, content, rewardTips);
        }

        // With both views absent, id still holds tv_content, since the first break leaves the
        // block before yyad_reward_tips is assigned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
