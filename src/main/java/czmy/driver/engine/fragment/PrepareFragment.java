/*
 * Template fragment that inflates a subclass's layout and then runs set-up in a fixed order. The
 * shared helpers are created, a TitleView is located, and ButterKnife binds the views. Then the
 * subclass's init, setListener and loadData run in that order. On destroy, the view bindings are
 * released and every bitmap obtained through bitmapManager is recycled.
 */
package czmy.driver.engine.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import czmy.driver.R;
import czmy.driver.engine.manager.BitmapManager;
import czmy.driver.engine.manager.PermissionManager;
import czmy.driver.engine.view.TitleView;

public abstract class PrepareFragment extends LifeFragment {

    private View rootView;
    private Unbinder unbinder;

    protected TitleView mTitleView;
    protected String TRANSTION_TAG_TITLEVIEW;
    protected BitmapManager bitmapManager;
    protected PermissionManager mPermissionManager;

    @LayoutRes
    protected abstract int createView();

    protected abstract void init(@Nullable Bundle savedInstanceState);

    protected abstract void loadData();

    protected abstract void setListener();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(createView(), container, false);
        mPermissionManager = PermissionManager.getInstance(getActivity());
        if (rootView != null) {
            initParams();
            setTitle();
            // Binding comes before init so that the subclass's annotated view fields are already
            // set when init, setListener and loadData use them.
            unbinder = ButterKnife.bind(this, rootView);
            init(savedInstanceState);
            setListener();
            loadData();
        }
        return rootView;
    }

    private void initParams() {
        bitmapManager = new BitmapManager(getContext());
    }

    private void setTitle() {
        TRANSTION_TAG_TITLEVIEW = getActivity().getResources().getString(R.string.transtion_titleview);
        // The id lookup searches the whole hierarchy. The fallback below checks only direct
        // children of the root and matches the TitleView class exactly, so a subclass of TitleView
        // is not found there.
        mTitleView = rootView.findViewById(R.id.fram_title_view);
        if (mTitleView == null) {
            if (rootView instanceof ViewGroup) {
                ViewGroup root = (ViewGroup) rootView;
                for (int i = 0; i < root.getChildCount(); i++) {
                    View child = root.getChildAt(i);
                    if (child.getClass().equals(TitleView.class)) {
                        mTitleView = (TitleView) child;
                        break;
                    }
                }
            }
        }
        if (mTitleView == null) {
            Log.e(getClass().getSimpleName(), "there is no titleView!!!");
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        if (unbinder != null)
            unbinder.unbind();
        bitmapManager.recycleAll();
        super.onDestroy();
    }
}
