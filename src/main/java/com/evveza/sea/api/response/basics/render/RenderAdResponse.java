/*
 * Extends the bid contract with rendering data such as template, size and interaction type, plus
 * impression recording on a given View.
 */
package com.evveza.sea.api.response.basics.render;

import android.view.View;
import com.evveza.sea.api.response.basics.base.BaseAdResponse;

public interface RenderAdResponse extends BaseAdResponse {


    int getBehavior();

    /**
     * 模板类型
     */
    int getTemplateType();


    int getRenderType();

    int getInteractionType();

    /**
     * 宽
     */
    int getWidth();

    /**
     * 高
     */
    int getHeight();

    /**
     * 记录展示
     */
    void recordImpression(View recordBindView);


}
