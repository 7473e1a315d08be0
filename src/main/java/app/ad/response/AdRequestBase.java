package app.ad.response;

import request.AdRequest;

/**
 * 广告请求基类
 */
public interface AdRequestBase extends AdRequest {
}
