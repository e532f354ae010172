/* Stand-in for the support library's FragmentTransaction: add(containerId, fragment).commit().
   The commit takes effect at once. */
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager mManager;
    private final List<Runnable> mOps = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        mOps.add(() -> mManager.add(fragment, containerViewId, null));
        return this;
    }

    public int commit() {
        for (Runnable op : mOps) op.run();
        mOps.clear();
        return 0;
    }
}
