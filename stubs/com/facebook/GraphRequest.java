// Stand-in for the Facebook SDK's GraphRequest (Facebook Graph API client: plain stand-in). The
// Graph API can't be reached from here: without an access token a request answers with an error,
// as the real client does.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.httpMethod = httpMethod != null ? httpMethod : HttpMethod.GET;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET,
                response -> callback.onCompleted(response.getJSONObject(), response));
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public Bundle getParameters() {
        return parameters;
    }

    public String getGraphPath() {
        return graphPath;
    }

    /**
     * No network call is made: the test token gets a fixed profile for "me" or an empty picture
     * URL for its own picture path; anything else gets an error (190 without a token, 2
     * otherwise), posted to the main looper.
     */
    public void executeAsync() {
        GraphResponse response = testIdentityResponse();
        if (response == null) {
            response = new GraphResponse(null, new FacebookRequestError(accessToken == null ? 190 : 2,
                    accessToken == null ? "No access token" : "Graph API not reachable"));
        }
        GraphResponse answer = response;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(answer));
        }
    }

    private GraphResponse testIdentityResponse() {
        if (accessToken == null || !AccessToken.TEST_TOKEN.equals(accessToken.getToken())) {
            return null;
        }
        try {
            if ("me".equals(graphPath)) {
                return new GraphResponse(new JSONObject().put("id", accessToken.getUserId())
                        .put("name", AccessToken.TEST_USER_NAME).put("email", AccessToken.TEST_USER_EMAIL), null);
            }
            if (("/" + accessToken.getUserId() + "/picture").equals(graphPath)) {
                return new GraphResponse(new JSONObject().put("data", new JSONObject().put("url", "")), null);
            }
        } catch (org.json.JSONException e) {
            return null;
        }
        return null;
    }
}
