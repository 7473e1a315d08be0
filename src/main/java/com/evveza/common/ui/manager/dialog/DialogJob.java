/*
 * Describes one queued dialog and its filter; DialogManagerCompat reads the package-private fields
 * and calls accepts with the loaded data to decide whether to show it.
 */
package com.evveza.common.ui.manager.dialog;

import com.evveza.common.lambda.FunctionGet1;
import com.evveza.common.ui.base.IBaseDialog;
import com.gallatec.coroutine.flow.Flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One dialog for DialogManagerCompat: the DialogFragment class to show, the flow that loads its
 * data, and its priority (a higher one is shown first). The dialog is shown only when the data is
 * not null and the condition, if set, accepts it. The data reaches the dialog as an argument
 * under its class name. The success listener receives the dialog once it is shown.
 */
public class DialogJob {

    final Class<?> dialogClass;
    final Flow<?> flow;
    final int priority;
    /**
     * Stored as taking Object so accepts can pass any loaded value; it is set through conditions,
     * and null lets every non-null value qualify.
     */
    FunctionGet1<Boolean, Object> condition;
    Function1<IBaseDialog, Unit> onSuccessListener;

    private DialogJob(Class<?> dialogClass, Flow<?> flow, int priority) {
        this.dialogClass = dialogClass;
        this.flow = flow;
        this.priority = priority;
    }

    public static DialogJob Create(Class<?> dialogClass, Flow<?> flow, int priority) {
        return new DialogJob(dialogClass, flow, priority);
    }

    /**
     * The unchecked cast lets a condition typed for the flow's value be stored, so callers must
     * give a condition whose input type matches what the flow emits.
     */
    @SuppressWarnings("unchecked")
    public DialogJob conditions(FunctionGet1<Boolean, ?> condition) {
        this.condition = (FunctionGet1<Boolean, Object>) condition;
        return this;
    }

    public DialogJob setOnSuccessListener(Function1<IBaseDialog, Unit> listener) {
        this.onSuccessListener = listener;
        return this;
    }

    boolean accepts(Object data) {
        if (data == null) {
            return false;
        }
        if (condition == null) {
            return true;
        }
        // A null answer counts as rejection, so a condition that returns a null Boolean never lets
        // the dialog show.
        Boolean accepted = condition.get(data);
        return accepted != null && accepted;
    }
}
