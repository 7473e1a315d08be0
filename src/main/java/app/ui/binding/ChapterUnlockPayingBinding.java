/*
 * Wraps one inflated chapter_unlock_paying_normal_v2 layout and exposes its RelativeLayout root
 * plus 35 child views as typed, non-null final fields. Control runs one way: either inflate
 * overload inflates the layout detached, optionally adds it to a parent, and hands the root to
 * bind. bind looks up each child id in a fixed order and only then calls the private constructor.
 * Callers that already hold an inflated view can call bind directly. Instances hold no other
 * state, and the fields are set once and never reassigned, so they always refer to the views of
 * the root passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hkyoyo.novel.R;
import com.evveza.adreader.service.pay.view.YYVipReadButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing the
 * layout. Instances come only from bind, because the constructor is private.
 */
public final class ChapterUnlockPayingBinding implements ViewBinding {

	/**
	 * Kept private and returned through getRoot. Its declared type is RelativeLayout because bind
	 * casts the root to that type.
	 */
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final YYVipReadButtonView flLeftContainer;

	@NonNull
	public final YYVipReadButtonView flMiddleContainer;

	@NonNull
	public final YYVipReadButtonView flRightContainer;

	@NonNull
	public final FrameLayout frameBottomContainer;

	@NonNull
	public final ImageView ivLock;

	/**
	 * ivSelectIcon and ivSelectIcon2 are both CheckBox instances despite the iv prefix, so callers
	 * can read and set their checked state directly.
	 */
	@NonNull
	public final CheckBox ivSelectIcon;

	@NonNull
	public final CheckBox ivSelectIcon2;

	@NonNull
	public final ImageView ivVipTip;

	@NonNull
	public final View lineLeft;

	@NonNull
	public final View lineRight;

	@NonNull
	public final LinearLayout llCoinEnough;

	@NonNull
	public final LinearLayout llCoinNotEnough;

	@NonNull
	public final LinearLayout llLineContainer;

	@NonNull
	public final LinearLayout llSubscribe;

	@NonNull
	public final LinearLayout llSubscribe2;

	@NonNull
	public final LinearLayout llVipReadIntroBg;

	@NonNull
	public final LinearLayout llWay;

	@NonNull
	public final AppCompatTextView payingBalance;

	@NonNull
	public final AppCompatTextView payingBalance2;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final ShapeFrameLayout sflGoToRecharge;

	@NonNull
	public final AppCompatTextView tvBuyBtn;

	@NonNull
	public final AppCompatTextView tvItemTitle;

	@NonNull
	public final AppCompatTextView tvLineTip;

	@NonNull
	public final AppCompatTextView tvSubscribe;

	@NonNull
	public final AppCompatTextView tvSubscribe2;

	@NonNull
	public final AppCompatTextView tvTitle;

	/**
	 * tvVipBtn and the two intro texts are plain TextView, unlike the AppCompatTextView fields, so
	 * AppCompat-specific methods need a cast on these.
	 */
	@NonNull
	public final TextView tvVipBtn;

	/**
	 * Typed as plain View, so only View methods such as visibility or background are available
	 * without a cast.
	 */
	@NonNull
	public final View tvVipBtnShadow;

	@NonNull
	public final TextView tvVipIntroDesc;

	@NonNull
	public final TextView tvVipIntroTitle;

	@NonNull
	public final View viewBottom;

	@NonNull
	public final View viewContentBg;

	@NonNull
	public final View viewTopBg;

	@NonNull
	public final View vipReadLine;

	/**
	 * Only stores references. Every null check happens in bind before this runs, which is why each
	 * parameter can be marked NonNull.
	 */
	private ChapterUnlockPayingBinding(@NonNull RelativeLayout rootView,
			@NonNull YYVipReadButtonView flLeftContainer,
			@NonNull YYVipReadButtonView flMiddleContainer,
			@NonNull YYVipReadButtonView flRightContainer,
			@NonNull FrameLayout frameBottomContainer, @NonNull ImageView ivLock,
			@NonNull CheckBox ivSelectIcon, @NonNull CheckBox ivSelectIcon2,
			@NonNull ImageView ivVipTip, @NonNull View lineLeft, @NonNull View lineRight,
			@NonNull LinearLayout llCoinEnough, @NonNull LinearLayout llCoinNotEnough,
			@NonNull LinearLayout llLineContainer, @NonNull LinearLayout llSubscribe,
			@NonNull LinearLayout llSubscribe2, @NonNull LinearLayout llVipReadIntroBg,
			@NonNull LinearLayout llWay, @NonNull AppCompatTextView payingBalance,
			@NonNull AppCompatTextView payingBalance2, @NonNull RecyclerView recyclerView,
			@NonNull ShapeFrameLayout sflGoToRecharge, @NonNull AppCompatTextView tvBuyBtn,
			@NonNull AppCompatTextView tvItemTitle, @NonNull AppCompatTextView tvLineTip,
			@NonNull AppCompatTextView tvSubscribe, @NonNull AppCompatTextView tvSubscribe2,
			@NonNull AppCompatTextView tvTitle, @NonNull TextView tvVipBtn,
			@NonNull View tvVipBtnShadow, @NonNull TextView tvVipIntroDesc,
			@NonNull TextView tvVipIntroTitle, @NonNull View viewBottom,
			@NonNull View viewContentBg, @NonNull View viewTopBg, @NonNull View vipReadLine) {
		this.rootView = rootView;
		this.flLeftContainer = flLeftContainer;
		this.flMiddleContainer = flMiddleContainer;
		this.flRightContainer = flRightContainer;
		this.frameBottomContainer = frameBottomContainer;
		this.ivLock = ivLock;
		this.ivSelectIcon = ivSelectIcon;
		this.ivSelectIcon2 = ivSelectIcon2;
		this.ivVipTip = ivVipTip;
		this.lineLeft = lineLeft;
		this.lineRight = lineRight;
		this.llCoinEnough = llCoinEnough;
		this.llCoinNotEnough = llCoinNotEnough;
		this.llLineContainer = llLineContainer;
		this.llSubscribe = llSubscribe;
		this.llSubscribe2 = llSubscribe2;
		this.llVipReadIntroBg = llVipReadIntroBg;
		this.llWay = llWay;
		this.payingBalance = payingBalance;
		this.payingBalance2 = payingBalance2;
		this.recyclerView = recyclerView;
		this.sflGoToRecharge = sflGoToRecharge;
		this.tvBuyBtn = tvBuyBtn;
		this.tvItemTitle = tvItemTitle;
		this.tvLineTip = tvLineTip;
		this.tvSubscribe = tvSubscribe;
		this.tvSubscribe2 = tvSubscribe2;
		this.tvTitle = tvTitle;
		this.tvVipBtn = tvVipBtn;
		this.tvVipBtnShadow = tvVipBtnShadow;
		this.tvVipIntroDesc = tvVipIntroDesc;
		this.tvVipIntroTitle = tvVipIntroTitle;
		this.viewBottom = viewBottom;
		this.viewContentBg = viewContentBg;
		this.viewTopBg = viewTopBg;
		this.vipReadLine = vipReadLine;
	}

	/**
	 * Returns the root that was passed to bind, narrowed to RelativeLayout. When inflate ran with
	 * attachToParent false, this is the view the caller still has to place in a hierarchy.
	 */
	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates with no parent, so the layout attributes the root declares for its parent are not
	 * applied until the caller adds getRoot to a container itself.
	 */
	@NonNull
	public static ChapterUnlockPayingBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Passing parent lets the inflater build layout params for the root from that parent, while
	 * the false flag keeps the return value the layout root. When attachToParent is true, parent
	 * must be non-null because addView is called on it.
	 */
	@NonNull
	public static ChapterUnlockPayingBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attachment is done separately below because inflating with attachToRoot true would
		// return parent, and bind needs the layout root.
		View root = inflater.inflate(R.layout.chapter_unlock_paying_normal_v2, parent, false);
		if (attachToParent) {
			// The view is added before bind runs, so it is already inside parent if bind then
			// throws for a missing id.
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Looks up each required id under rootView in the order the fields are declared. The first
	 * lookup that returns null leaves the labeled block, so the failing id is reported and no
	 * partial binding is built. Example: if both iv_lock and tv_title are absent, the search stops
	 * at iv_lock and only that id appears in the message.
	 */
	@NonNull
	public static ChapterUnlockPayingBinding bind(@NonNull View rootView) {
		// id holds the view currently looked up, so a missing one can be reported.
		int id;
		// Every successful path ends at the return inside this block. Breaking out is the only way
		// to reach the error code after it.
		missingId: {
			id = R.id.fl_left_container;
			// findChildViewById searches the views below rootView and yields null when none has
			// the id. The result is assigned to the declared type without a check, so a view of
			// another class under this id fails with ClassCastException rather than the
			// missing-view error.
			YYVipReadButtonView flLeftContainer = ViewBindings.findChildViewById(rootView, id);
			if (flLeftContainer == null) {
				break missingId;
			}

			id = R.id.fl_middle_container;
			YYVipReadButtonView flMiddleContainer = ViewBindings.findChildViewById(rootView, id);
			if (flMiddleContainer == null) {
				break missingId;
			}

			id = R.id.fl_right_container;
			YYVipReadButtonView flRightContainer = ViewBindings.findChildViewById(rootView, id);
			if (flRightContainer == null) {
				break missingId;
			}

			id = R.id.frame_bottom_container;
			FrameLayout frameBottomContainer = ViewBindings.findChildViewById(rootView, id);
			if (frameBottomContainer == null) {
				break missingId;
			}

			id = R.id.iv_lock;
			ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
			if (ivLock == null) {
				break missingId;
			}

			id = R.id.iv_select_icon;
			CheckBox ivSelectIcon = ViewBindings.findChildViewById(rootView, id);
			if (ivSelectIcon == null) {
				break missingId;
			}

			id = R.id.iv_select_icon2;
			CheckBox ivSelectIcon2 = ViewBindings.findChildViewById(rootView, id);
			if (ivSelectIcon2 == null) {
				break missingId;
			}

			id = R.id.iv_vip_tip;
			ImageView ivVipTip = ViewBindings.findChildViewById(rootView, id);
			if (ivVipTip == null) {
				break missingId;
			}

			id = R.id.line_left;
			View lineLeft = ViewBindings.findChildViewById(rootView, id);
			if (lineLeft == null) {
				break missingId;
			}

			id = R.id.line_right;
			View lineRight = ViewBindings.findChildViewById(rootView, id);
			if (lineRight == null) {
				break missingId;
			}

			id = R.id.ll_coin_enough;
			LinearLayout llCoinEnough = ViewBindings.findChildViewById(rootView, id);
			if (llCoinEnough == null) {
				break missingId;
			}

			id = R.id.ll_coin_not_enough;
			LinearLayout llCoinNotEnough = ViewBindings.findChildViewById(rootView, id);
			if (llCoinNotEnough == null) {
				break missingId;
			}

			id = R.id.ll_line_container;
			LinearLayout llLineContainer = ViewBindings.findChildViewById(rootView, id);
			if (llLineContainer == null) {
				break missingId;
			}

			id = R.id.ll_subscribe;
			LinearLayout llSubscribe = ViewBindings.findChildViewById(rootView, id);
			if (llSubscribe == null) {
				break missingId;
			}

			id = R.id.ll_subscribe2;
			LinearLayout llSubscribe2 = ViewBindings.findChildViewById(rootView, id);
			if (llSubscribe2 == null) {
				break missingId;
			}

			id = R.id.ll_vip_read_intro_bg;
			LinearLayout llVipReadIntroBg = ViewBindings.findChildViewById(rootView, id);
			if (llVipReadIntroBg == null) {
				break missingId;
			}

			id = R.id.ll_way;
			LinearLayout llWay = ViewBindings.findChildViewById(rootView, id);
			if (llWay == null) {
				break missingId;
			}

			id = R.id.paying_balance;
			AppCompatTextView payingBalance = ViewBindings.findChildViewById(rootView, id);
			if (payingBalance == null) {
				break missingId;
			}

			id = R.id.paying_balance2;
			AppCompatTextView payingBalance2 = ViewBindings.findChildViewById(rootView, id);
			if (payingBalance2 == null) {
				break missingId;
			}

			// The id is recyclerview, all lowercase, so renaming it in the layout to match the
			// field name recyclerView would make this lookup fail.
			id = R.id.recyclerview;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			// The id is sfl_go2recharge, which the field name sflGoToRecharge does not mirror
			// letter for letter.
			id = R.id.sfl_go2recharge;
			ShapeFrameLayout sflGoToRecharge = ViewBindings.findChildViewById(rootView, id);
			if (sflGoToRecharge == null) {
				break missingId;
			}

			id = R.id.tv_buy_btn;
			AppCompatTextView tvBuyBtn = ViewBindings.findChildViewById(rootView, id);
			if (tvBuyBtn == null) {
				break missingId;
			}

			id = R.id.tv_item_title;
			AppCompatTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvItemTitle == null) {
				break missingId;
			}

			id = R.id.tv_line_tip;
			AppCompatTextView tvLineTip = ViewBindings.findChildViewById(rootView, id);
			if (tvLineTip == null) {
				break missingId;
			}

			id = R.id.tv_subscribe;
			AppCompatTextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
			if (tvSubscribe == null) {
				break missingId;
			}

			id = R.id.tv_subscribe2;
			AppCompatTextView tvSubscribe2 = ViewBindings.findChildViewById(rootView, id);
			if (tvSubscribe2 == null) {
				break missingId;
			}

			id = R.id.tv_title;
			AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			id = R.id.tv_vip_btn;
			TextView tvVipBtn = ViewBindings.findChildViewById(rootView, id);
			if (tvVipBtn == null) {
				break missingId;
			}

			id = R.id.tv_vip_btn_shadow;
			View tvVipBtnShadow = ViewBindings.findChildViewById(rootView, id);
			if (tvVipBtnShadow == null) {
				break missingId;
			}

			id = R.id.tv_vip_intro_desc;
			TextView tvVipIntroDesc = ViewBindings.findChildViewById(rootView, id);
			if (tvVipIntroDesc == null) {
				break missingId;
			}

			id = R.id.tv_vip_intro_title;
			TextView tvVipIntroTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvVipIntroTitle == null) {
				break missingId;
			}

			id = R.id.view_bottom;
			View viewBottom = ViewBindings.findChildViewById(rootView, id);
			if (viewBottom == null) {
				break missingId;
			}

			id = R.id.view_content_bg;
			View viewContentBg = ViewBindings.findChildViewById(rootView, id);
			if (viewContentBg == null) {
				break missingId;
			}

			id = R.id.view_top_bg;
			View viewTopBg = ViewBindings.findChildViewById(rootView, id);
			if (viewTopBg == null) {
				break missingId;
			}

			// Last lookup. Getting past it means all 35 children were found.
			id = R.id.vip_read_line;
			View vipReadLine = ViewBindings.findChildViewById(rootView, id);
			if (vipReadLine == null) {
				break missingId;
			}

			// The cast requires the layout root to be a RelativeLayout. Any other root class
			// throws ClassCastException here, after all lookups have succeeded.
			return new ChapterUnlockPayingBinding((RelativeLayout) rootView, flLeftContainer,
					flMiddleContainer, flRightContainer, frameBottomContainer, ivLock,
					ivSelectIcon, ivSelectIcon2, ivVipTip, lineLeft, lineRight, llCoinEnough,
					llCoinNotEnough, llLineContainer, llSubscribe, llSubscribe2, llVipReadIntroBg,
					llWay, payingBalance, payingBalance2, recyclerView, sflGoToRecharge, tvBuyBtn,
					tvItemTitle, tvLineTip, tvSubscribe, tvSubscribe2, tvTitle, tvVipBtn,
					tvVipBtnShadow, tvVipIntroDesc, tvVipIntroTitle, viewBottom, viewContentBg,
					viewTopBg, vipReadLine);
		}
		// getResourceName returns the full package:type/entry name. For example, a missing iv_lock
		// yields a message ending in ":id/iv_lock", prefixed by the app package.
		String missingId = rootView.getResources().getResourceName(id);
		// A missing view is always reported as a NullPointerException. There is no fallback
		// binding with null fields.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
