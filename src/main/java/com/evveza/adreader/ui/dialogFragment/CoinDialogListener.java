/*
 * A confirm dialog built from arguments that newInstance packs into a Bundle, so tag, title,
 * content and cancelable survive re-creation by the fragment manager. onCreate applies the style
 * and the cancelable flag, onCreateView fills the binding from the same arguments, and each button
 * closes the dialog and reports the stored tag with true or false. The tag lets one host tell
 * several dialogs apart.
 */
package com.evveza.adreader.ui.dialogFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.ui.binding.ConfirmDialogBinding;

import com.evveza.adreader.R;

/**
 * The app's confirm dialog (dialog_confirm_common), known by its tag (e.g. "tag_privacy"). Its
 * answer goes to the parent fragment, else the activity, when that is a ConfirmListener.
 */
public class CoinDialogListener extends DialogFragment {

    private static final String KEY_TAG = "tag";
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_CANCELABLE = "cancelable";

    /**
     * The answer to a confirm dialog: isOk is true for the confirm button, false for cancel.
     */
    public interface ConfirmListener {
        void confirmDialogResult(String tag, boolean isOk);
    }

    /**
     * @param title   shown above the content; none when empty
     * @param content the message; the layout's own when empty
     */
    public static CoinDialogListener newInstance(String tag, String title, String content, boolean cancelable) {
        CoinDialogListener dialog = new CoinDialogListener();
        Bundle args = new Bundle();
        args.putString(KEY_TAG, tag);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CONTENT, content);
        args.putBoolean(KEY_CANCELABLE, cancelable);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);
        // Defaults to true when the flag is absent; when cancelable, back or an outside tap closes
        // the dialog without any answer being reported.
        setCancelable(requireArguments().getBoolean(KEY_CANCELABLE, true));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        ConfirmDialogBinding binding = ConfirmDialogBinding.inflate(inflater);
        String title = args.getString(KEY_TITLE);
        String content = args.getString(KEY_CONTENT);
        binding.tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.tvTitle.setText(title);
        // An empty or null content keeps whatever text the layout sets in tvContent.
        if (!TextUtils.isEmpty(content)) {
            binding.tvContent.setText(content);
        }
        binding.ok.setOnClickListener(v -> answer(true));
        binding.cancel.setOnClickListener(v -> answer(false));
        binding.ivClose.setOnClickListener(v -> answer(false));
        return binding.getRoot();
    }

    private void answer(boolean isOk) {
        // Dismisses before calling back, with state loss allowed, so a tap arriving after the host
        // saved its state does not throw.
        dismissAllowingStateLoss();
        String tag = requireArguments().getString(KEY_TAG);
        // The parent fragment wins over the activity; if neither implements ConfirmListener the
        // answer is dropped. Both the cancel button and the close icon report false.
        if (getParentFragment() instanceof ConfirmListener) {
            ((ConfirmListener) getParentFragment()).confirmDialogResult(tag, isOk);
        } else if (getActivity() instanceof ConfirmListener) {
            ((ConfirmListener) getActivity()).confirmDialogResult(tag, isOk);
        }
    }
}
