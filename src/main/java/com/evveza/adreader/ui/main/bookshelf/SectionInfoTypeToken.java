/*
 * Gson type token for SectionInfoResponse, used by the callback to parse the response data.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.google.gson.reflect.TypeToken;

import section.SectionInfoResponse;

class SectionInfoTypeToken extends TypeToken<SectionInfoResponse> {

    final SectionInfoCallback callback;

    SectionInfoTypeToken(SectionInfoCallback callback) {
        this.callback = callback;
    }
}
