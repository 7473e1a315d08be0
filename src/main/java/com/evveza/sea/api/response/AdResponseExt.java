package com.evveza.sea.api.response;

/**
 * The extra payload of an ad response that the app draws with its own view (a local view, see
 * com.evveza.sea.local.view): the app's factories check which payload they got.
 */
public interface AdResponseExt {
}
