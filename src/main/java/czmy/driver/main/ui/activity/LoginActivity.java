/*
 * Screen whose whole content is the login fragment.
 */
package czmy.driver.main.ui.activity;

import android.support.v4.app.Fragment;

import czmy.driver.engine.activity.PermissionFragmentActivity;
import czmy.driver.main.ui.fragment.LoginFragment;

/**
 * The launcher screen; it only hosts LoginFragment.
 */
public class LoginActivity extends PermissionFragmentActivity {
    @Override
    protected Fragment addFragment() {
        // PrepareFragmentActivity calls this once in onCreate and keeps the result as mFragment,
        // which then receives activity and permission results.
        return new LoginFragment();
    }
}
