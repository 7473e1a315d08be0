/*
 * Keeps one signed-in account for the process. The first read parses the JSON stored under
 * user_account with Gson, and later reads answer from memory until loadAccount or saveAccount runs
 * again. The loaded flag, not a null account, marks whether the store was read, so a signed-out
 * state is cached as well. Both fields are guarded by the instance lock, and the aliases
 * (instance, get, getCurrentAccount, load, update) all lead to the same methods.
 */
package account;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;
import com.google.gson.Gson;

/**
 * The signed-in account, kept as JSON in the key-value store and held in memory once read.
 */
public class UserAccountStore {

    private static final String KEY_ACCOUNT = "user_account";
    private static final Gson GSON = new Gson();

    public static final UserAccountStore INSTANCE = new UserAccountStore();
    public static final UserAccountStore instance = INSTANCE;

    private UserAccount account;
    private boolean loaded;

    /** The current account, or null when nobody is signed in. */
    public UserAccount getAccount() {
        synchronized (this) {
            if (loaded) {
                return account;
            }
        }
        // loadAccount takes the lock itself, so the check above and this read are two separate
        // locked steps.
        return loadAccount(Util.getApp());
    }

    public UserAccount getCurrentAccount() {
        return getAccount();
    }

    public UserAccount get() {
        return getAccount();
    }

    /** Reads the stored account again. */
    public synchronized UserAccount loadAccount(Context context) {
        String json = DefaultKV.getInstance(context).getValue(KEY_ACCOUNT, "");
        // Cleared first, so an empty value or JSON that fails to parse leaves no account, and the
        // store still counts as loaded.
        account = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                account = GSON.fromJson(json, UserAccount.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loaded = true;
        return account;
    }

    public UserAccount load(Context context) {
        return loadAccount(context);
    }

    /** Stores the account; null signs out. The application is looked up before the lock is taken. */
    public void saveAccount(UserAccount userAccount) {
        Context context = Util.getApp();
        synchronized (this) {
            account = userAccount;
            loaded = true;
            if (userAccount == null) {
                DefaultKV.getInstance(context).remove(KEY_ACCOUNT);
            } else {
                DefaultKV.getInstance(context).putValue(KEY_ACCOUNT, GSON.toJson(userAccount));
            }
        }
    }

    public void update(UserAccount userAccount) {
        saveAccount(userAccount);
    }
}
