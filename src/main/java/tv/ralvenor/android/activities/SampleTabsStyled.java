/*
 * Sample two-tab screen: a view pager whose pages are SampleListFragment instances named after the
 * tab titles, with a TabPageIndicator showing those titles. FragmentPagerAdapter keeps each page
 * fragment instance once it has been created.
 */
package tv.ralvenor.android.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvenor.video.R;
import com.viewpagerindicator.TabPageIndicator;

import tv.ralvenor.android.fragments.SampleListFragment;

public class SampleTabsStyled
        extends FragmentActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.simple_tabs);

        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());

        ViewPager pager = findViewById(R.id.pager);
        // The pager needs its adapter before the indicator attaches, since the indicator reads the
        // tab count and titles from it.
        pager.setAdapter(adapter);

        TabPageIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(pager);

    }

    private static final String[] tabTitles={ "Recent", "Artists"};

    static String[] getTabTitles(){
        return tabTitles;
    }

    class TabsPagerAdapter
            extends FragmentPagerAdapter{

        public TabsPagerAdapter(FragmentManager fm){
            super(fm);
        }

        @Override
        public Fragment getItem(int position){
            // Each page gets its own tab title: position 1 yields "Artists", and the modulo wraps
            // position 2 back to "Recent".
            return SampleListFragment.newInstance(getTabTitles()[position % getTabTitles().length]);
        }

        @Override
        public int getCount(){
            return getTabTitles().length;
        }

        @Override
        public CharSequence getPageTitle(int position){
            return getTabTitles()[position % getTabTitles().length].toUpperCase();
        }

    }

}
