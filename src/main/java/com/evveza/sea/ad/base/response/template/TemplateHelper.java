/*
 * Static hook that template renderers call with a state code; its body takes no action.
 */
package com.evveza.sea.ad.base.response.template;

public final class TemplateHelper {

    public static void applyState(TemplateRenderer render, int state) {
    }
}
