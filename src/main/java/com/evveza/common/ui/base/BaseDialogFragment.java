/*
 * DialogFragment base that builds its content in a fixed order: initIntentData, then
 * onCreateContentView inside onCreateView, then initView in onViewCreated. It sizes the window in
 * onStart. dismissAllowingStateLoss(T) stores its result in a field that onDismiss passes to the
 * dismiss listener; the listener is cleared before it is called, so it fires at most once. A
 * cancel also reaches the cancel listener. Subclasses tune the window through
 * canceledOnTouchOutside, width and height, and opt into EventBus through useEvent.
 */
package com.evveza.common.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Base dialog that ends with a result of type T. The content comes from onCreateContentView and is
 * set up in initView after initIntentData has read the arguments. dismissAllowingStateLoss(result)
 * closes it and hands result to the dismiss listener; a dialog closed any other way (back key,
 * outside touch) hands null. When useEvent() is true the dialog is on the default EventBus from
 * onCreate to onDestroy.
 */
public abstract class BaseDialogFragment<T> extends DialogFragment implements IBaseDialog {

    private OnDismissListener<T> onDismissListener;
    private OnCancelListener onCancelListener;
    private T result;

    public abstract View onCreateContentView(LayoutInflater inflater);

    public abstract void initView(View view);

    public void initIntentData() {
    }

    protected boolean useEvent() {
        return false;
    }

    protected boolean canceledOnTouchOutside() {
        return false;
    }

    /**
     * Window width in pixels, or a WindowManager.LayoutParams size constant.
     */
    protected int width() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * Window height in pixels, or a WindowManager.LayoutParams size constant.
     */
    protected int height() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public BaseDialogFragment<T> setOnDismissListener(OnDismissListener<T> listener) {
        this.onDismissListener = listener;
        return this;
    }

    public BaseDialogFragment<T> setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        // The tag is the concrete class name, so a shown instance can be found with
        // findFragmentByTag(getClass().getName()).
        show(manager, getClass().getName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Set both when the dialog is built and on every onStart. Override canceledOnTouchOutside
        // rather than calling setCanceledOnTouchOutside directly, or onStart will reset the value.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside());
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read before the view is inflated, so onCreateContentView and initView can
        // rely on fields that initIntentData set.
        initIntentData();
        return onCreateContentView(inflater);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside());
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the content view's own shape show instead
                // of the default dialog frame. The layout is applied again on every start, so
                // width() and height() may change between starts.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setLayout(width(), height());
            }
        }
    }

    /**
     * Closes the dialog with the given result.
     */
    public void dismissAllowingStateLoss(T result) {
        this.result = result;
        // When the fragment is not added, only the result is stored and nothing closes; a later
        // dismiss hands that stored result to the listener.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        OnDismissListener<T> listener = onDismissListener;
        // Told once: later dismiss calls of the same dialog pass nothing on.
        onDismissListener = null;
        if (listener != null) {
            listener.onDismiss(result);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public interface OnDismissListener<T> {
        void onDismiss(T result);
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
