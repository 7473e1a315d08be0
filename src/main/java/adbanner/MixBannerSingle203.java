/*
 * Banner view for the 203 layout, built on BannerAdBase. It loads the AdRenderInfo image into
 * adImage and sizes it as an 11dp bottom-end badge, like the dual and normal variants. Unlike
 * them, it reports 0 for both position and ad type and does not override the video layout.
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
import com.evveza.sea.ad.partner.base.views.banner.BannerAdBase;

import app.ad.response.AdRenderInfo;

public class MixBannerSingle203 extends BannerAdBase<AdRenderInfo> {

    public MixBannerSingle203(Context context, AdRenderInfo adInfo, AdViewHolder holder) {
        super(context, adInfo, holder);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ad_mix_banner_203;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        if (!TextUtils.isEmpty(adInfo.getImageUrl())) {
            YYImageUtil.loadImage(getContext(), adInfo.getImageUrl(), adImage);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11.0F));
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.setMarginEnd(0);
        adImage.setLayoutParams(params);
        adImage.setAdjustViewBounds(true);
    }

    /**
     * Both codes stay constant at 0 whatever adInfo holds, so this banner carries no position or
     * ad type of its own.
     */
    @Override
    public int getPositionCode() {
        return 0;
    }

    @Override
    public int getAdTypeCode() {
        return 0;
    }
}
