/*
 * A dialog that slides up from the bottom and lets the user pick one of two payment methods before
 * opening PayActivity. buildParam finds the views, attaches the listeners and syncs the selector
 * icons. setParam fills in the flow type, the source id and the shown amount. The chosen method
 * lives only in paymentParam, and reload copies it onto the two selector images after each change.
 * The close button dismisses the dialog and notifies onDialogCancelListener. The confirm button
 * dismisses it and then either opens PayActivity or shows a toast.
 */
package czmy.driver.main.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import czmy.driver.R;
import czmy.driver.engine.dialog.BaseAlertDialogPresent;
import czmy.driver.engine.manager.ActivityManager;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.engine.tools.VibratorTools;
import czmy.driver.main.model.common.ModelPaymentParam;
import czmy.driver.main.ui.activity.PayActivity;

public class PaymentDialog extends BaseAlertDialogPresent {

    private ImageView closeIv;
    private TextView moneyChargeTv;
    private ImageView selectorAliIv;
    private LinearLayout paymentAliLl;
    private ImageView selectorWexinIv;
    private LinearLayout paymentWexinLl;
    private TextView confirmTv;
    private ModelPaymentParam paymentParam;

    public PaymentDialog(Context context) {
        super(context);
    }

    @Override
    protected int setRes() {
        return R.layout.dialog_layout_payment;
    }

    @Override
    protected void buildParam(@NonNull AlertDialog.Builder alertDialogBuilder, @NonNull final AlertDialog alertDialog, @NonNull View parent) {
        // Back and outside taps cannot dismiss the dialog, so the close icon and the confirm
        // button are the only ways out.
        alertDialog.setCancelable(false);
        paymentParam = new ModelPaymentParam();
        // The views must be found before initListener, because it attaches listeners to those
        // fields.
        initView(parent);
        initListener();
        // Reload sets the selector icons from the method that the new ModelPaymentParam starts
        // with.
        reload();
    }

    private void initView(View parent) {
        closeIv = parent.findViewById(R.id.close_iv);
        moneyChargeTv = parent.findViewById(R.id.money_charge_tv);
        selectorAliIv = parent.findViewById(R.id.selector_ali_iv);
        paymentAliLl = parent.findViewById(R.id.payment_ali_ll);
        selectorWexinIv = parent.findViewById(R.id.selector_wexin_iv);
        paymentWexinLl = parent.findViewById(R.id.payment_wexin_ll);
        confirmTv = parent.findViewById(R.id.confirm_tv);
    }

    private void initListener() {
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives tactile feedback with a value of 100L before closing.
                VibratorTools.getInstance().vibrate(100L);
                dissmiss();
                // The cancel callback is optional; it runs only after dismissal and only when a
                // listener is set.
                if (null != onDialogCancelListener) {
                    onDialogCancelListener.cancel();
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the method check, so the dialog closes in both branches.
                dissmiss();
                // 1 = Alipay, 2 = WeChat
                if (paymentParam.getMethod() >= 1 && paymentParam.getMethod() <= 2) {
                    // Opens PayActivity from the activity that ActivityManager reports as current,
                    // passing the whole paymentParam with its method, flow type, source id and
                    // amount.
                    PayActivity.open(ActivityManager.getInstance().getCurrentActivity(), paymentParam);
                } else {
                    // The toast asks the user to choose a payment method.
                    GloHelper.toast(mContext, "请选择支付方式");
                }
            }
        });
        paymentAliLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores method 1, then reload marks the first selector and clears the second.
                paymentParam.setMethod(1);
                reload();
            }
        });
        paymentWexinLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentParam.setMethod(2);
                reload();
            }
        });
    }

    /**
     * Mirrors paymentParam's method onto the selectors. Any value other than 1 or 2 changes
     * neither image.
     */
    private void reload() {
        switch (paymentParam.getMethod()) {
            case 1:
                selectorAliIv.setSelected(true);
                selectorWexinIv.setSelected(false);
                break;
            case 2:
                selectorWexinIv.setSelected(true);
                selectorAliIv.setSelected(false);
                break;
        }
    }

    @Override
    protected void showBefore() {
        super.showBefore();
    }

    /**
     * Sets the payment details for confirm to forward. It creates paymentParam if none exists yet.
     * It does not touch an earlier method choice.
     */
    public void setParam(int flowType, String sourceId, String showMoney) {
        if (null == paymentParam) {
            paymentParam = new ModelPaymentParam();
            reload();
        }
        paymentParam.setFlowType(flowType);
        paymentParam.setSourceId(sourceId);
        paymentParam.setShowPayAmount(showMoney);
        // The amount is shown exactly as the caller formatted it.
        moneyChargeTv.setText(showMoney);
    }

    @Override
    protected void resetWindowParam(@NonNull Window window, @NonNull WindowManager windowManager, @NonNull WindowManager.LayoutParams windowParam) {
        super.resetWindowParam(window, windowManager, windowParam);
        windowParam.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A fixed 60% of the display height; for example, a 1920-pixel display gives (int)(1920 ×
        // 0.6) = 1152 pixels.
        windowParam.height = (int) (windowManager.getDefaultDisplay().getHeight() * 0.6f);
        windowParam.gravity = Gravity.BOTTOM;
        // Pairs the bottom gravity with a slide-from-bottom animation style.
        window.setWindowAnimations(R.style.AnimSlideFromBot);
    }

}
