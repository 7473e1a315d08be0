package com.evveza.adreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.ui.main.bookstore.BookStoreFragment;

import app.ui.binding.ActivityBookStorePageBinding;
import appconfig.AppConfig;

/**
 * The book store as a page of its own. It is the home screen in the app modes 2 and 3 (opened by
 * the splash with "key_from_splash"): then it shows the mode's title bar, whose quit button goes
 * back to the normal mode and restarts the app. Opened from elsewhere it has a back button. A
 * "keyBookId" extra opens that book in the reader at once, on the first create only.
 */
public class BookStorePageActivity extends BaseActivity {

    private ActivityBookStorePageBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBookStorePageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.loadingImg.setVisibility(View.GONE);
        binding.vaultActListMask.setVisibility(View.GONE);

        boolean fromSplash = getIntent().getBooleanExtra("key_from_splash", false);
        binding.appModeTitleRoot.setVisibility(fromSplash ? View.VISIBLE : View.GONE);
        binding.normalTitleRoot.setVisibility(fromSplash ? View.GONE : View.VISIBLE);
        binding.topToolBarBack.setOnClickListener(v -> finish());
        binding.appModeQuitTv.setOnClickListener(v -> quitAppMode());

        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(binding.bookStorePageLayout.getId(), BookStoreFragment.newInstanceWithArgs(args),
                            BookStoreFragment.class.getName())
                    .commitNow();
            openBook(getIntent().getStringExtra("keyBookId"));
        }
    }

    private void openBook(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        Intent intent = new Intent(this, ReadActivity.class);
        intent.putExtra("keyBookId", bookId);
        startActivity(intent);
    }

    /**
     * Back to the normal mode (1): the app starts again from the splash.
     */
    private void quitAppMode() {
        AppConfig.INSTANCE.setAppMode(1);
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
