// Stand-in for the Facebook SDK's CallbackManager (Facebook login, a sign-in service: plain
// stand-in). The login stand-in starts no Facebook activity, so no activity result is one of its.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Always false; the SDK's manager returns true for its own requests.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
