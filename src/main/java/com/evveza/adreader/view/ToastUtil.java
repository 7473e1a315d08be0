/*
 * Every entry point leads into one of two methods: show for plain text and showReward for the
 * reward layout. Both drop empty text, get a context through app, which prefers the application
 * context and falls back to Util.getApp() for null, and show the toast on the main thread,
 * directly when already on it and posted otherwise. The many show and showToast names are aliases
 * of these two and behave the same way.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evveza.adreader.R;
import com.evveza.common.util.Util;

/**
 * Toasts on the main thread. duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). Text toasts
 * are system toasts; reward toasts show the amount in the toast_reward layout, centred.
 */
public class ToastUtil {

    /**
     * Bound to the main looper, so a post from any thread runs on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static void runOnMain(Runnable r) {
        // On the main thread the toast shows immediately, keeping it in order with the caller's UI
        // work; other threads must post it, because a toast needs a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    private static Context app(Context context) {
        if (context == null) {
            return Util.getApp();
        }
        // The application context outlives any activity, so a queued toast does not keep an
        // activity alive; a context with no application context is used as it is.
        return context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static int length(int duration) {
        // Any value other than LENGTH_LONG, such as 5 or -1, becomes LENGTH_SHORT.
        return duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    // ---------------------------------------------------------------- text

    public static void show(Context context, String text, int duration) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final Context c = app(context);
        if (c == null) {
            return;
        }
        runOnMain(() -> Toast.makeText(c, text, length(duration)).show());
    }

    public static void show(Context context, int resId, int duration) {
        Context c = app(context);
        if (c == null) {
            return;
        }
        // The string is read on the calling thread and then goes through the text path, so an
        // empty resource string also shows nothing.
        show(c, c.getString(resId), duration);
    }

    public static void showToast(Context context, String text, int duration) {
        show(context, text, duration);
    }

    public static void showToast(Context context, int resId, int duration) {
        show(context, resId, duration);
    }

    /** The argument order AppBenefitWidget uses: duration before the text. */
    public static void showToast(Context context, int duration, String text) {
        show(context, text, duration);
    }

    public static void showText(Context context, String text, int duration) {
        show(context, text, duration);
    }

    public static void showTextToast(Context context, String text, int duration) {
        show(context, text, duration);
    }

    public static void showToastText(Context context, String text, int duration) {
        show(context, text, duration);
    }

    public static void showMsg(Context context, String text, int duration) {
        show(context, text, duration);
    }

    public static void showMessage(Context context, String text, int duration) {
        show(context, text, duration);
    }

    public static void showMessage(String text) {
        // No context is passed, so this uses the app context from Util and the short length.
        show(Util.getApp(), text, Toast.LENGTH_SHORT);
    }

    public static void showSuccessToast(Context context, String text, int duration) {
        show(context, text, duration);
    }

    /** Title and text on two lines. */
    public static void showDetail(Context context, String title, String text, int duration) {
        // If one of the two is empty, the other shows alone; if both are empty, show's empty check
        // drops the toast.
        if (TextUtils.isEmpty(title)) {
            show(context, text, duration);
        } else if (TextUtils.isEmpty(text)) {
            show(context, title, duration);
        } else {
            show(context, title + "\n" + text, duration);
        }
    }

    // ---------------------------------------------------------------- string resources

    public static void showRes(Context context, int resId, int duration) {
        show(context, resId, duration);
    }

    public static void showResToast(Context context, int resId, int duration) {
        show(context, resId, duration);
    }

    public static void showTextRes(Context context, int resId, int duration) {
        show(context, resId, duration);
    }

    public static void showToastRes(Context context, int resId, int duration) {
        show(context, resId, duration);
    }

    // ---------------------------------------------------------------- rewards

    /** Shows "+amount" in the reward layout; rewardType is the reward's kind (coins, VIP, ...). */
    public static void showReward(Context context, String amount, int rewardType, int duration) {
        if (TextUtils.isEmpty(amount)) {
            return;
        }
        final Context c = app(context);
        if (c == null) {
            return;
        }
        runOnMain(() -> {
            // Inflated without a parent because a toast's view stands on its own.
            View view = LayoutInflater.from(c).inflate(R.layout.toast_reward, null);
            TextView num = view.findViewById(R.id.num);
            // The plus sign is added only once: "+20" stays as it is and "20" becomes "+20".
            num.setText(amount.startsWith("+") ? amount : "+" + amount);
            Toast toast = new Toast(c);
            toast.setView(view);
            // Centred on screen instead of the system's default position.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(length(duration));
            toast.show();
        });
    }

    public static void showRewardToast(Context context, String amount, int rewardType, int duration) {
        showReward(context, amount, rewardType, duration);
    }

    /** The amount with the task's text after it. */
    public static void showRewardToast(Context context, int amount, String content, int rewardType, int duration) {
        // For example, amount 50 with content "coins" shows "+50 coins", and with empty content it
        // shows "+50".
        showReward(context, TextUtils.isEmpty(content) ? String.valueOf(amount) : amount + " " + content, rewardType, duration);
    }

    public static void showTypedToast(Context context, String amountDesc, int rewardType, int duration) {
        showReward(context, amountDesc, rewardType, duration);
    }
}
