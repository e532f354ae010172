/*
 * Builds and shows an AlertDialog with a custom layout, a transparent background and a width set
 * as a fraction of the screen width.
 */
package czmy.driver.engine.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class CustomDialogTools {

    /**
     * 显示一个使用自定义布局、宽度为屏幕宽度一定比例的对话框
     */
    public static AlertDialog getAlertDialogWithoutRemove(Context mContext, int layout, double showWidth) {
        AlertDialog alerDialog = new AlertDialog.Builder(mContext).create();
        // show() comes first so the dialog's window already holds its default content; the later
        // setContentView replaces that content with the given layout.
        alerDialog.show();
        alerDialog.setCanceledOnTouchOutside(true);
        Window window = alerDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        int width = GloHelper.MySystemParam.getInstance(mContext).screenWidth;

        WindowManager.LayoutParams params = window.getAttributes();
        // showWidth is a fraction: a 1080-pixel screen with 0.75 gives 810.
        params.width = (int) (width * showWidth);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        alerDialog.onWindowAttributesChanged(params);

        window.setContentView(layout);

        return alerDialog;
    }
}
