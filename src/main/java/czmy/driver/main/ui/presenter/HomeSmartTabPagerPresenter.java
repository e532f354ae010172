/*
 * Sets up the home screen's three tabbed fragment pages on top of SmartTabViewPagerPresenter and
 * lets callers drive them by page position. updateCreator fixes the page order. refresh,
 * setCanRefresh and setCanLoadMore look a page up through the inherited fragmentPagerItemAdapter
 * and forward the call only when the fragment there has the expected type. refreshCurrent uses the
 * ViewPager's current position, so the position-to-fragment mapping in refresh must match the
 * order in updateCreator.
 */
package czmy.driver.main.ui.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import czmy.driver.engine.listener.CanRefreshLoadListener;
import czmy.driver.engine.presenter.SmartTabViewPagerPresenter;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.ui.fragment.item_home.ItemHomeSendPrepareFragment;
import czmy.driver.main.ui.fragment.item_home.ItemHomeTaskCompleteFragment;
import czmy.driver.main.ui.fragment.item_home.ItemHomeUnReceiptCompFragment;

public class HomeSmartTabPagerPresenter extends SmartTabViewPagerPresenter {

    public HomeSmartTabPagerPresenter(FragmentActivity fragmentActivity, SmartTabLayout smartTabLayout, ViewPager viewPager) {
        super(fragmentActivity, smartTabLayout, viewPager);
    }

    @Override
    protected void updateParams() {
        // With three pages, keeping two off screen on each side means every page stays attached
        // whichever one is shown.
        mViewPager.setOffscreenPageLimit(2);
    }

    //刷新
    public void refresh(int position) {
        Fragment item = fragmentPagerItemAdapter.getPage(position);
        // A missing page is logged and the call ends without error.
        if (item == null) {
            GloHelper.logE(HomeSmartTabPagerPresenter.class, "Fragment==null");
            return;
        }

        // Positions outside 0 to 2 match no case and do nothing; the instanceof check skips the
        // call if the page order changes.
        switch (position) {
            case 0:
                if (item instanceof ItemHomeSendPrepareFragment) {
                    ((ItemHomeSendPrepareFragment) item).refresh();
                    GloHelper.logD(HomeSmartTabPagerPresenter.class, "刷新首页Page:" + 0);
                }
                break;

            case 1:
                if (item instanceof ItemHomeUnReceiptCompFragment) {
                    ((ItemHomeUnReceiptCompFragment) item).refresh();
                    GloHelper.logD(HomeSmartTabPagerPresenter.class, "刷新首页Page:" + 1);
                }
                break;

            case 2:
                if (item instanceof ItemHomeTaskCompleteFragment) {
                    ((ItemHomeTaskCompleteFragment) item).refresh();
                    GloHelper.logD(HomeSmartTabPagerPresenter.class, "刷新首页Page:" + 2);
                }
                break;
        }
    }

    //设置是否可以下拉刷新
    public void setCanRefresh(int postion,boolean isCanRefresh) {
        Fragment item = fragmentPagerItemAdapter.getPage(postion);
        if (item == null) {
            GloHelper.logE(HomeSmartTabPagerPresenter.class, "Fragment==null");
            return;
        }
        // Fragments that do not implement CanRefreshLoadListener silently ignore the setting.
        if (item instanceof CanRefreshLoadListener) {
            ((CanRefreshLoadListener) item).canRefresh(isCanRefresh);
        }
    }
    //设置是否可以加载更多
    public void setCanLoadMore(int postion,boolean isCanLoadMore) {
        Fragment item = fragmentPagerItemAdapter.getPage(postion);
        if (item == null) {
            GloHelper.logE(HomeSmartTabPagerPresenter.class, "Fragment==null");
            return;
        }
        if (item instanceof CanRefreshLoadListener) {
            ((CanRefreshLoadListener) item).canLoadMore(isCanLoadMore);
        }
    }

    //刷新当前页面
    public void refreshCurrent() {
        refresh(mViewPager.getCurrentItem());

    }

    @Override
    protected void updateCreator(FragmentPagerItems.Creator creator) {
        // The add order sets the tab positions 0, 1 and 2, which refresh relies on.
        creator.add("待送货", ItemHomeSendPrepareFragment.class);
        creator.add("待回单", ItemHomeUnReceiptCompFragment.class);
        creator.add("已完成", ItemHomeTaskCompleteFragment.class);
    }
}
