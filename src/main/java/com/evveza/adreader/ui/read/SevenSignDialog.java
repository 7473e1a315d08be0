/*
 * Turns four strings from the fragment arguments into a sign-in prompt; keeping them in the
 * arguments means they come back when the dialog is re-created. onViewCreated fills the title and
 * button and reports "show". Each button press reports "click" and, when the activity is a
 * SignView, calls SignRequest.signIn. Both events go under "read_seven_sign" and carry the id
 * argument.
 */
package com.evveza.adreader.ui.read;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.main.welfare.SignRequest;
import com.evveza.adreader.ui.main.welfare.SignView;

import java.util.HashMap;

/**
 * The seven-day sign layer over the reader: the prize and a sign button. Signing runs through the
 * host's SignView; once signed, the button shows the next draw's text and stops taking clicks.
 */
public class SevenSignDialog extends DialogFragment {
    private static final String KEY_PRIZE = "prize";
    private static final String KEY_BTN_TEXT = "btnText";
    private static final String KEY_ID = "id";
    private static final String KEY_NEXT_BTN_TEXT = "nextBtnText";

    /**
     * The factory must be used: onViewCreated and report call requireArguments, which throws when
     * no Bundle was set.
     */
    public static SevenSignDialog newInstance(String prize, String btnText, String id, String nextBtnText) {
        SevenSignDialog dialog = new SevenSignDialog();
        Bundle args = new Bundle();
        args.putString(KEY_PRIZE, prize);
        args.putString(KEY_BTN_TEXT, btnText);
        args.putString(KEY_ID, id);
        args.putString(KEY_NEXT_BTN_TEXT, nextBtnText);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_new_seven_sign, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.tv_sign_title)).setText(args.getString(KEY_PRIZE));
        TextView button = view.findViewById(R.id.bt_sign);
        button.setText(args.getString(KEY_BTN_TEXT));
        view.findViewById(R.id.image_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        button.setOnClickListener(v -> {
            report("click");
            // Without a SignView host the click is only reported and nothing is signed.
            if (!(getActivity() instanceof SignView)) {
                return;
            }
            SignRequest.signIn((SignView) getActivity(), data -> {
                // A null result leaves the button as it was. The isAdded check drops a result that
                // comes back after the dialog was dismissed.
                if (data == null || !isAdded()) {
                    return;
                }
                button.setText(args.getString(KEY_NEXT_BTN_TEXT));
                button.setEnabled(false);
            });
        });
        report("show");
    }

    private void report(String action) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", requireArguments().getString(KEY_ID));
        EventTracker.getInstance().reportEvent("read_seven_sign", action, params);
    }
}
