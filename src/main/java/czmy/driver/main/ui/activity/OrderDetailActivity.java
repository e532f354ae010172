/*
 * Hosts OrderDetailFragment and, when destroyed, starts HomeActivity through ActivityManager, so
 * leaving order details leads back to home.
 */
package czmy.driver.main.ui.activity;

import android.support.v4.app.Fragment;

import czmy.driver.engine.activity.PermissionFragmentActivity;
import czmy.driver.engine.manager.ActivityManager;
import czmy.driver.main.ui.fragment.OrderDetailFragment;

public class OrderDetailActivity extends PermissionFragmentActivity {
    @Override
    protected Fragment addFragment() {
        return new OrderDetailFragment();
    }

    @Override
    protected void onDestroy() {
        // The start is requested before super.onDestroy() runs.
        ActivityManager.getInstance().startActivity(HomeActivity.class);
        super.onDestroy();
    }
}
