/*
 * Shows the account page from values handed over in the launch intent rather than loading them
 * itself. start packs the coin figures, the VIP end text and state, and the record page addresses
 * into extras, and onCreate reads them back under the same keys. Only the user id comes from
 * AppStateStore. Record rows with an address open it in the web view; rows without one are hidden.
 */
package com.evveza.adreader.ui.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.ui.vip.VipActivity;
import com.evveza.adreader.util.JsonUtil;

import app.ui.binding.AccountBinding;

/**
 * The user's account page (activity_account): coins and their value, the user id, the VIP state
 * (open, or its end), and the record pages (top-ups, spending, rewards, tickets) the personal
 * config names.
 */
public class AccountActivity extends BaseActivity {

    private static final String KEY_COIN_NUM = "coinNum";
    private static final String KEY_COIN_VALUE = "coinValue";
    private static final String KEY_VIP_END = "vipEnd";
    private static final String KEY_RECHARGE_URL = "rechargeRecordUrl";
    private static final String KEY_CONSUME_URL = "consumeRecordUrl";
    private static final String KEY_REWARD_URL = "rewardRecordUrl";
    private static final String KEY_TICKET_URL = "ticketRecordUrl";
    private static final String KEY_VIP_STATUS = "vipStatus";

    private AccountBinding binding;

    /**
     * Every value must be passed here: keys missing from the intent read back as null strings, or
     * as 0 for vipStatus, which hides the VIP end.
     */
    public static void start(Context context, String coinNum, String coinValue, String vipEnd, String rechargeRecordUrl,
                             String consumeRecordUrl, String rewardRecordUrl, String ticketRecordUrl, int vipStatus) {
        Intent intent = new Intent(context, AccountActivity.class);
        intent.putExtra(KEY_COIN_NUM, coinNum);
        intent.putExtra(KEY_COIN_VALUE, coinValue);
        intent.putExtra(KEY_VIP_END, vipEnd);
        intent.putExtra(KEY_RECHARGE_URL, rechargeRecordUrl);
        intent.putExtra(KEY_CONSUME_URL, consumeRecordUrl);
        intent.putExtra(KEY_REWARD_URL, rewardRecordUrl);
        intent.putExtra(KEY_TICKET_URL, ticketRecordUrl);
        intent.putExtra(KEY_VIP_STATUS, vipStatus);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvCoin.setText(intent.getStringExtra(KEY_COIN_NUM));
        binding.tvYb.setText(intent.getStringExtra(KEY_COIN_VALUE));
        binding.tvAccountId.setText(AppStateStore.getUserId());

        // Only vipStatus 1 counts as VIP, and the end text shows only when the user is VIP and the
        // text is non-empty; for example, status 0 with an end date still hides it.
        boolean vip = intent.getIntExtra(KEY_VIP_STATUS, 0) == 1;
        String vipEnd = intent.getStringExtra(KEY_VIP_END);
        binding.tvVipEnd.setVisibility(vip && !TextUtils.isEmpty(vipEnd) ? View.VISIBLE : View.GONE);
        binding.tvVipEnd.setText(vipEnd);
        // The open-VIP and top-up buttons both lead to the same VipActivity.
        binding.tvOpenVip.setOnClickListener(v -> VipActivity.start(this));
        binding.tvTopup.setOnClickListener(v -> VipActivity.start(this));

        // Each row gets the same empty trace; the source passed to the web view is always
        // "account".
        openOnClick(binding.tvRechargeList, intent.getStringExtra(KEY_RECHARGE_URL), "");
        openOnClick(binding.tvConsList, intent.getStringExtra(KEY_CONSUME_URL), "");
        openOnClick(binding.tvCoinList, intent.getStringExtra(KEY_REWARD_URL), "");
        openOnClick(binding.tvVipRecord, intent.getStringExtra(KEY_TICKET_URL), "");
    }

    /** A record row opens its page in the web view; a row without a page is hidden. */
    private void openOnClick(View row, String url, String trace) {
        // An empty or null address hides the row instead of leaving a dead tap target.
        if (TextUtils.isEmpty(url)) {
            row.setVisibility(View.GONE);
            return;
        }
        row.setOnClickListener(v -> JsonUtil.openWebView(this, url, "", "account", trace));
    }
}
