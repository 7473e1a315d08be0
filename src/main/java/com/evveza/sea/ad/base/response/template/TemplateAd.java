/*
 * Marker interface that gives template ads the AdResponseListener callback contract.
 */
package com.evveza.sea.ad.base.response.template;

import com.evveza.sea.ad.base.response.base.AdResponseListener;

public interface TemplateAd extends AdResponseListener {
}
