package czmy.driver.engine.activity;

import android.support.annotation.NonNull;

/**
 * Hands runtime permission results to the hosted fragment, where PermissionFragment passes them
 * to its PermissionManager.
 */
public abstract class PermissionFragmentActivity extends PrepareFragmentActivity {

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is forwarded, whatever its request code; PermissionFragment hands it on to
        // its PermissionManager.
        mFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
