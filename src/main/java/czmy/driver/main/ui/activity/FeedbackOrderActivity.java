/*
 * Hosts FeedbackOrderFragment as the single fragment it returns to the PermissionFragmentActivity
 * base through addFragment.
 */
package czmy.driver.main.ui.activity;

import android.support.v4.app.Fragment;

import czmy.driver.engine.activity.PermissionFragmentActivity;
import czmy.driver.main.ui.fragment.FeedbackOrderFragment;

public class FeedbackOrderActivity extends PermissionFragmentActivity {
    @Override
    protected Fragment addFragment() {
        return new FeedbackOrderFragment();
    }
}
