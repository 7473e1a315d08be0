/*
 * Shows a RankListFragment built from launch extras and lays a mask over the screen while night
 * reading mode is on. startBookRankListActivity puts the classify, rank, nav and source extras,
 * and onCreate reads them back, with 0 for any missing number, and adds the fragment only on first
 * creation. onResume checks the night setting again each time the screen returns.
 */
package com.evveza.adreader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.main.rankList.newversion.RankListFragment;
import com.evveza.adreader.ui.read.ReadSettingManager;

public class BookRankListActivity extends BaseActivity {

    public static final String CLASSIFY_ID = "classifyID";
    public static final String RANK_ID = "rankId";
    public static final String SOURCE = "source";

    private View maskView;

    private static final String TAG = "BookRankListActivity";

    /**
     * navType and navId use literal keys, while the other extras use the public constants that
     * onCreate reads.
     */
    public static void startBookRankListActivity(Activity activity, int classifyId, int rankId, int navType, int navId, String source) {
        Intent intent = new Intent(activity, BookRankListActivity.class);
        intent.putExtra(CLASSIFY_ID, classifyId);
        intent.putExtra(RANK_ID, rankId);
        intent.putExtra("navType", navType);
        intent.putExtra("navId", navId);
        intent.putExtra(SOURCE, source);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_rank_list);

        int classifyId = getIntent().getIntExtra(CLASSIFY_ID, 0);
        int rankId = getIntent().getIntExtra(RANK_ID, 0);
        int navType = getIntent().getIntExtra("navType", 0);
        int navId = getIntent().getIntExtra("navId", 0);
        String source = getIntent().getStringExtra(SOURCE);
        maskView = findViewById(R.id.rank_list_mask);

        // After a recreation the fragment manager restores the fragment it already had, so adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            RankListFragment rankListFragment = RankListFragment.newInstance(true,
                    classifyId, rankId, navType, navId, source);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.rl_rank_list, rankListFragment, RankListFragment.class.getName());
            ft.commit();
        }

        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked in onResume rather than onCreate, so a night-mode change made on another screen
        // applies when the user returns here; a null setting counts as day mode.
        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        if (null != readSettingInfo && readSettingInfo.isNight()) {
            maskView.setVisibility(View.VISIBLE);
            // The navigation bar takes the mask colour, so it matches the dimmed content.
            setNavigationBarColorRes(R.color.maskNightColor);
        } else {
            maskView.setVisibility(View.GONE);
            setNavigationBarColorRes(R.color.color_white);
        }
    }

    private void setNavigationBarColorRes(int id) {
        // Converts the colour resource id into a colour value before setting it on the window.
        getWindow().setNavigationBarColor(getResources().getColor(id));
    }
}
