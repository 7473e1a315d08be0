/*
 * Inflates its layout into itself and starts hidden. The host supplies a Listener and a config
 * through setCoinCfg, and calls refresh whenever the chapter or its permission may have changed.
 * refresh alone decides visibility and reports "show" each time it ends visible. The close button
 * sets closed, which only setCoinCfg clears. A coin tap reports "click" and hands the config's
 * jump URL to JsonUtil.
 */
package com.evveza.adreader.ui.read.readPage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.read.AdFloatCoinCfg;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.util.JsonUtil;

import java.util.HashMap;

import imageload.ImageLoader;

/**
 * The floating coin over the reader page. It shows while its config is open, the chapter has
 * reached the config's start chapter and the host allows it; a tap follows the config's jump,
 * and the close button hides it until the next config arrives.
 */
public class AdFloatCoinView extends FrameLayout {

    public interface Listener {
        boolean canShowFloat();

        int getBookId();

        int getChapterId();
    }

    private Listener listener;
    private AdFloatCoinCfg coinCfg;
    /**
     * Set by the close button; while it is true, refresh keeps the view hidden.
     */
    private boolean closed;
    private final ImageView coinImage;

    public AdFloatCoinView(Context context) {
        this(context, null);
    }

    public AdFloatCoinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.read_float_adcoin_view, this, true);
        coinImage = findViewById(R.id.img_float_coin);
        findViewById(R.id.img_float_close).setOnClickListener(v -> {
            closed = true;
            setVisibility(GONE);
        });
        coinImage.setOnClickListener(v -> onCoinClick());
        // Hidden until refresh finds it allowed.
        setVisibility(GONE);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setCoinCfg(AdFloatCoinCfg cfg) {
        this.coinCfg = cfg;
        // Any new config, even the same object again, reopens a coin the user closed.
        this.closed = false;
        // A blank icon loads nothing, so the previously loaded image stays.
        if (cfg != null && !TextUtils.isEmpty(cfg.icon)) {
            ImageLoader.loadCover(getContext(), cfg.icon, coinImage);
        }
        refresh();
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /** Shows or hides the coin for the current chapter. */
    public void refresh() {
        // listener is null-checked before any of its calls. Example: with open 1 and startChapter
        // 5, chapter 4 hides the coin and chapter 5 shows it.
        boolean show = !closed && coinCfg != null && coinCfg.open == 1 && listener != null
                && listener.canShowFloat() && listener.getChapterId() >= coinCfg.startChapter;
        setVisibility(show ? VISIBLE : GONE);
        // The show event fires on every refresh that ends visible, not only the first one.
        if (show) {
            HashMap<String, String> params = new HashMap<>();
            params.put("bookId", String.valueOf(listener.getBookId()));
            params.put("chapterId", String.valueOf(listener.getChapterId()));
            EventTracker.getInstance().reportEvent("read_float_coin", "show", params);
        }
    }

    /** Dims the coin on the dark skins (windows 5 and 6) so it does not glare over a dark page. */
    public void changeSkin(int window) {
        // Any other window sets the alpha back to full.
        setAlpha(window == 5 || window == 6 ? 0.6f : 1f);
    }

    private void onCoinClick() {
        // Taps before a config or listener is set do nothing.
        if (coinCfg == null || listener == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("bookId", String.valueOf(listener.getBookId()));
        params.put("chapterId", String.valueOf(listener.getChapterId()));
        EventTracker.getInstance().reportEvent("read_float_coin", "click", params);
        JsonUtil.jumpToUrl(getContext(), coinCfg.jumpUrl, "", "");
    }
}
