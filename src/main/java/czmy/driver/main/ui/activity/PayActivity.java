/*
 * Payment screen hosting PayFragment. It is opened for a result through open(), which passes the
 * payment parameters in the intent.
 */
package czmy.driver.main.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import czmy.driver.R;
import czmy.driver.engine.activity.PrepareFragmentActivity;
import czmy.driver.main.model.common.ModelPaymentParam;
import czmy.driver.main.ui.fragment.PayFragment;

public class PayActivity extends PrepareFragmentActivity {

    public static final String INTENT_KEY_PAY_PARAM = "intent_key_pay_param";
    /**
     * Callers match this request code, 111, in their onActivityResult to pick up the payment
     * outcome.
     */
    public static final int REQUEST_CODE = 111;
    public static final int RESULT_CODE = 112;

    public static void open(Activity activity, ModelPaymentParam paymentParam) {

        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra(INTENT_KEY_PAY_PARAM, paymentParam);
        activity.startActivityForResult(intent, REQUEST_CODE);
		// Applied right after the launch so the new screen slides in from the right over the old
		// one.
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected Fragment addFragment() {
        return new PayFragment();
    }

}
