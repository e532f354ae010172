/* Stand-in for the support library's FragmentManager: keeps the fragments of one FragmentActivity
   and moves each through its lifecycle with the activity. A fragment added later catches up with
   the activity's current state; its view goes into its container when it reaches VIEW_CREATED. */
package android.support.v4.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private static final String KEY_STATE = "android:support:fragments:";

    private final FragmentActivity mActivity;
    private final List<Fragment> mAdded = new ArrayList<>();
    private int mState = Fragment.INITIALIZING;
    private Bundle mRestored;
    private int mAddCount;

    FragmentManager(FragmentActivity activity) {
        mActivity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** Adds into the view with containerId in the activity, or into container when it is given. */
    void add(Fragment f, int containerId, ViewGroup container) {
        if (mAdded.contains(f)) throw new IllegalStateException("Fragment already added: " + f);
        f.mContainerId = containerId;
        f.mContainer = container;
        // The n-th fragment added gets the state the n-th one saved before the activity was recreated.
        f.mSavedState = mRestored != null ? mRestored.getBundle(KEY_STATE + mAddCount) : null;
        mAddCount++;
        mAdded.add(f);
        moveToState(f, mState);
    }

    void remove(Fragment f) {
        if (mAdded.remove(f)) moveToState(f, Fragment.INITIALIZING);
    }

    void dispatch(int state) {
        mState = state;
        for (Fragment f : new ArrayList<>(mAdded)) {
            if (mAdded.contains(f)) moveToState(f, state);
        }
    }

    void restoreState(Bundle savedInstanceState) {
        mRestored = savedInstanceState;
    }

    void saveState(Bundle outState) {
        for (int i = 0; i < mAdded.size(); i++) {
            Bundle state = new Bundle();
            mAdded.get(i).onSaveInstanceState(state);
            outState.putBundle(KEY_STATE + i, state);
        }
    }

    /**
     * This stub only calls onCreate, onCreateView, onStart and onResume, and their reverses; the
     * support library's manager also calls onAttach, onActivityCreated, onViewCreated,
     * onDestroyView and onDetach.
     */
    private void moveToState(Fragment f, int target) {
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.mActivity = mActivity;
                    f.onCreate(f.mSavedState);
                    break;
                case Fragment.CREATED:
                    ViewGroup container = f.mContainer != null ? f.mContainer
                            : f.mContainerId != 0 ? (ViewGroup) mActivity.findViewById(f.mContainerId) : null;
                    if (container == null && f.mContainerId != 0) {
                        throw new IllegalArgumentException("No view found for id 0x"
                                + Integer.toHexString(f.mContainerId) + " for fragment " + f);
                    }
                    f.mView = f.onCreateView(mActivity.getLayoutInflater(), container, f.mSavedState);
                    if (f.mView != null && container != null) container.addView(f.mView);
                    break;
                case Fragment.VIEW_CREATED:
                    f.onStart();
                    break;
                case Fragment.STARTED:
                    f.onResume();
                    break;
            }
            f.mState++;
        }
        while (f.mState > target) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.onPause();
                    break;
                case Fragment.STARTED:
                    f.onStop();
                    break;
                case Fragment.VIEW_CREATED:
                    if (f.mView != null && f.mView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) f.mView.getParent()).removeView(f.mView);
                    }
                    f.mView = null;
                    break;
                case Fragment.CREATED:
                    f.onDestroy();
                    f.mActivity = null;
                    break;
            }
            f.mState--;
        }
    }
}
