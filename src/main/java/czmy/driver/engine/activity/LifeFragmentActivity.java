package czmy.driver.engine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

/**
 * FragmentActivity base that logs each lifecycle step under the "Life" tag and lets one listener
 * (the last fragment created, see LifeFragment) hear the back key.
 */
public class LifeFragmentActivity extends FragmentActivity {

    private OnBackPressedListener onBackPressedListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Logs before super, so this line comes ahead of anything super.onCreate logs for its
        // fragments.
        Log.d("Life", getClass() + ": onCreate(@Nullable Bundle savedInstanceState);");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        Log.d("Life", getClass() + ": onStart();");
        super.onStart();
    }

    @Override
    protected void onResume() {
        Log.d("Life", getClass() + ": onResume();");
        super.onResume();
    }

    @Override
    protected void onStop() {
        Log.d("Life", getClass() + ": onStop();");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.d("Life", getClass() + ": onDestroy();");
        super.onDestroy();
    }

    /**
     * The listener runs first, then the normal back handling.
     */
    @Override
    public void onBackPressed() {
        // Only one listener is kept: a later setOnBackPressedListener replaces the earlier one,
        // and null removes it.
        if (onBackPressedListener != null) {
            onBackPressedListener.onBackPressed();
        }
        // Runs even after the listener has run, so the listener cannot stop the normal back
        // handling.
        super.onBackPressed();
    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    public interface OnBackPressedListener {
        void onBackPressed();
    }
}
