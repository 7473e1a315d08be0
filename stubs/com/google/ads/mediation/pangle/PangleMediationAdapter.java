// Stand-in for AdMob's Pangle mediation adapter (com.google.ads.mediation:pangle, not served): the
// app only compares a response's adapter class name with this class's name.
package com.google.ads.mediation.pangle;

public class PangleMediationAdapter {
}
