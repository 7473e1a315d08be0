/*
 * Response listener for insert ads; it adds nothing to AdResponseListener.
 */
package com.evveza.sea.ad.base.response.insert;

import com.evveza.sea.ad.base.response.base.AdResponseListener;

public interface InsertCallback extends AdResponseListener {
}
