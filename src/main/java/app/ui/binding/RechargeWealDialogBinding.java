/*
 * Gives typed access to the fifteen child views of the dialog_recharge_weal layout under its
 * RelativeLayout root. The inflate overloads build the tree and hand its root to bind. bind
 * searches for each id, casts the match, and builds the binding only after all fifteen are
 * present. The loading views and the content views are bound in the same pass, so the layout must
 * contain both sets.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.hkyoyo.novel.R;

public final class RechargeWealDialogBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Exposed by getRoot. bind casts the given view to RelativeLayout, and any other root class
     * throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final LinearLayout contentContainer;

    /**
     * Filled from ll_loading, a LinearLayout. loadingAnim and loadingText are separate fields,
     * looked up from rootView by their own ids rather than through this layout.
     */
    @NonNull
    public final LinearLayout loadingLayout;

    /**
     * Typed as LottieAnimationView, so the view under loading_anim must be that class or a
     * subclass for the cast in bind to pass.
     */
    @NonNull
    public final LottieAnimationView loadingAnim;

    /**
     * Filled from main_mask with no cast, so any view class is accepted.
     */
    @NonNull
    public final View mainMask;

    /**
     * coinName1, cost1 and give1 come from ids ending in 1, and coinName2, cost2 and give2 from
     * the matching ids ending in 2.
     */
    @NonNull
    public final TextView coinName1;

    @NonNull
    public final TextView coinName2;

    @NonNull
    public final TextView cost1;

    @NonNull
    public final TextView cost2;

    @NonNull
    public final TextView give1;

    @NonNull
    public final TextView give2;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final TextView type;

    /**
     * Filled from tv_vip_item_t.
     */
    @NonNull
    public final TextView vipItemText;

    /**
     * Filled from tv_weal_btn. It is typed as TextView, so any TextView subclass at that id passes
     * the cast.
     */
    @NonNull
    public final TextView wealButton;

    private RechargeWealDialogBinding(
            @NonNull RelativeLayout root,
            @NonNull ImageView closeIcon,
            @NonNull LinearLayout contentContainer,
            @NonNull LinearLayout loadingLayout,
            @NonNull LottieAnimationView loadingAnim,
            @NonNull View mainMask,
            @NonNull TextView coinName1,
            @NonNull TextView coinName2,
            @NonNull TextView cost1,
            @NonNull TextView cost2,
            @NonNull TextView give1,
            @NonNull TextView give2,
            @NonNull TextView loadingText,
            @NonNull TextView type,
            @NonNull TextView vipItemText,
            @NonNull TextView wealButton) {
        this.root = root;
        this.closeIcon = closeIcon;
        this.contentContainer = contentContainer;
        this.loadingLayout = loadingLayout;
        this.loadingAnim = loadingAnim;
        this.mainMask = mainMask;
        this.coinName1 = coinName1;
        this.coinName2 = coinName2;
        this.cost1 = cost1;
        this.cost2 = cost2;
        this.give1 = give1;
        this.give2 = give2;
        this.loadingText = loadingText;
        this.type = type;
        this.vipItemText = vipItemText;
        this.wealButton = wealButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RechargeWealDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and added to parent afterwards only when attachToParent is
     * true. That branch calls addView on parent, so parent must be non-null there.
     */
    @NonNull
    public static RechargeWealDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_recharge_weal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups follow the alphabetical order of the ids, from iv_close to tv_weal_btn. With
     * ll_loading and tv_cost2 both missing, only ll_loading is reported.
     */
    @NonNull
    public static RechargeWealDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView closeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.ll_content_container;
            // findChildViewById looks only below rootView and skips rootView itself.
            LinearLayout contentContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.ll_loading;
            LinearLayout loadingLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.loading_anim;
            LottieAnimationView loadingAnim = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingAnim == null) {
                break missingId;
            }

            id = R.id.main_mask;
            View mainMask = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (mainMask == null) {
                break missingId;
            }

            id = R.id.tv_coin_name1;
            TextView coinName1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (coinName1 == null) {
                break missingId;
            }

            id = R.id.tv_coin_name2;
            TextView coinName2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (coinName2 == null) {
                break missingId;
            }

            id = R.id.tv_cost1;
            TextView cost1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cost1 == null) {
                break missingId;
            }

            id = R.id.tv_cost2;
            TextView cost2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cost2 == null) {
                break missingId;
            }

            id = R.id.tv_give1;
            TextView give1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (give1 == null) {
                break missingId;
            }

            id = R.id.tv_give2;
            TextView give2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (give2 == null) {
                break missingId;
            }

            id = R.id.tv_loading_text;
            TextView loadingText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView type = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            id = R.id.tv_vip_item_t;
            TextView vipItemText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vipItemText == null) {
                break missingId;
            }

            id = R.id.tv_weal_btn;
            TextView wealButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (wealButton == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned views. The arguments must stay in
            // constructor parameter order because most of them share the TextView type.
            return new RechargeWealDialogBinding((RelativeLayout) rootView, closeIcon,
                    contentContainer, loadingLayout, loadingAnim, mainMask, coinName1, coinName2,
                    cost1, cost2, give1, give2, loadingText, type, vipItemText, wealButton);
        }

        // The id left by the break is turned into its full resource name and reported as
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
