/*
 * Bottom sheet that loads the coin-exchange web page for one exchange type. newInstance puts the
 * type and a trace string into the arguments, and onCreate reads them back, so they survive the
 * fragment being recreated. The page loads once the view exists. refresh reloads it with the same
 * query, and does nothing while there is no view. A night mask follows the reader's night setting
 * at the moment the view is created.
 */
package com.evveza.adreader.ui.read;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.common.base.YYBottomSheetDialogFragment;

import app.ui.binding.CoinExchangeDialogBinding;

/**
 * Bottom sheet (tag "dlg_coin_exc") with the coin-exchange web page for one exchange type: 1 free
 * ads, 2 VIP, 3 recharge, 4 listen-book task, 5 offline download. The page reads that type's
 * config through the JS bridge (getCoinExcConfig) and reports the result there; hosts match the
 * result to this sheet by getExcId.
 */
public class CoinExchangeDialog extends YYBottomSheetDialogFragment {
    private static final String KEY_EXC_ID = "exc_id";
    private static final String KEY_TRACE = "trace";

    private CoinExchangeDialogBinding binding;
    private int excId;
    private String trace;

    /**
     * excId selects the exchange type shown on the page, and trace is passed unchanged into the
     * page's query.
     */
    public static CoinExchangeDialog newInstance(int excId, String trace) {
        CoinExchangeDialog dialog = new CoinExchangeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_EXC_ID, excId);
        bundle.putString(KEY_TRACE, trace);
        dialog.setArguments(bundle);
        return dialog;
    }

    public int getExcId() {
        return excId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.YYDialog2);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to 0 for excId and "" for trace, so the URL never contains
            // "null".
            excId = bundle.getInt(KEY_EXC_ID);
            trace = bundle.getString(KEY_TRACE, "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CoinExchangeDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        // The night state is read once here; a change while the sheet is open doesn't update the
        // mask.
        binding.mainMask.setVisibility(readSettingInfo != null && readSettingInfo.isNight() ? View.VISIBLE : View.GONE);
        refresh();
    }

    /**
     * Loads the exchange page again, for example after a login or a balance change.
     */
    public void refresh() {
        // binding is null before onCreateView and after onDestroyView, so a call from the host at
        // those times is ignored.
        if (binding == null) {
            return;
        }
        // For example, excId 2 and trace "r1" give URL_COIN_EXC_CONFIG +
        // "?YYFullScreen=0&typeId=2&trace=r1".
        binding.dialogAppWeb.loadUrl(ActionUrl.URL_COIN_EXC_CONFIG + "?YYFullScreen=0&typeId=" + excId + "&trace=" + trace);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released with the view so that the old WebView isn't held and refresh can tell that no
        // view exists.
        binding = null;
    }
}
