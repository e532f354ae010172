/* Stand-in for SmartTabLayout's FragmentPagerItems: the titles and fragment classes of the pages,
   gathered with a Creator (with(context).add(title, class)...create()). */
package com.ogaclejapan.smarttablayout.utils.v4;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentPagerItems {
    private final List<CharSequence> mTitles = new ArrayList<>();
    private final List<Class<? extends Fragment>> mClasses = new ArrayList<>();

    /**
     * The context is ignored here; SmartTabLayout's items keep it to instantiate the fragments.
     */
    public static Creator with(Context context) {
        return new Creator();
    }

    public int size() {
        return mTitles.size();
    }

    public CharSequence getTitle(int position) {
        return mTitles.get(position);
    }

    /** A new fragment of the class added at position, made with its public no-argument constructor. */
    public Fragment instantiate(int position) {
        try {
            return mClasses.get(position).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot instantiate " + mClasses.get(position), e);
        }
    }

    public static class Creator {
        private final FragmentPagerItems mItems = new FragmentPagerItems();

        public Creator add(CharSequence title, Class<? extends Fragment> clazz) {
            mItems.mTitles.add(title);
            mItems.mClasses.add(clazz);
            return this;
        }

        public FragmentPagerItems create() {
            return mItems;
        }
    }
}
