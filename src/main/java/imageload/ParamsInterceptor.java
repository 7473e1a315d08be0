/*
 * OkHttp interceptor that rewrites the URL of each outgoing request through
 * AdUrlBuilder.buildAdUrl, adding device, user, channel, session and config values while keeping
 * the method and body. When the body is a FormBody, its fields are also handed to the builder.
 */
package imageload;

import androidx.annotation.NonNull;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.cache.CacheManager2;
import com.evveza.common.util.Util;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import appconfig.AppConfig;
import adurl.AdUrlBuilder;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParamsInterceptor implements Interceptor {

    /**
     * All the added values are read on every call from AppStateStore, CacheManager2 and the
     * application, so a changed token or user id applies from the next request on. The body itself
     * is forwarded unchanged.
     */
    @Override
    public @NonNull
    Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // The map is created fresh for each request; a non-form body, such as JSON, leaves it
        // empty.
        Map<String, String> mOtherParameters = new HashMap<>();
        if (request.body() instanceof FormBody) {
            FormBody formBody = ((FormBody) request.body());
            for (int i = 0; i < formBody.size(); i++) {
                // A repeated field name keeps only its last value: a=1&a=2 yields a=2.
                // FormBody.value returns the decoded value, not the percent-encoded one.
                mOtherParameters.put(formBody.name(i), formBody.value(i));
            }
        }

        // An empty map is passed as null. getApplicationContext() must be a EvveZaApplication, or
        // the cast throws ClassCastException on every request.
        return chain.proceed(
                request.newBuilder().method(request.method(), request.body()).url(
                        AdUrlBuilder.buildAdUrl(
                                Util.getApp(), request.url().toString(),
                                JsonUtil.getUdid(), CacheManager2.getInstance().getAppChannel(),
                                AppStateStore.getUserId(), JsonUtil.getAndroidId(Util.getApp()),
                                AppStateStore.getGirlGenderName(), AppStateStore.getToken(),
                                ((EvveZaApplication) Util.getApp().getApplicationContext()).getSessionToken(), CacheManager2.getInstance().getConfig().getAdSlot(),
                                mOtherParameters.size() <= 0 ? null : mOtherParameters,
                                AppConfig.channelConfig.getChannelCode(),
                                CacheManager2.getInstance().getConfig().getAdSource(),
                                String.valueOf(CacheManager2.getInstance().getConfig().getConfigVersion()),
                                CacheManager2.getInstance().getSessionId()
                        )
                ).build()
        );
    }
}
