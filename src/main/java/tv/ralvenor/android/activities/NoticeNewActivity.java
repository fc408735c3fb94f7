/*
 * Hosts two tabs of notice lists in a view pager with a tab indicator. The pager adapter makes a
 * NoticeListFragment for each page, and both the tab count and the labels come from the shared
 * tabTitles array.
 */
package tv.ralvenor.android.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvenor.video.R;
import com.viewpagerindicator.TabPageIndicator;

import tv.ralvenor.android.fragments.NoticeListFragment_;

import tv.ralvenor.android.views.HeadView;

public class NoticeNewActivity
		extends BaseFYTVActivity {
	HeadView headView;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_notice);

		NoticePagerAdapter adapter = new NoticePagerAdapter(getSupportFragmentManager());

		ViewPager pager = findViewById(R.id.pager);
		// The pager needs its adapter before the indicator attaches, since the indicator builds
		// its tabs from the adapter's count and titles.
		pager.setAdapter(adapter);

		TabPageIndicator indicator = findViewById(R.id.indicator);
		indicator.setViewPager(pager);

	}

	private static final String[] tabTitles = { "站内公告", "最新动态" };

	static String[] getTabTitles () {
		return tabTitles;
	}

	class NoticePagerAdapter
			extends FragmentStatePagerAdapter {

		public NoticePagerAdapter (FragmentManager fm) {
			super(fm);
		}

		// the first tab shows notices, the second the latest news
		@Override
		public Fragment getItem (int position) {
			// Position 0 builds a list with withLatest(false); position 1 builds one with
			// withLatest(true).
			return NoticeListFragment_.builder().withLatest(position != 0).build();
		}

		@Override
		public int getCount () {
			return getTabTitles().length;
		}

		@Override
		public CharSequence getPageTitle (int position) {
			// The modulo keeps the index in range: with 2 titles, position 2 maps to index 0.
			return getTabTitles()[position % getTabTitles().length].toUpperCase();
		}
	}

	void setDefaultTitle () {
		headView.setTitle(tabTitles[0]);
	}
}
