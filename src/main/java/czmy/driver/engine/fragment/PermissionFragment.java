package czmy.driver.engine.fragment;

import android.support.annotation.NonNull;

/**
 * Passes permission results to mPermissionManager, so the listeners given to
 * getDynamicPermission run.
 */
public abstract class PermissionFragment extends PrepareFragment {

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without a manager the result is dropped with no error.
        if (mPermissionManager != null) {
            mPermissionManager.handleResult(requestCode, permissions, grantResults);
        }
    }
}
