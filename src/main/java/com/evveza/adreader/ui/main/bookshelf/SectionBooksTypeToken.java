/*
 * Gson type token that captures List<SectionBookBean>, so the callback can parse the response data
 * as a typed list.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import section.SectionBookBean;

class SectionBooksTypeToken extends TypeToken<List<SectionBookBean>> {

    final SectionBooksCallback callback;

    SectionBooksTypeToken(SectionBooksCallback callback) {
        this.callback = callback;
    }
}
