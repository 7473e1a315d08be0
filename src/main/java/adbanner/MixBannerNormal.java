/*
 * Standard-layout counterpart of the dual banner, binding an AdRenderInfo through
 * BannerAdNormalBase. It loads the creative into normalAdImage, shrinks it to an 11dp-high badge
 * in the bottom-end corner, and takes the position and ad type codes from adInfo. Video ads use
 * the same wrap-height video layout as the dual banner.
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
import com.evveza.sea.ad.partner.base.views.banner.BannerAdNormalBase;

import app.ad.response.AdRenderInfo;

public class MixBannerNormal extends BannerAdNormalBase<AdRenderInfo> {

    public MixBannerNormal(Context context, AdRenderInfo adInfo, AdViewHolder holder) {
        super(context, adInfo, holder);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ad_mix_banner_normal;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // A null or empty image URL skips only the load; the layout parameters below are still
        // applied.
        if (!TextUtils.isEmpty(adInfo.getImageUrl())) {
            YYImageUtil.loadImage(getContext(), adInfo.getImageUrl(), normalAdImage);
        }
        // The height is fixed at 11dp converted to pixels for the device density, and the width
        // wraps its content. With adjustViewBounds set, the width then scales to keep the image's
        // aspect ratio.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11.0F));
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.setMarginEnd(0);
        normalAdImage.setLayoutParams(params);
        normalAdImage.setAdjustViewBounds(true);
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
