/*
 * Wraps a j1_2 delegate and exposes it as a public measurement API. Each instance method forwards
 * its arguments to exactly one delegate method and returns that result unchanged, adding no checks
 * or state of its own. Instances come from the public constructor or from the two static
 * factories, which both call j1_2.mx1 and then mxx on what it returns. The nested EventListener
 * and EventInterceptor interfaces restate one mx0 callback signature inherited from b5_2 and a5,
 * and ConditionalPropertyKeys holds string key constants for Bundle entries.
 */
package app.measurement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.annotation.Size;
import androidx.annotation.z_2;

import app.api.PublicApi;

import com.google.android.gms.common.internal.mxq_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.measurement.internal.a5;
import com.google.android.gms.measurement.internal.b5_2;

import java.util.List;
import java.util.Map;

/**
 * Measurement API 允许应用仪器数据的收集
 *
 */
@mxq_2
@PublicApi
public class AppMeasurement {

    /**
     * 事件监听者
     */
    @mxq_2
    @PublicApi
    public interface EventListener extends b5_2 {

        /**
         * {@inheritDoc}
         */
        @z_2
        @Override
        @mxq_2
        @PublicApi
        void mx0(@NonNull String origin, @NonNull String name, @NonNull Bundle params, long timestamp);
    }

    /**
     * 事件拦截器
     */
    @mxq_2
    @PublicApi
    public interface EventInterceptor extends a5 {

        /**
         * {@inheritDoc}
         */
        @z_2
        @Override
        @mxq_2
        @PublicApi
        void mx0(@NonNull String origin, @NonNull String name, @NonNull Bundle params, long timestamp);
    }

    /**
     * 条件属性的键名
     */
    @PublicApi
    public static final class ConditionalPropertyKeys {

        /**
         * 属性来源
         */
        @NonNull
        @PublicApi
        public static final String originKey = "origin";


        /**
         * 触发事件名称
         */
        @NonNull
        @PublicApi
        public static final String triggerEventNameKey = "trigger_event_name";

        /**
         * 触发时间间隔
         */
        @NonNull
        @PublicApi
        public static final String triggerTimeoutKey = "trigger_timeout";

        /**
         * 激活状态
         */
        @NonNull
        @PublicApi
        public static final String activeKey = "active";

        /**
         * 名称
         */
        @NonNull
        @PublicApi
        public static final String nameKey = "name";

        /**
         * 过期事件的名称
         */
        @NonNull
        @PublicApi
        public static final String expiredEventNameKey = "expired_event_name";

        /**
         * 过期事件参数
         */
        @NonNull
        @PublicApi
        public static final String expiredEventParamsKey = "expired_event_params";

        /**
         * 失效时间
         */
        @NonNull
        @PublicApi
        public static final String timeToLiveKey = "time_to_live";

        /**
         * 触发事件的名称
         */
        @PublicApi
        @NonNull
        public static final String triggeredEventNameKey = "triggered_event_name";

        /**
         * 触发时间戳
         */
        @NonNull
        @PublicApi
        public static final String triggeredTimestampKey = "triggered_timestamp";

        /**
         * 触发事件参数
         */
        @NonNull
        @PublicApi
        public static final String triggeredEventParamsKey = "triggered_event_params";

        @NonNull
        @PublicApi
        public static final String timedOutEventNameKey = "timed_out_event_name";

        @NonNull
        @PublicApi
        public static final String timedOutEventParamsKey = "timed_out_event_params";

        /**
         * 创建时间戳
         */
        @NonNull
        @PublicApi
        public static final String creationTimestampKey = "creation_timestamp";

        /**
         * 值
         */
        @NonNull
        @PublicApi
        public static final String valueKey = "value";

        /**
         * The private constructor leaves the class as a holder of constants only.
         */
        private ConditionalPropertyKeys() {
        }
    }

    /**
     * This is the only state, set once in the constructor and read by every instance method, so a
     * null delegate shows up only as a NullPointerException when a method is first called.
     */
    private final j1_2 delegate;

    /**
     * Stores the delegate as given, with no null check.
     */
    public AppMeasurement(j1_2 particleApi) {
        this.delegate = particleApi;
    }

    @NonNull
    @RequiresPermission(allOf = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.WAKE_LOCK"})
    @mxq_2
    @PublicApi
    public static AppMeasurement getInstance(@NonNull Context context) {
        // Passes null for origin, name, label and options to mx1. The RequiresPermission list is a
        // lint check and is not enforced when this method runs.
        return j1_2.mx1(context, null, null, null, null).mxx();
    }

    @NonNull
    @RequiresPermission(allOf = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.WAKE_LOCK"})
    @PublicApi
    public static AppMeasurement getInstanceWithOptions(@NonNull Context context, @NonNull String origin, @NonNull String name, @Nullable String label, @NonNull Bundle options) {
        // Hands all five arguments to j1_2.mx1 in the same order and returns what mxx gives on its
        // result.
        return j1_2.mx1(context, origin, name, label, options).mxx();
    }

    @PublicApi
    public void beginEvent(@NonNull @Size(min = 1L) String name) {
        // beginEvent and endEvent are paired by name only, and this class keeps no record of open
        // events, so any matching happens outside it.
        this.delegate.m(name);
    }

    @PublicApi
    public void endEvent(@NonNull @Size(min = 1L) String name) {
        this.delegate.o(name);
    }

    @PublicApi
    public void logEvent(@NonNull @Size(max = 24L,min = 1L) String name, @Nullable String origin, @Nullable Bundle params) {
        // The Size bound of 1 to 24 characters is only checked by static analysis; a longer name
        // is still passed to n unchanged, and so are a null origin or null params.
        this.delegate.n(name, origin, params);
    }

    @PublicApi
    public long getLastEventTimestamp() {
        return this.delegate.mxv();
    }

    @Nullable
    @PublicApi
    public String getAppInstanceId() {
        return this.delegate.b();
    }

    @Nullable
    @PublicApi
    public String getCurrentScreenName() {
        return this.delegate.d();
    }

    @NonNull
    @z_2
    @PublicApi
    public List<Bundle> getUserProperties(@Nullable String origin, @Nullable @Size(max = 23L,min = 1L) String name) {
        // The name bound here is 23 characters, while getUserPropertiesMap allows 24; both origin
        // and name may be null.
        return this.delegate.h(origin, name);
    }

    @Nullable
    @PublicApi
    public String getCurrentScreenClass() {
        return this.delegate.e();
    }

    @Nullable
    @PublicApi
    public String getGmpAppId() {
        return this.delegate.f();
    }

    @Nullable
    @PublicApi
    public String getAppIdOrigin() {
        return this.delegate.g();
    }

    @z_2
    @PublicApi
    public int getMaxUserProperties(@NonNull @Size(min = 1L) String origin) {
        // Returns the delegate's mxu value as it is, with no range applied here.
        return this.delegate.mxu(origin);
    }

    @NonNull
    @z_2
    @PublicApi
    public Map<String, Object> getUserPropertiesMap(@Nullable String origin, @Nullable @Size(max = 24L,min = 1L) String name, boolean includeAll) {
        // includeAll is passed through unchanged as the third argument to i.
        return this.delegate.i(origin, name, includeAll);
    }

    @PublicApi
    public void setEventParams(@NonNull String origin, @NonNull String name, @Nullable Bundle params) {
        this.delegate.q(origin, name, params);
    }

    @PublicApi
    public void logEventWithTime(@NonNull String origin, @NonNull String name, @Nullable Bundle params, long timestamp) {
        // Unlike logEvent, this puts origin first and takes a timestamp from the caller.
        this.delegate.mx0(origin, name, params, timestamp);
    }

    @Nullable
    @PublicApi
    public void setConditionalUserProperty(@NonNull Bundle property) {
        // Calls mxw with false and drops the Bundle it returns; validateConditionalUserProperty
        // makes the same call with true and returns that result instead.
        this.delegate.mxw(property, false);
    }

    @Nullable
    @PublicApi
    public Bundle validateConditionalUserProperty(@NonNull Bundle property) {
        // This is the same mxw call with true, and the returned Bundle may be null.
        return this.delegate.mxw(property, true);
    }

    @mxq_2
    @PublicApi
    public void registerOnMeasurementEventListener(@NonNull EventListener listener) {
        this.delegate.mx8(listener);
    }

    @PublicApi
    public void setDefaultEventParameters(@NonNull Bundle params) {
        this.delegate.mxb(params);
    }

    @PublicApi
    public void clearConditionalUserProperty(@NonNull Bundle property) {
        this.delegate.mxc(property);
    }

    @PublicApi
    public void setCurrentScreen(@NonNull Activity activity, @Nullable @Size(max = 36L,min = 1L) String screenName, @Nullable @Size(max = 36L,min = 1L) String screenClass) {
        // Screen name and class may each be null or 1 to 36 characters; that bound is a lint hint,
        // and any value reaches mxe unchanged.
        this.delegate.mxe(activity, screenName, screenClass);
    }

    @z_2
    @mxq_2
    @PublicApi
    public void setEventInterceptor(@NonNull EventInterceptor interceptor) {
        this.delegate.mxh(interceptor);
    }

    @PublicApi
    public void setDataCollectionEnabled(@Nullable Boolean enabled) {
        this.delegate.mxi(enabled);
    }

    @PublicApi
    public void setMeasurementEnabled(boolean enabled) {
        // This method and setDataCollectionEnabled both forward to a method named mxi.
        // setDataCollectionEnabled can pass null, while this one passes only true or false.
        this.delegate.mxi(enabled);
    }

    @PublicApi
    public void setUserProperty(@NonNull String originType, @NonNull String propertyName, @NonNull Object propertyValue) {
        // Always passes true as the fourth argument to mxl; the value is typed Object, so no type
        // check happens here.
        this.delegate.mxl(originType, propertyName, propertyValue, true);
    }

    @mxq_2
    @PublicApi
    public void unregisterOnMeasurementEventListener(@NonNull EventListener listener) {
        this.delegate.mxm(listener);
    }

    public final void setSessionTracking(boolean isSessionEnabled) {
        // This method is final, unlike the other public methods, so a subclass cannot change how
        // the flag is forwarded to mxf.
        this.delegate.mxf(isSessionEnabled);
    }
}
