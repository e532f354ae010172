/* Stand-in for SmartTabLayout's FragmentPagerItemAdapter: pages made from FragmentPagerItems
   through the FragmentManager; getPage gives the live fragment of a page, or null. */
package com.ogaclejapan.smarttablayout.utils.v4;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public class FragmentPagerItemAdapter extends FragmentPagerAdapter {
    private final FragmentPagerItems mPages;
    /**
     * Holds live fragments by strong reference until destroyItem. The library's adapter keeps weak
     * references, so its getPage can return null sooner.
     */
    private final SparseArray<Fragment> mLive = new SparseArray<>();

    public FragmentPagerItemAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm);
        mPages = pages;
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mPages.instantiate(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPages.getTitle(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        mLive.put(position, (Fragment) page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mLive.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getPage(int position) {
        return mLive.get(position);
    }
}
