/*
 * Builds the local view for a response: always a BookScreenSignView with setFromPage(true).
 */
package com.evveza.adreader.business;

import android.content.Context;
import android.os.Bundle;

import com.evveza.adreader.ui.main.welfare.screent.BookScreenSignView;
import com.evveza.adreader.bean.sign.SignData;
import com.evveza.sea.api.response.AdResponseExt;
import com.evveza.sea.local.view.LocalView;
import com.evveza.sea.local.view.LocalViewFactory;

public class SignViewFactory implements LocalViewFactory {
    @Override
    public LocalView createView(Context context, AdResponseExt adResponseExt) {
        BookScreenSignView signView = new BookScreenSignView(context);
        signView.setFromPage(true);
        // Only a SignData response is passed on, as a serializable argument under sign_data; any
        // other response, or null, leaves the view without arguments.
        if (adResponseExt instanceof SignData){
            Bundle bundle = new Bundle();
            bundle.putSerializable("sign_data", (SignData) adResponseExt);
            signView.setArguments(bundle);
        }
        return signView;
    }
}
