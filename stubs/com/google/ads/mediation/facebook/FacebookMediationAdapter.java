// Stand-in for AdMob's Meta (Facebook) mediation adapter (com.google.ads.mediation:facebook, not
// served): the app only compares a response's adapter class name with this class's name.
package com.google.ads.mediation.facebook;

public class FacebookMediationAdapter {
}
