package com.evveza.adreader.ui.main.bookstore;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.List;

import app.model.feed.SectionHeader;

/**
 * A channel assembled from a section set (feed page 2): its section headers come from the
 * assemble configuration (code 97) of the channel, its sections are shown as on any channel page.
 */
public class AssembleFragment extends PageItemFragment {

    private static final String KEY_LEVEL = "level";

    public interface Factory {
        AssembleFragment createFragment(int groupId, String trace, int level);
    }

    public static final Factory FACTORY = (groupId, trace, level) -> {
        AssembleFragment f = new AssembleFragment();
        Bundle b = new Bundle();
        b.putString("trace", trace);
        b.putInt("groupId", groupId);
        b.putInt("feedPage", 2);
        b.putInt(KEY_LEVEL, level);
        f.setArguments(b);
        f.pageId = groupId;
        return f;
    };

    @Override
    protected void requestHeaders(final int serial) {
        HashMap<String, String> par = new HashMap<>();
        par.put("channelId", String.valueOf(pageId));
        par.put("plv", String.valueOf(getArguments() == null ? 0 : getArguments().getInt(KEY_LEVEL)));
        String url = ActionUrl.getUrl(getContext(), 97, par);
        ApiEngine.postFormASync(getContext(), url, par, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                final List<SectionHeader> list = response.getCode() == 0
                        ? JsonUtil.fromJson(response.getData(), new TypeToken<List<SectionHeader>>() {}.getType())
                        : null;
                YYHandler.getInstance().runOnUi(() -> {
                    if (list == null) {
                        onLoadDone(serial);
                    } else {
                        showHeaders(serial, list);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                YYHandler.getInstance().runOnUi(() -> onLoadDone(serial));
            }
        }, null, false);
    }
}
