/*
 * Renders an AdRenderInfo as a dual-layout banner on top of BannerAdDualBase. The base class
 * drives binding, and this subclass supplies the layout resources and loads the creative image
 * into dualAdImage. It then pins that image as a small badge in the bottom-end corner and reports
 * position and ad type taken straight from adInfo.
 */
package adbanner;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.view.single.AdViewHolder;
import com.evveza.sea.ad.partner.base.views.banner.BannerAdDualBase;

import app.ad.response.AdRenderInfo;

public class MixBannerDual extends BannerAdDualBase<AdRenderInfo> {

    public MixBannerDual(Context context, AdRenderInfo adInfo, AdViewHolder holder) {
        super(context, adInfo, holder);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ad_mix_banner_dual;
    }

    /**
     * The base binding runs first, and only then is dualAdImage loaded and resized. A null or
     * empty URL skips only the image load, so the 11dp-high, wrap-width, bottom-end layout is
     * applied either way. adjustViewBounds lets the width follow the image's aspect ratio.
     */
    @Override
    public void bindViews() {
        super.bindViews();
        if (!TextUtils.isEmpty(adInfo.getImageUrl())) {
            YYImageUtil.loadImage(getContext(), adInfo.getImageUrl(), dualAdImage);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11.0F));
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.setMarginEnd(0);
        dualAdImage.setLayoutParams(params);
        dualAdImage.setAdjustViewBounds(true);
    }

    @Override
    public int getPositionCode() {
        return adInfo.getPosition();
    }

    @Override
    public int getAdTypeCode() {
        return adInfo.getAdType();
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }
}
