/*
 * Base fragment that logs its lifecycle callbacks under the tag "Life" with the concrete class
 * name. When hosted by a LifeFragmentActivity, it routes that activity's back presses to the
 * abstract onBackPressed. Subclasses only implement onBackPressed, and every logged callback still
 * calls through to super.
 */
package czmy.driver.engine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import czmy.driver.engine.activity.LifeFragmentActivity;

public abstract class LifeFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d("Life", getClass() + ": onCreate(@Nullable Bundle savedInstanceState);");
        super.onCreate(savedInstanceState);
        // Only a LifeFragmentActivity host gets the listener; in any other activity, onBackPressed
        // is never called from here.
        if (getActivity() instanceof LifeFragmentActivity) {
            final LifeFragmentActivity activity = (LifeFragmentActivity) getActivity();
            activity.setOnBackPressedListener(new LifeFragmentActivity.OnBackPressedListener() {
                @Override
                public void onBackPressed() {
                    // Qualified with LifeFragment.this because a bare onBackPressed() here would
                    // resolve to the anonymous listener's own method and recurse.
                    LifeFragment.this.onBackPressed();
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("Life", getClass() + ": onCreateView();");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        Log.d("Life", getClass() + ": onStart();");
        super.onStart();
    }

    @Override
    public void onResume() {
        Log.d("Life", getClass() + ": onResume();");
        super.onResume();
    }

    @Override
    public void onStop() {
        Log.d("Life", getClass() + ": onStop();");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Log.d("Life", getClass() + ": onDestroy();");
        super.onDestroy();
    }

    public abstract void onBackPressed();
}
