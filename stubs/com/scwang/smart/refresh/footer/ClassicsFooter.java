package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Stand-in for SmartRefreshLayout's classic footer (refresh-footer-classics, not served here): the
 * load-more footer the list layouts hold, a line of text that follows the load state.
 */
public class ClassicsFooter extends SimpleComponent implements RefreshFooter {

    /**
     * Only this title TextView is built; the library's classic footer also shows an arrow and a
     * progress icon beside the text.
     */
    private final TextView title;
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mSpinnerStyle = SpinnerStyle.Translate;
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 40, 0, 40);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        title.setText("Pull up to load more");
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMoreData) {
            return;
        }
        if (newState == RefreshState.Loading || newState == RefreshState.LoadReleased) {
            title.setText("Loading...");
        } else if (newState == RefreshState.ReleaseToLoad) {
            title.setText("Release to load");
        } else if (newState == RefreshState.None || newState == RefreshState.PullUpToLoad) {
            title.setText("Pull up to load more");
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        title.setText(noMoreData ? "No more data" : "Pull up to load more");
        return true;
    }
}
