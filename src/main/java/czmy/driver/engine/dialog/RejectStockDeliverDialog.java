/*
 * Reject-delivery dialog built on BaseAlertDialogPresent: setRes supplies the layout, and
 * buildParam wires its views through initView. Tapping the condition text opens a drop-down of
 * fixed reasons, and the chosen reason is written back into that text view. Confirm dismisses the
 * dialog, then notifies the confirm listener. Callers then read getRemark and getRefuseReason,
 * which return "" until initView has run.
 */
package czmy.driver.engine.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import czmy.driver.R;
import czmy.driver.engine.view.CustomSpinner;

import java.util.Arrays;
import java.util.List;

/**
 * 拒收对话框
 */

public class RejectStockDeliverDialog extends BaseAlertDialogPresent {

    private TextView confirmTv;
    private EditText remarkEt;
    private TextView tv_condition;
    private List<String> mConditionList;
    private CustomSpinner customSpinner;
    /**
     * The order matters: a drop-down position indexes straight into this array through
     * mConditionList.
     */
    private String[] conditions = {"其他", "包装（破损、污渍等）", "质量（脱胶、断裂、已过保质期等）",
            "瑕疵（胶水印、线头等）", "个人（换货、不喜欢、买多等）"};
    private String sort="";

    public RejectStockDeliverDialog(Context context) {
        super(context);
    }

    @Override
    protected int setRes() {
        return R.layout.dialog_layout_reject_stock_deliver;
    }

    @Override
    protected void buildParam(@NonNull AlertDialog.Builder builder, @NonNull AlertDialog dialog, @NonNull View parent) {
        initView(parent);
    }

    private void initView(View parent) {
        remarkEt = parent.findViewById(R.id.remark_et);
        confirmTv = parent.findViewById(R.id.confirm_tv);
        tv_condition = parent.findViewById(R.id.tv_condition);
        Log.i("tmd","默认得到的原因---"+tv_condition.getText().toString());

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissmiss();
                if (onDialogConfirmListener != null) {
                    onDialogConfirmListener.confirm();
                }
            }
        });
        tv_condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new spinner is built on each tap, over a fixed-size list view of the
                // conditions array.
                mConditionList = Arrays.asList(conditions);
                customSpinner = new CustomSpinner(mContext, mConditionList);
                customSpinner.setWidth(tv_condition.getWidth());
                customSpinner.showAsDropDown(tv_condition);
                customSpinner.setOnItemClickListener(new CustomSpinner.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // getRefuseReason reads the text view, not sort, so with no pick it
                        // returns the layout's default text.
                        sort = mConditionList.get(position);
                        tv_condition.setText(sort);
                        Log.i("tmd","sort---"+sort);
                        Log.i("tmd","得到的原因---"+tv_condition.getText().toString());
                    }
                });
            }
        });

    }

    @Override
    protected void resetWindowParam(@NonNull Window window, @NonNull WindowManager windowManager, @NonNull WindowManager.LayoutParams windowParam) {
        super.resetWindowParam(window, windowManager, windowParam);
        // Sizes the dialog from the display, e.g. a 1080×1920 display gives 864×1152.
        windowParam.width = (int) (0.8F * windowManager.getDefaultDisplay().getWidth());
        windowParam.height = (int) (0.6F * windowManager.getDefaultDisplay().getHeight());
        windowParam.gravity = Gravity.CENTER;
    }

    /**
     * Returns "" when the views were never inflated, so callers need no null check.
     */
    public String getRemark() {
        return remarkEt != null ? remarkEt.getText().toString() : "";
    }
    public String getRefuseReason() {
        if (tv_condition != null) {
            Log.i("tmd","提交原因---"+tv_condition.getText().toString());
            return tv_condition.getText().toString();
        }
        return "";
    }

}
