/*
 * Screen that titles its header and places a country fragment in its container, at most once.
 */
package tv.ralvenor.android.activities;

import com.ralvenor.video.R;

import tv.ralvenor.android.fragments.CountryFragment;
import tv.ralvenor.android.fragments.CountryFragmentFactory;

import tv.ralvenor.android.jobs.FetchCategoryBibleJob;
import tv.ralvenor.android.views.HeadView;

public class ItCodesActivity extends BaseFYTVActivity {

	HeadView headView;

	FetchCategoryBibleJob fetchCategoryJob;

	void showCountryFragment() {
		headView.setTitle("选择国家或地区");
		// Skips the add when the container already holds a fragment, so repeated calls or restored
		// state do not stack copies.
		if (getSupportFragmentManager().findFragmentById(R.id.fragmentLayout) != null) return;
		CountryFragment countryFragment = CountryFragmentFactory.builder().build();
		getSupportFragmentManager().beginTransaction().add(R.id.fragmentLayout, countryFragment).commit();
	}
}
