/*
 * Builds the dialog from the layout that setRes names and hands the builder, the dialog and the
 * inflated root to buildParam for wiring. Each show call runs showBefore, then shows the dialog,
 * then passes the live window's attributes to resetWindowParam and writes them back. The confirm
 * and cancel listener fields are there for subclass code to call from its own views.
 */
package czmy.driver.engine.dialog;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Wraps a v7 AlertDialog around the layout from setRes. The dialog is built once, in the
 * constructor, so buildParam runs before the subclass's own field initialisers.
 */
public abstract class BaseAlertDialogPresent {

    protected Context mContext;
    protected OnDialogConfirmListener onDialogConfirmListener;
    protected OnDialogCancelListener onDialogCancelListener;
    private AlertDialog alertDialog;

    public BaseAlertDialogPresent(Context context) {
        mContext = context;
        // With a null parent, the layout's root layout_* attributes are not applied, so the dialog
        // view sets the root's size.
        View parent = LayoutInflater.from(context).inflate(setRes(), null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(parent);
        // The dialog is created from the builder as it stands here, so builder changes made later
        // in buildParam do not reach this dialog.
        alertDialog = builder.create();
        buildParam(builder, alertDialog, parent);
    }

    @LayoutRes
    protected abstract int setRes();

    protected abstract void buildParam(@NonNull AlertDialog.Builder builder, @NonNull AlertDialog dialog, @NonNull View parent);

    protected void showBefore() {
    }

    /**
     * Called after show, when the window exists; the changed params are written back.
     */
    protected void resetWindowParam(@NonNull Window window, @NonNull WindowManager windowManager, @NonNull WindowManager.LayoutParams windowParam) {
    }

    public void show() {
        showBefore();
        alertDialog.show();
        // The window is read only after show, where the dialog's window exists; a null window
        // skips the parameter step.
        Window window = alertDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            resetWindowParam(window, (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE), params);
            window.setAttributes(params);
        }
    }

    public void dissmiss() {
        alertDialog.dismiss();
    }

    public void setOnDialogConfirmListener(OnDialogConfirmListener onDialogConfirmListener) {
        this.onDialogConfirmListener = onDialogConfirmListener;
    }

    public interface OnDialogConfirmListener {
        void confirm();
    }

    public interface OnDialogCancelListener {
        void cancel();
    }
}
