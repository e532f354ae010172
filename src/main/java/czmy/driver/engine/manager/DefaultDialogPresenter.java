/*
 * Builds a white dialog from the dialog_default_layout resource, with an optional description
 * line, an optional text field and a row of equal-width tappable tabs. prepared() makes the dialog
 * non-cancelable and looks up the views. The tab setters only store arrays. buildAfterConstruct
 * turns those arrays into TextViews with thin separator lines between them, and sends each tap to
 * the OnClickTabListener with the tab's index.
 */
package czmy.driver.engine.manager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import czmy.driver.R;
import czmy.driver.engine.tools.GloHelper;

public class DefaultDialogPresenter extends BaseDialogPresenter {
    private TextView descTv;
    private EditText editEt;
    private LinearLayout pressContainLl;
    private LinearLayout.LayoutParams pressLayoutParams;
    private LinearLayout.LayoutParams lineLayoutParams;
    /**
     * Tab labels. A null or empty entry makes no tab but keeps its index, so later tabs still
     * report their position in this array.
     */
    private String[] pressStrings;
    /**
     * Per-tab background drawable ids, matched to pressStrings by index. Tabs past the end of this
     * array get the white default.
     */
    @DrawableRes
    private int[] pressDrawableRes;
    /**
     * Per-tab color resource ids, not ARGB values. They are resolved through
     * getResources().getColor when each tab is built.
     */
    private int[] pressTvColor;
    private OnClickTabListener onClickTabListener;
    /**
     * Fill color of the 1-pixel separators placed between tabs.
     */
    private int defaultLineColor = Color.parseColor("#dddddd");

    /**
     * The describe and edit setters use descTv and editEt, which are assigned only in initView.
     * Calling them before prepared() has run throws a NullPointerException.
     */
    public DefaultDialogPresenter describe(String des) {
        descTv.setText(des);
        descTv.setVisibility(View.VISIBLE);
        return this;
    }

    public DefaultDialogPresenter describe(String des,int textColor) {
        descTv.setText(des);
        descTv.setTextColor(textColor);
        descTv.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Each edit setter also makes the field visible, so calling any one of them is enough to show
     * it.
     */
    public DefaultDialogPresenter editHint(String hint) {
        editEt.setVisibility(View.VISIBLE);
        editEt.setHint(hint);
        return this;
    }

    public DefaultDialogPresenter editColor(int color) {
        editEt.setVisibility(View.VISIBLE);
        editEt.setTextColor(color);
        return this;
    }

    public DefaultDialogPresenter editInputType(int type) {
        editEt.setVisibility(View.VISIBLE);
        editEt.setInputType(type);
        return this;
    }

    public DefaultDialogPresenter editHideSoftWareAlways() {
        editEt.setVisibility(View.VISIBLE);
        GloHelper.hideSoftInputAlways(editEt);
        return this;
    }

    /**
     * Only stores the labels. Nothing is drawn until buildAfterConstruct runs, so call this before
     * it.
     */
    public DefaultDialogPresenter pressTv(String... args) {
        pressStrings = args;
        return this;
    }

    public DefaultDialogPresenter pressTvColor(@ColorRes int... args) {
        pressTvColor = args;
        return this;
    }

    public DefaultDialogPresenter pressTvDrawableRes(@DrawableRes int... res) {
        pressDrawableRes = res;
        return this;
    }

    /**
     * Overrides the non-cancelable default that prepared() applies.
     */
    public DefaultDialogPresenter cancelable(boolean cancelable) {
        Dialog dialog = getDialog();
        dialog.setCancelable(cancelable);
        return this;
    }

    public DefaultDialogPresenter show() {
        Dialog dialog = getDialog();
        dialog.show();
        return this;
    }

    /**
     * Returns the field's text even if the field was never made visible.
     */
    public String getEditStr() {
        return editEt.getText().toString();
    }

    public DefaultDialogPresenter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    protected int setRes() {
        return R.layout.dialog_default_layout;
    }

    @Override
    protected void prepared(@NonNull Dialog dialog, @NonNull View view) {
        Dialog thisDialog = getDialog();
        thisDialog.setCancelable(false);
        initView(view);
    }

    @Override
    protected void layout(@NonNull WindowManager.LayoutParams lp) {

    }

    private void initView(View rootView) {
        rootView.setBackgroundColor(Color.WHITE);
        //description
        descTv = rootView.findViewById(R.id.dialog_desc);
        //contain press
        pressContainLl = rootView.findViewById(R.id.press_contain_ll);
        //edit
        editEt = rootView.findViewById(R.id.dialog_edit);
    }

    /**
     * Appends one tab per non-empty label to pressContainLl without clearing it, so a second run
     * adds a second set of tabs. Example: pressTv("Cancel","OK") with pressTvColor(R.color.gray)
     * gives a gray Cancel, then a separator, then a black OK on the white drawable.
     */
    @Override
    public void buildAfterConstruct() {
        super.buildAfterConstruct();
        if (pressStrings != null) {
            // Width 0 with weight 1 makes the tabs split the row's width equally. Separators are a
            // fixed 1 pixel wide.
            pressLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            lineLayoutParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
            pressLayoutParams.weight = 1;

            // The defaults are resource ids, the same kind of value the setters take.
            int textColor = R.color.black;
            int drawable = R.drawable.color_ffffff;
            for (int i = 0; i < pressStrings.length; i++) {
                final int position = i;
                final String text = pressStrings[i];

                // The index is checked against the array bounds, so an array shorter than
                // pressStrings leaves the defaults for the remaining tabs.
                if (pressTvColor != null && i >= 0 && i <= (pressTvColor.length - 1)) {
                    textColor = pressTvColor[i];
                }

                if (pressDrawableRes != null && i >= 0 && i <= (pressDrawableRes.length - 1)) {
                    drawable = pressDrawableRes[i];
                }

                // Skipping here also skips the reset at the end of the loop. A color or drawable
                // picked up for an empty label therefore carries into the next tab when that tab
                // has no entry of its own.
                if (TextUtils.isEmpty(text)) {
                    continue;
                }
                final TextView textView = new TextView(context);
                textView.setTextSize(18);
                textView.setText(text);
                textView.setTextColor(context.getResources().getColor(textColor));
                textView.setBackgroundResource(drawable);
                textView.setGravity(Gravity.CENTER);
                // Padding is in pixels, while text size 18 is in scaled pixels.
                textView.setPadding(0, 10, 0, 10);
                textView.setLayoutParams(pressLayoutParams);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickTabListener != null) {
                            // position is the index into pressStrings, and it counts skipped empty
                            // labels.
                            onClickTabListener.click(position, textView);
                        }
                    }
                });
                pressContainLl.addView(textView);
                // A separator follows every tab except the one at the last index. If the last
                // label is empty, the row ends with a separator.
                if (i < (pressStrings.length - 1)) {
                    View line = new View(context);
                    line.setBackgroundColor(defaultLineColor);
                    line.setLayoutParams(lineLayoutParams);
                    pressContainLl.addView(line);
                }
                // back to the defaults once a tab has been added
                textColor = R.color.black;
                drawable = R.drawable.color_ffffff;
            }
        }
    }

    public void setOnClickTabListener(OnClickTabListener onClickTabListener) {
        this.onClickTabListener = onClickTabListener;
    }

    /**
     * Receives the tapped tab's index and its TextView.
     */
    public interface OnClickTabListener {
        void click(int position, View view);
    }
}
