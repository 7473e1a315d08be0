/*
 * Builds the about screen in code, with no layout file. It is a centered vertical column of the
 * app name, the version and up to three tappable links, and each link opens its address in the
 * app's web view. When the server config is null, only the agreement link remains.
 */
package com.evveza.adreader.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import config.ConfigHolder;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.cache.CacheManager;

/**
 * The about page the web pages' "settings" opens: the app's name and version, and the links the
 * server config gives (about us, help) and the user agreement, each opened in the web view. A link
 * without an address is left out.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp turned into pixels; for example, at density 2.0 the side padding is 32 px and the
        // top padding 64 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding * 2, padding, padding);

        TextView name = new TextView(this);
        name.setTextSize(20);
        name.setText(JsonUtil.getAppName());
        root.addView(name);
        TextView version = new TextView(this);
        version.setText("v" + JsonUtil.getVersionName());
        version.setPadding(0, padding / 2, 0, padding);
        root.addView(version);

        ConfigHolder.ServerConfig config = CacheManager.getInstance().getServerConfig();
        if (config != null) {
            addLink(root, getString(R.string.about_us), config.url, padding);
            addLink(root, "Help", config.helpUrl, padding);
        }
        addLink(root, "User agreement", ActionUrl.URL_USER_AGREEMENT, padding);
        setContentView(root);
    }

    private void addLink(LinearLayout root, String title, String url, int padding) {
        // Skips a null or empty address, so a link the config lacks adds no row.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        TextView link = new TextView(this);
        link.setText(title);
        link.setPadding(0, padding / 2, 0, padding / 2);
        // Each lambda captures its own url and title, so every row opens its own address, with
        // "about" and an empty last argument.
        link.setOnClickListener(v -> JsonUtil.openWebView(this, url, title, "about", ""));
        root.addView(link);
    }
}
