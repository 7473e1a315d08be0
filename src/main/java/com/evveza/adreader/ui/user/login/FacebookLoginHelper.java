/*
 * Wraps the Facebook SDK steps of a login: starting it, routing the activity result, and turning a
 * granted token into profile data. init creates a fresh CallbackManager, held statically, and
 * registers a FacebookLoginCallback for success, cancel and error. None of these fire unless the
 * hosting activity passes its results to onActivityResult. After a success, callers hand the
 * LoginResult to fetchUserInfo, which chains two Graph requests, the /me profile and then the
 * profile picture, before passing id, name and picture URL to a UserInfoCallback.
 */
package com.evveza.adreader.ui.user.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.evveza.adreader.ui.recharge.FaceBookReportManager;

import java.util.Arrays;

import org.json.JSONObject;

public class FacebookLoginHelper {

    private static final String LOG_TAG = "LoginTag";

    private static FacebookLoginHelper instance;
    /**
     * Shared by every caller and replaced on each init, so onActivityResult routes results only to
     * the manager and listener from the latest init.
     */
    private static CallbackManager callbackManager;

    private FacebookLoginHelper() {

    }

    public static FacebookLoginHelper getInstance() {
        if (instance == null) {
            synchronized (FacebookLoginHelper.class) {
                if (instance == null) {
                    instance = new FacebookLoginHelper();
                }
            }
        }
        return instance;
    }


    /**
     * Opens the SDK login flow for read permissions. The outcome comes back through the activity
     * result, not from this call.
     */
    public void logIn(Activity activity) {
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile,email"));
    }

    /**
     * Asks the Graph API for the current user's profile using the login's token. Only id, name and
     * email are read from the reply, although more fields are requested.
     */
    public void fetchUserInfo(LoginResult loginResult, UserInfoCallback callback) {
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    private static void sendUserInfo(UserInfoCallback callback, String id, String name, String headUrl) {
                        callback.onUserInfo(id, name, headUrl);
                    }

                    @Override
                    public void onCompleted(JSONObject userObject, GraphResponse response) {
                        // Without a user object the chain stops here and the callback is never
                        // called, so the caller hears neither success nor failure.
                        if (userObject == null) {
                            return;
                        }
                        // optString yields an empty string for absent keys, so a missing email is
                        // saved as empty rather than null.
                        String id = userObject.optString("id");
                        String name = userObject.optString("name");
                        String email = userObject.optString("email");
                        Log.d(LOG_TAG, "onCompleted email: "+email+" id:"+id);
                        FaceBookReportManager.saveEmail(email);
                        FaceBookReportManager.saveLoginId(id);
                        // The picture is looked up by the same id. The caller's callback fires
                        // only after that second request completes.
                        fetchProfilePictureUrl(id, headUrl -> sendUserInfo(callback, id, name, headUrl));
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString(
                "fields",
                "id,name,email,link,gender,birthday,picture,locale,updated_time,timezone,age_range,first_name,last_name"
        );
        request.setParameters(parameters);
        // Returns at once; the profile arrives later in onCompleted.
        request.executeAsync();
    }

    /**
     * Must run before logIn. Every call creates a new CallbackManager and registers a new listener
     * with the LoginManager singleton, so the latest caller receives the outcome. A success with a
     * null LoginResult is dropped without notifying the callback.
     */
    public void init(Context context, FacebookLoginCallback callback) {
        callbackManager = CallbackManager.Factory.create();
        Log.d(LOG_TAG, "initFaceBook mFaceBookCallBack: " + callbackManager);
        if (callbackManager != null) {
            LoginManager.getInstance().registerCallback(callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            Log.d(LOG_TAG, "onSuccess: ");
                            if (loginResult != null) {
                                if (callback != null) {
                                    callback.onSuccess(loginResult);
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                            Log.d(LOG_TAG, "onCancel: ");
                            if (callback != null) {
                                callback.onCancel();
                            }
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            Log.d(LOG_TAG, "onError: ");
                            if (callback != null) {
                                callback.onError(exception);
                            }
                        }
                    });
        }
    }

    /**
     * Forwards the hosting activity's result to the current CallbackManager. This is the only path
     * by which login outcomes reach the listener registered in init. Before any init it does
     * nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Fetches the profile picture URL for a Graph id. A null or empty id returns without calling
     * back. Any failure, whether no response, a request error, no JSON body or missing keys,
     * yields an empty URL rather than an error, so the login can still go on.
     */
    private void fetchProfilePictureUrl(String profileId, PictureUrlCallback callback) {
        if (profileId == null || profileId.length() == 0) {
            return;
        }
        Bundle onlyLink = new Bundle();
        // With redirect off, the Graph API answers with JSON describing the image instead of
        // redirecting to the image, which is why the URL is read from data.url below.
        onlyLink.putBoolean("redirect", false);
        onlyLink.putString("height", "500");
        onlyLink.putString("type", "normal");
        onlyLink.putString("width", "500");
        String url = "/" + profileId + "/picture";
        // Uses the SDK's current access token, not the one in the LoginResult, so it relies on the
        // completed login having set that token.
        GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), url,
                onlyLink, HttpMethod.GET,
                new GraphRequest.Callback() {

                    @Override
                    public void onCompleted(GraphResponse response) {
                        if (response == null) {
                            callback.onResult("");
                            return;
                        }
                        FacebookRequestError error = response.getError();
                        if (error != null) {
                            callback.onResult("");
                            return;
                        }
                        JSONObject data = response.getJSONObject();
                        if (data == null) {
                            callback.onResult("");
                            return;
                        }
                        String data_url = "";
                        try {
                            // For a reply shaped like {"data":{"url":"..."}} this yields that url.
                            // getString throws when either key is missing, and the catch leaves
                            // the empty default.
                            data_url = data.getJSONObject("data").getString("url");
                        } catch (Exception e) {
                        }
                        callback.onResult(data_url);
                    }
                });
        request.executeAsync();
    }

    public interface PictureUrlCallback {
        void onResult(String pictureUrl);
    }

    /**
     * Receives the profile id, name and picture URL; the URL may be empty.
     */
    public interface UserInfoCallback {
        void onUserInfo(String userId, String name, String headUrl);
    }

    /**
     * Mirrors the SDK's login callback, so callers can react to success, cancel and error without
     * registering with the SDK themselves.
     */
    public interface FacebookLoginCallback {
        void onSuccess(LoginResult loginResult);

        void onCancel();

        void onError(FacebookException exception);
    }
}
