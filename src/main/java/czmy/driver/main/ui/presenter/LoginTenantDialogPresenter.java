/*
 * Shows a dialog listing tenant accounts as tappable rows and reports the picked account to a
 * listener. prepared stores the row container from the inflated layout, and setList rebuilds the
 * rows inside it. Each row's click passes its own account to whatever OnClickTenantListener is set
 * at click time, so the listener can be attached before or after setList.
 */
package czmy.driver.main.ui.presenter;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import czmy.driver.R;
import czmy.driver.engine.manager.BaseDialogPresenter;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.model.receivedata.login.ModelTenantAccount;

import java.util.ArrayList;

/**
 * 企业账户选择
 */
public class LoginTenantDialogPresenter extends BaseDialogPresenter {
    private LinearLayout containLl;
    
    private ArrayList<ModelTenantAccount> modelTenantAccounts;
    private OnClickTenantListener onClickTenantListener;

    public LoginTenantDialogPresenter(@NonNull Context context) {
        super(context, true);
    }

    /**
     * Must run after prepared has assigned containLl. A null list is treated as empty, which just
     * clears the old rows.
     */
    public void setList(ArrayList<ModelTenantAccount> modelTenantAccounts) {
        if(modelTenantAccounts==null){
            modelTenantAccounts=new ArrayList<>();
        }
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Old rows are removed first so repeated calls replace the list rather than append to it.
        containLl.removeAllViews();
        this.modelTenantAccounts=modelTenantAccounts;
        for(int i=0;i<this.modelTenantAccounts.size();i++){
            ModelTenantAccount modelTenantAccount=this.modelTenantAccounts.get(i);
            TextView textView=new TextView(context);
            textView.setTextSize(18);
            textView.setPadding(10,23,10,23);
            textView.setGravity(Gravity.CENTER);
            // A row reads the name followed by the tenant id in parentheses, for example an
            // account named A with id 7 shows "A(7)".
            textView.setText(modelTenantAccount.getName()+"("+ modelTenantAccount.getTenantId()+")");
            textView.setTextColor(context.getResources().getColorStateList(R.color.selector_press_f7ba6a_to_fff));
            textView.setBackgroundResource(R.drawable.selector_login_dialog_press);
            textView.setLayoutParams(layoutParams);
            containLl.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks made before a listener is set are ignored.
                    if(onClickTenantListener!=null){
                        onClickTenantListener.click(modelTenantAccount);
                    }
                }
            });
        }
    }


    public void show() {
        getDialog().show();
    }

    @Override
    @NonNull
    public int setRes() {
        return R.layout.dialog_login_tenant;
    }

    @Override
    public void prepared(@NonNull Dialog dialog, @NonNull View rootView) {
        containLl= rootView.findViewById(R.id.container);
    }

    @Override
    public void layout(@NonNull WindowManager.LayoutParams layoutParams) {
        // Multiplying before dividing keeps integer precision: a 1080-pixel wide screen gives 1080
        // * 97 / 100 = 1047.
        layoutParams.width = GloHelper.getScreenWidthHeight(context)[0] * 97 / 100;
    }

    public void setOnClickTenantListener(OnClickTenantListener onClickTenantListener){
        this.onClickTenantListener=onClickTenantListener;
    }
    public interface OnClickTenantListener{
        void click(ModelTenantAccount modelTenantAccount);
    }
}
