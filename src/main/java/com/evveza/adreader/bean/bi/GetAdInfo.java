/*
 * Ad-info request payload with no fields of its own; all it holds comes from UserBase.
 */
package com.evveza.adreader.bean.bi;

import com.evveza.adreader.bean.bi.base.UserBase;

public class GetAdInfo extends UserBase {
}
