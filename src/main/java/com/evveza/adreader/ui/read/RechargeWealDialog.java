package com.evveza.adreader.ui.read;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.facebook.appevents.AppEventsLogger;
import com.gallatec.multi.MultiData;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.recharge.FaceBookReportManager;
import com.evveza.adreader.util.cache.CacheManager2;
import com.evveza.common.ui.base.BaseDialogFragment;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.Util;
import com.evveza.data.conf.UserSettingConfig;

import visibility.ButtonVisibility;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pay.PayProcessor;
import pay.PayProcessorFactory;
import pay.PayProvider;

/**
 * Dialog offering a free-reading gift. It also acts as the PayProcessorFactory for payment flows
 * started from it.
 */
public class RechargeWealDialog extends BaseDialogFragment<Boolean> implements PayProcessorFactory {

    /**
     * Every call shows the dialog, sends two show events and reports a purchase; nothing here
     * limits this to one report.
     */
    public static RechargeWealDialog showRechargeWeal(FragmentManager fragmentManager) {
        RechargeWealDialog dialog = new RechargeWealDialog();
        dialog.show(fragmentManager, "RechargeWealDialog");
        ButtonVisibility.setSource("2");
        HashMap<String , String > params = new HashMap<>();
        EventTracker.getInstance().reportEvent("80-13-1", "show", EventTracker.getInstance().buildEventParams(0, "",params));
        EventTracker.getInstance().reportEvent("80-13-2", "show", EventTracker.getInstance().buildEventParams(0, "",params));
        reportPurchase();
        return dialog;
    }

    /**
     * Divides by 100 and drops the last character of the float's text. For example, 100 gives
     * "1.0" and then "1.", which Double.parseDouble still reads as 1.0.
     */
    private static String formatPrice(float price) {
        String price3 = String.valueOf(price / 100f);
        return price3.substring(0, price3.length()-1);
    }

    private static void reportPurchase() {
        Bundle param = new Bundle();
        param.putString("fb_currency", "USD");
        param.putString("fb_content_type", "product");
        JSONObject payContent = new JSONObject();
        // A JSONException leaves the payload with only the fields put before it.
        try {
            payContent.put("userId", AppStateStore.getUserId());
            payContent.put("oaid", CacheManager2.getInstance().getPhoneInfo().getOaId());
            payContent.put("cost", formatPrice(100));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        param.putString("fb_content", payContent.toString());
        Currency usd = Currency.getInstance("USD");
        MultiData registry = MultiData.INSTANCE;
        // Install-referrer users are reported through FaceBookReportManager and others through the
        // SDK logger in USD; the recharge flag is set in both cases.
        if(registry.get(UserSettingConfig.class).isFromInstallReferrer()) {
            FaceBookReportManager.reportAsync("Purchase", formatPrice(100));
        }else {
            AppEventsLogger logger = AppEventsLogger.newLogger(EvveZaApplication.getContext());
            logger.logPurchase(BigDecimal.valueOf(Double.parseDouble(formatPrice(100))), usd, param);
        }
        registry.get(UserSettingConfig.class).setReportRecharge(true);
    }

    @Override
    protected int width() {
        // Full screen width minus 36dp; the height is a fixed 438dp.
        return Util.Size.getScreenWidth() - Util.Size.dp2px(36);
    }

    @Override
    protected int height() {
        return Util.Size.dp2px(438);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_change_user_mode, null);
    }

    @Override
    public void initView(View root) {
        root.findViewById(R.id.image_cancel).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                dismissAllowingStateLoss(true);
                EventTracker.getInstance().reportEvent("80-5-3", "show", EventTracker.getInstance().buildEventParams(0, "",new HashMap<>()));
            }
        });
        root.findViewById(R.id.bt_continue).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                dismissAllowingStateLoss(true);
            }
        });
        TextView descView = root.findViewById(R.id.tv_desc);
        SpannableString descStr = new SpannableString("Here's a gift for you: free reading for all items forever！");
        // Indices 50 to 57 cover "forever" in the text above. They must change along with the
        // text, and an end index past its length throws.
        descStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7037")),50, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        descView.setText(descStr);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Outside touches and back presses end up here, so they close the dialog the same way the
        // two buttons do.
        dismissAllowingStateLoss(true);
        super.onDismiss(dialog);
    }

    @Override
    public PayProcessor create(Context context, int callType) {
        return PayProvider.create(this, context, callType);
    }
}
