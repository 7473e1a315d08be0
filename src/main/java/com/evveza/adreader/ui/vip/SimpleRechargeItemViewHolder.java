/*
 * Binds one recharge product to a card with a single fixed look: the price, an optional badge, a
 * period label, an optional struck-through amount and an optional "lx_" notice. It has no skin
 * logic, so the colours and backgrounds come only from the layout. The private helpers convert
 * cent values to text and test for "lx_" products the same way RechargeItemViewHolder does, and
 * onBindViewHolder uses them while filling the views cached by initView.
 */
package com.evveza.adreader.ui.vip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.service.pay.utils.RechargeUtils2;
import com.evveza.common.ui.recycle.BaseViewHolder;

import java.text.DecimalFormat;

/**
 * initView must run before onBindViewHolder, because the bind code uses the cached views without a
 * null check.
 */
public class SimpleRechargeItemViewHolder extends BaseViewHolder<RechargeItemBean.ItemBean> {

    private TextView tvTip;
    private TextView tvMoney;
    private View vRoot;
    private View vFrame;
    private View vCover;
    private TextView tvVipNormalPrice, tvLxNotice, tvVipTime, tvVipOriPrice;
    private View vipBottomBg;

    public SimpleRechargeItemViewHolder(Context context, ViewGroup parent, int resId) {
        super(context, parent, resId);
    }

    /**
     * Divides the cents by 100 and formats with up to four decimals, so 2500 gives "25" and 1234
     * gives "12.34". A zero amount returns "", which the bind code uses to hide both original
     * price labels.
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
     * Returns true when "lx_" appears anywhere in productId. A null item or a null or empty
     * productId returns false.
     */
    private boolean isLxProduct(RechargeItemBean.ItemBean item) {
        if (item != null && item.productId != null && !TextUtils.isEmpty(item.productId)) {
            return item.productId.contains("lx_");
        }
        return false;
    }

    /**
     * "lx_" items are priced by firstCost and all others by cost. For example, cost 600 gives "6".
     * A zero price still gives "0", not an empty string.
     */
    private String formatPrice(RechargeItemBean.ItemBean item) {
        double price = (isLxProduct(item) ? item.firstCost : item.cost) / 100.0;
        DecimalFormat format = new DecimalFormat("#.####");
        return format.format(price).trim();
    }

    private void updateSkin() {}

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
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RechargeItemBean.ItemBean item) {
        // The frame and cover appear only when isDft equals 1, so exactly that state is
        // highlighted.
        vFrame.setVisibility(item.isDft == 1 ? View.VISIBLE : View.GONE);
        vCover.setVisibility(item.isDft == 1 ? View.VISIBLE : View.GONE);
        tvMoney.setText(formatPrice(item));

        // The badge is hidden when logo is null or empty, so a recycled card never keeps an old
        // badge.
        if (!TextUtils.isEmpty(item.logo)) {
            tvTip.setText(item.logo);
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
        }

        //会员提示
        tvVipTime.setText(RechargeUtils2.getPeriodLabel(item));
        // Both price labels are shown together only for a non-zero amount, and only
        // tvVipNormalPrice gets the amount text.
        String originalAmount = formatAmount(item);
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

        // The notice and its bottom background are shown only for "lx_" items, with the notice set
        // to item.description. Otherwise both are hidden.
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
