/*
 * Base for the centred and bottom-sheet variants, which add only a factory and, for the sheet, the
 * dialog type. This class reads rewardId and state in onCreate, inflates the shared layout and
 * wires its three buttons. The listener is set from outside and is not stored in the arguments, so
 * after re-creation it is null and the buttons only dismiss. Every way of closing ends in
 * onDismiss, so confirm delivers onConfirm and then onDismiss.
 */
package com.evveza.adreader.ui.read.daily;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.AppStateStore;

/**
 * The daily reward offer over the reader (tag "daily_reward_sheet_fragment"): the reward of the
 * day (rewardId) and whether it is still to take (state 1) or already taken (state 2). Confirm
 * hands over to the owner, "don't show today" silences it until tomorrow, close just closes.
 */
public abstract class DailyRewardSheet extends DialogFragment {
    protected static final String KEY_REWARD_ID = "reward_id";
    protected static final String KEY_STATE = "state";

    protected int rewardId;
    protected int state;
    private DailyRewardListener listener;

    protected static Bundle args(int rewardId, int state) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_REWARD_ID, rewardId);
        bundle.putInt(KEY_STATE, state);
        return bundle;
    }

    public void setListener(DailyRewardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments both fields stay 0, which is neither 1 nor 2, so confirm stays
        // enabled.
        if (args != null) {
            rewardId = args.getInt(KEY_REWARD_ID);
            state = args.getInt(KEY_STATE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_fragment_bottom_sheet_daily_reward, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.daily_reward_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.daily_reward_not_show).setOnClickListener(v -> {
            // Records the day in AppStateStore before closing; the sheet itself never reads that
            // date back.
            AppStateStore.setDailyRewardDialogNotShownDate();
            dismissAllowingStateLoss();
        });
        View confirm = view.findViewById(R.id.daily_reward_confirm);
        // A reward already taken today leaves nothing to confirm.
        confirm.setEnabled(state != 2);
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
