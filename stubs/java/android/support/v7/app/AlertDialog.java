package android.support.v7.app;

import android.content.Context;
import android.view.View;

/** Stand-in for the support library's AlertDialog: the framework AlertDialog, built around a custom view. */
public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context mContext;
        private View mView;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(mContext, 0);
            if (mView != null) dialog.setView(mView);
            return dialog;
        }
    }
}
