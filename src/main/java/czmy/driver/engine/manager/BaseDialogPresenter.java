/*
 * Builds a Dialog as soon as it is constructed. build inflates the subclass's layout, lets
 * prepared wire up the dialog and view, and sets the view as content. It then passes the window's
 * layout params to layout and writes them back. setStyle applies only when isNormal is false.
 */
package czmy.driver.engine.manager;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import czmy.driver.R;

public abstract class BaseDialogPresenter {
    private View rootView;
    private Dialog dialog;
    private Window dialogWindow;
    private WindowManager.LayoutParams dialogLayoutParams;
    private boolean isNormal = false;
    protected Context context;

    protected BaseDialogPresenter(@NonNull Context context) {
        // Uses new Dialog(context) without a style, so setStyle is not consulted.
        this(context,true);
    }

    protected BaseDialogPresenter(@NonNull Context context,boolean isNormal){
        this.context = context;
        this.isNormal = isNormal;
        // build runs inside the constructor, so setRes, prepared and layout are called before a
        // subclass's field initializers and constructor body run; these hooks cannot rely on
        // subclass fields.
        build();
    }

    @LayoutRes
    @NonNull
    protected abstract int setRes();

    protected abstract void prepared(@NonNull Dialog dialog, @NonNull View rootView);

    /**
     * 背景部分，尺寸，动画等全在这里设置
     */
    protected abstract void layout(@NonNull WindowManager.LayoutParams layoutParams);


    public void build() {
        if(!isNormal)dialog = new Dialog(context, setStyle());
        else dialog = new Dialog(context);
        rootView = View.inflate(context, setRes(), null);
        // The no-title feature must be requested before setContentView below, or the platform
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        prepared(dialog,rootView);
        dialog.setContentView(rootView);
        setLayout();
    }

    /**
     * when Constract finished, this method can be called,
     * to build more functions, that like show dialog
     */
    public void buildAfterConstruct(){

    }

    private void setLayout() {
        dialogWindow = dialog.getWindow();
        dialogLayoutParams = dialogWindow.getAttributes();
        layout(dialogLayoutParams);
        // Writing the params back is what applies the subclass's changes to the window.
        dialogWindow.setAttributes(dialogLayoutParams);
    }

    public Dialog getDialog(){
        return dialog;
    }


    /**
     * the defualt style is Dialog_FullScreen
     */
    @StyleRes
    public int setStyle(){
        return R.style.Dialog_FullScreen;
    }

}
