// Stand-in for the AnyThink (TopOn) SDK's ATAdInfo (vendor SDK, not served): only named as a return
// type; no AnyThink ad loads, so none is ever made.
package com.anythink.core.api;

public class ATAdInfo {
}
