/*
 * Holds fragments and their titles in two parallel lists, which the ViewPager reads by position.
 */
package pritadex.bloodpressure.app.AppData.Adepter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a screen's ViewPager. It keeps the behaviour that calls setUserVisibleHint, from
 * which the analysis and trends pages redraw.
 */
public class ViewpagerAdapterJameshBariri extends FragmentPagerAdapter {
    /**
     * Index i of both lists is page i, and addFragment keeps the two lists the same length.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();

    public ViewpagerAdapterJameshBariri(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    /**
     * Pages appear in the order they were added; call this before the adapter is set, or call
     * notifyDataSetChanged afterwards.
     */
    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A position outside the added pages throws IndexOutOfBoundsException.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
