/*
 * View callbacks for the three sign requests (seven-day config, sign state and sign-in result),
 * each delivered as a Result.
 */
package com.evveza.adreader.ui.main.welfare;

import com.evveza.adreader.bean.sign.SignData;
import com.evveza.adreader.bean.sign.SignStateData;
import com.evveza.common.Result;
import com.evveza.common.ui.mvp.YLSupporter;

public interface SignView extends YLSupporter {

    void onSevenSignConfLoaded(Result<SignData> result);

    void onSignStateLoaded(Result<SignStateData> result);

    void onSignResult(Result<SignStateData> result);
}
