/*
 * Implemented by YLBaseActivity and YLBaseView; YLPresenter.getContext reads through it.
 */
package com.evveza.common.ui.mvp;

import android.content.Context;

/**
 * Something an MVP part can get a Context from.
 */
public interface YLSupporter {
    Context getContext();
}
