/*
 * Wraps the user messaging platform's consent information in a lazily created singleton.
 * requestConsentAsync moves to the IO dispatcher to request a consent info update. The success or
 * failure listener then posts to the main dispatcher, either to load and show the consent form if
 * required or to pass the error straight to the caller's callback. applyConfig later reads the
 * resulting consent status and the stored TCF purpose string to set the ad SDK's GDPR upload data
 * level. reset clears both the consent info and the singleton, so the next getInstance builds a
 * new manager.
 */
package com.evveza.adreader.util;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATSDK;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.gallatec.coroutine.Dispatcher;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;

public final class ConsentManager {

    /**
     * Obtained once in the constructor from the context of the getInstance call that created this
     * manager; contexts passed to later calls are not used.
     */
    private ConsentInformation consentInfo;

    private static ConsentManager instance;

    private ConsentManager(Context context) {
        consentInfo = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * Not synchronized: the first caller's context creates the instance, and each later call
     * returns that instance whatever context it passes.
     */
    public static ConsentManager getInstance(Context context) {
        if(instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }


    public interface ConsentFormCallback {
        void onFormLoaded(FormError formError);
    }

    /**
     * Runs on the IO dispatcher through requestConsentAsync. The update request is built with
     * default parameters, and the two listeners receive the activity and callback and take care of
     * moving back to the main thread.
     */
    private void requestConsent(Activity activity, ConsentFormCallback callback) {

        ConsentDebugSettings debugSettings =
                new ConsentDebugSettings.Builder(activity)
                .setDebugGeography(1)
                .addTestDeviceHashedId("761A519E731BA362269374FD954F4CD0")
                .build();
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .build();

        consentInfo.requestConsentInfoUpdate(activity, params, new ConsentUpdateSuccessListener(this, activity, callback) ,  new ConsentUpdateFailureListener(this, callback));
    }

    public void requestConsentAsync(Activity activity, ConsentFormCallback callback) {
        // Returns at once; the callback is invoked later on the main dispatcher by one of the two
        // listeners.
        com.gallatec.coroutine.handler.SchedulerKt.post(Dispatcher.IO, () -> requestConsent(activity, callback));
    }

    /**
     * Logs the result at error level on every call; applyConfig uses this as its gate before
     * touching the SDK level.
     */
    public boolean canRequestAds() {
        boolean canRequest = consentInfo.canRequestAds();
        YYLog.logE("GoogleMobileAdsConsentManager", "canRequestAds = " + canRequest);
        return canRequest;
    }

    /**
     * True only when the platform reports privacy options as required; an unknown or not-required
     * status gives false.
     */
    public boolean isPrivacyOptionsRequired() {
        return consentInfo.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }


    public void reset() {
        try {
            consentInfo = null;
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void noop() {
    }

    /**
     * Does nothing unless ads may be requested and the consent status equals 3. In that case a
     * purpose string made only of zeros sets upload level 1, and anything else sets level 0. For
     * example, "0000" gives 1 and "1011" gives 0. Any exception is printed and leaves the level as
     * it was.
     */
    public void applyConfig() {
        if (canRequestAds()) {
            try {
                YYLog.logE("GoogleMobileAdsConsentManager", "setSdkState consentStatus = " + consentInfo.getConsentStatus());
                if (consentInfo.getConsentStatus() == 3) {
                    // Uses the IAB TCF purpose-consent string from the default preferences. Only
                    // a string made only of "0" digits counts as refusal. The "-1" default means a
                    // missing key is treated as no refusal.
                    boolean isDoNotConsent = PreferenceManager.getDefaultSharedPreferences(Util.getApp()).getString("IABTCF_PurposeConsents", "-1").matches("0+");
                    YYLog.logE("GoogleMobileAdsConsentManager", "setSdkState isDoNotConsent = " + isDoNotConsent);
                    if (isDoNotConsent) {
                        ATSDK.setGDPRUploadDataLevel(Util.getApp(), 1);
                    } else {
                        ATSDK.setGDPRUploadDataLevel(Util.getApp(), 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.showPrivacyOptionsForm(
                activity,
                listener);
    }

    /**
     * On success it switches to the main dispatcher, where the form is loaded and shown against
     * the activity. The callback then receives the form error, which is null when no form was
     * needed or the form closed without error.
     */
    class ConsentUpdateSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
        ConsentManager outer;
        ConsentFormCallback callback;
        Activity activity;
        ConsentUpdateSuccessListener(ConsentManager outer, Activity activity, ConsentFormCallback callback) {
            this.outer = outer;
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onConsentInfoUpdateSuccess() {

            com.gallatec.coroutine.handler.SchedulerKt.post(Dispatcher.MAIN, () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> callback.onFormLoaded(formError)));


        }
    }

    /**
     * A failed update is passed to the same callback on the main dispatcher. Callers therefore get
     * one callback for both paths, and a non-null error there may come either from the update
     * request or from the form.
     */
    class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
        ConsentManager outer;
        ConsentFormCallback callback;
        ConsentUpdateFailureListener(ConsentManager outer, ConsentFormCallback callback) {
            this.outer = outer;
            this.callback = callback;
        }

        @Override
        public void onConsentInfoUpdateFailure(@NonNull FormError formError) {
            com.gallatec.coroutine.handler.SchedulerKt.post(Dispatcher.MAIN, () -> {
                callback.onFormLoaded(formError);
            });
        }
    }
}
