/*
 * A singleton that shows one dialog for the cancelled account. The current activity is looked up
 * inside the runnable handed to YYHandler's runOnUi, when that runnable runs, not when show is
 * called. The dialog is skipped when no activity is present or the activity is finishing.
 */
package notice;

import android.app.Activity;
import android.app.AlertDialog;

import com.evveza.adreader.activity.base.YYActivityManager;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.YYHandler;

/**
 * Tells the user that the account was cancelled (server code 256): a dialog over the current
 * activity with the server's title and text; its button opens the server's page.
 */
public class AccountCancelNotifier {
    private static final AccountCancelNotifier INSTANCE = new AccountCancelNotifier();

    public static AccountCancelNotifier getInstance() {
        return INSTANCE;
    }

    public void show(String title, String content, String url) {
        YYHandler.getInstance().runOnUi(() -> {
            Activity activity = YYActivityManager.getInstance().getCurrentActivity();
            // Showing a dialog on a finishing activity would attach a window to a dying token, so
            // that case returns without a dialog.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(content)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok,
                            (dialog, which) -> JsonUtil.openUrl(activity, url, title, ""))
                    .show();
        });
    }
}
