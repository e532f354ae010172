package czmy.driver.engine.presenter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * Joins a SmartTabLayout to a ViewPager whose pages the subclass lists in updateCreator.
 */
public abstract class SmartTabViewPagerPresenter {

    private FragmentActivity mFragmentActivity;
    private SmartTabLayout mSmartTabLayout;
    protected ViewPager mViewPager;
    protected FragmentPagerItemAdapter fragmentPagerItemAdapter;

    public SmartTabViewPagerPresenter(FragmentActivity fragmentActivity, SmartTabLayout smartTabLayout, ViewPager viewPager) {
        mFragmentActivity = fragmentActivity;
        mSmartTabLayout = smartTabLayout;
        mViewPager = viewPager;
    }

    /**
     * Called once for each prepared; the pages added here become the tabs, in the order they are
     * added.
     */
    protected abstract void updateCreator(FragmentPagerItems.Creator creator);

    /**
     * Runs last in prepared, once the adapter is set, so the pager can be tuned here.
     */
    protected abstract void updateParams();

    /**
     * Each call builds a new adapter and replaces the one the pager had.
     */
    public void prepared() {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(mFragmentActivity);
        updateCreator(creator);
        fragmentPagerItemAdapter = new FragmentPagerItemAdapter(mFragmentActivity.getSupportFragmentManager(), creator.create());
        mViewPager.setAdapter(fragmentPagerItemAdapter);
        // Must follow setAdapter, because the tab layout reads its tabs from the pager's adapter.
        mSmartTabLayout.setViewPager(mViewPager);
        updateParams();
    }
}
