/*
 * Binds one recharge product to a card that shows a price, an optional badge, a period label, an
 * optional struck-through amount and an optional notice. The three private helpers turn cent
 * values into display text and decide whether an item counts as an "lx_" product, and
 * onBindViewHolder uses them while filling views cached by initView. The highlight frame, the
 * cover and the per-state colours depend on item.isDft, and the backgrounds and palette depend on
 * the value of RechargeUtils2.getCurrentWay(). Every bind sets visibility and colour on each
 * branch, so a recycled card keeps nothing from the item it showed before.
 */
package com.evveza.adreader.ui.vip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.service.pay.utils.RechargeUtils2;
import com.evveza.common.ui.recycle.BaseViewHolder;

import java.text.DecimalFormat;

/**
 * initView must run before onBindViewHolder, because the bind code reads each cached view field
 * without a null check.
 */
public class RechargeItemViewHolder extends BaseViewHolder<RechargeItemBean.ItemBean> {

    private TextView tvTip;
    private TextView tvMoney;
    private View vRoot;
    private View vFrame;
    private View vCover;
    private TextView tvVipNormalPrice;
    private TextView tvLxNotice;
    private TextView tvVipTime;
    private View vipBottomBg;
    private TextView tvVipOriPrice;
    /**
     * tipShadow sits behind tvTip and is shown or hidden together with it, and then the skin
     * branch below may override that.
     */
    private View tipShadow;
    private TextView tvType;

    public RechargeItemViewHolder(Context context, ViewGroup parent, int resId) {
        super(context, parent, resId);
    }

    /**
     * Converts item.amount from cents, for example 1999 to 19.99 or 1500 to 15, since "#.####"
     * keeps at most four decimals and drops trailing zeros. A zero amount returns "", which the
     * bind code reads as "no original price to show". The decimal separator follows the default
     * locale.
     */
    private String formatAmount(RechargeItemBean.ItemBean item) {
        double amount = item.amount / 100.0;
        if (amount == 0) {
            return "";
        }
        DecimalFormat format = new DecimalFormat("#.####");
        return format.format(amount);
    }

    /**
     * "lx_" products show firstCost instead of cost. For example, firstCost 990 gives "9.9".
     * Unlike formatAmount, a zero price still formats as "0".
     */
    private String formatPrice(RechargeItemBean.ItemBean item) {
        double price = (isLxProduct(item) ? item.firstCost : item.cost) / 100.0;
        DecimalFormat format = new DecimalFormat("#.####");
        return format.format(price).trim();
    }

    /**
     * An item counts as an "lx_" product if the text appears anywhere in productId, not only at
     * the start. A null item or an empty productId returns false.
     */
    private boolean isLxProduct(RechargeItemBean.ItemBean item) {
        if (item == null || item.productId == null || TextUtils.isEmpty(item.productId)) {
            return false;
        }
        return item.productId.contains("lx_");
    }

    @Override
    protected void initView() {
        tvTip = itemView.findViewById(R.id.tv_tips);
        tvMoney = itemView.findViewById(R.id.tv_money);
        vRoot = itemView.findViewById(R.id.root_view);
        vFrame = itemView.findViewById(R.id.view_frame);
        vCover = itemView.findViewById(R.id.view_cover);
        tvVipNormalPrice = itemView.findViewById(R.id.tv_vip_normal_price);
        tvLxNotice = itemView.findViewById(R.id.tv_lx_notice);
        tvVipTime = itemView.findViewById(R.id.tv_vip_time);
        vipBottomBg = itemView.findViewById(R.id.vip_item_bottom_bg);
        tvVipOriPrice = itemView.findViewById(R.id.tv_vip_item_t);
        tipShadow = itemView.findViewById(R.id.tip_shadow);
        tvType = itemView.findViewById(R.id.tv_type);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RechargeItemBean.ItemBean item) {
        // Only 5 and 6 get their own palette below. Every other value falls through to the default
        // branch.
        int skin = RechargeUtils2.getCurrentWay();

        // The frame and cover are shown only when isDft equals 1. Any other value hides them.
        vFrame.setVisibility(item.isDft == 1 ? View.VISIBLE : View.GONE);
        vCover.setVisibility(item.isDft == 1 ? View.VISIBLE : View.GONE);
        tvMoney.setText(formatPrice(item));

        // The shadow visibility set here holds only for the default skin, because skins 5 and 6
        // force it visible afterwards even without a badge.
        if (!TextUtils.isEmpty(item.logo)) {
            tvTip.setText(item.logo);
            tvTip.setVisibility(View.VISIBLE);
            tipShadow.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
            tipShadow.setVisibility(View.GONE);
        }

        // The shadow width is copied from the badge's current measured width, which is the width
        // left from its last layout pass. This cast requires the shadow's parent to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tipShadow.getLayoutParams();
        params.width = tvTip.getWidth();
        tipShadow.setLayoutParams(params);

        // Each skin sets all three backgrounds and the text colours of all six labels on every
        // path, so no colour from another skin survives a rebind.
        if (skin == 5) {
            vFrame.setBackgroundResource(R.drawable.shape_e2ceac_theme_12dp);
            vCover.setBackgroundResource(R.drawable.shape_vip_select_bg_12dp_brown);
            vRoot.setBackgroundResource(R.drawable.shape_51483c_12dp);
            tipShadow.setVisibility(View.VISIBLE);
            tipShadow.setAlpha(0.2f);
            // In skins 5 and 6 the selected state changes every label colour. In the default skin
            // it changes only the two price labels.
            if (item.isDft == 1) {
                tvVipTime.setTextColor(0xFF77490F);
                tvMoney.setTextColor(0xFF3B2D0C);
                tvType.setTextColor(0xFF3B2D0C);
                tvVipOriPrice.setTextColor(0xFF837058);
                tvVipNormalPrice.setTextColor(0xFF837058);
                tvLxNotice.setTextColor(0xFF837058);
            } else {
                tvVipTime.setTextColor(0xFFE4E0D7);
                tvMoney.setTextColor(0xFFE4E0D7);
                tvType.setTextColor(0xFFE4E0D7);
                tvVipOriPrice.setTextColor(0xFFA09689);
                tvVipNormalPrice.setTextColor(0xFFA09689);
                tvLxNotice.setTextColor(0xFFAE9A6E);
            }
        } else if (skin == 6) {
            vFrame.setBackgroundResource(R.drawable.shape_5e4e35_theme_12dp);
            vCover.setBackgroundResource(R.drawable.shape_vip_select_bg_12dp_night);
            vRoot.setBackgroundResource(R.drawable.shape_282828_12dp);
            tipShadow.setVisibility(View.VISIBLE);
            tipShadow.setAlpha(0.5f);
            if (item.isDft == 1) {
                tvVipTime.setTextColor(0xFF998B78);
                tvMoney.setTextColor(0xFF998B78);
                tvType.setTextColor(0xFF998B78);
                tvVipOriPrice.setTextColor(0xFF655C51);
                tvVipNormalPrice.setTextColor(0xFF655C51);
                tvLxNotice.setTextColor(0xFF655C51);
            } else {
                tvVipTime.setTextColor(0xFF67645F);
                tvMoney.setTextColor(0xFF67645F);
                tvType.setTextColor(0xFF67645F);
                tvVipOriPrice.setTextColor(0xFF423E39);
                tvVipNormalPrice.setTextColor(0xFF423E39);
                tvLxNotice.setTextColor(0xFF666664);
            }
        } else {
            // The default skin hides the shadow whatever the badge state is and uses fixed colours
            // for the period, price and type labels.
            vFrame.setBackgroundResource(R.drawable.shape_fbf6f0_theme_12dp);
            vCover.setBackgroundResource(R.drawable.shape_vip_select_bg_12dp);
            vRoot.setBackgroundResource(R.drawable.shape_fbf6f0_12dp);
            tipShadow.setVisibility(View.GONE);
            tvVipTime.setTextColor(0xFF77490F);
            tvMoney.setTextColor(0xFF3B2D0C);
            tvType.setTextColor(0xFF3B2D0C);
            if (item.isDft == 1) {
                tvVipOriPrice.setTextColor(0xFFCDAF88);
                tvVipNormalPrice.setTextColor(0xFFCDAF88);
            } else {
                tvVipOriPrice.setTextColor(0xffC5BEB4);
                tvVipNormalPrice.setTextColor(0xffC5BEB4);
            }
            tvLxNotice.setTextColor(0xFF765C1E);
        }

        // getPeriodLabel chooses the period text for the item.
        tvVipTime.setText(RechargeUtils2.getPeriodLabel(item));
        String originalAmount = formatAmount(item);
        // Both price labels are shown or hidden together whenever formatAmount returns text, which
        // happens for any non-zero amount.
        if (!TextUtils.isEmpty(originalAmount)) {
            tvVipNormalPrice.setVisibility(View.VISIBLE);
            tvVipOriPrice.setVisibility(View.VISIBLE);
            tvVipNormalPrice.setText(originalAmount);
            // setFlags replaces the whole paint flag set with the strike-through flag rather than
            // adding to it.
            tvVipOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvVipNormalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvVipNormalPrice.setVisibility(View.GONE);
            tvVipOriPrice.setVisibility(View.GONE);
        }

        // The notice and its bottom background appear only for "lx_" products, and the notice then
        // shows item.description.
        if (isLxProduct(item)) {
            vipBottomBg.setVisibility(View.VISIBLE);
            tvLxNotice.setVisibility(View.VISIBLE);
            tvLxNotice.setText(item.description);
        } else {
            vipBottomBg.setVisibility(View.GONE);
            tvLxNotice.setVisibility(View.GONE);
        }
    }
}
