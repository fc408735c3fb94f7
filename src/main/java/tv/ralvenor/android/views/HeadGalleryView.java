/*
 * Home-page header with four parts: an auto-scrolling banner with a line indicator, three reading
 * articles plus three more entries, a grid of four or eight ad icons, and an optional opening-ad
 * image. Callers push data in through setUpBannerData, setReadingData, setAdList and setOpenAd,
 * and each setter fills the child views. The last three also keep their data in fields, which the
 * click handlers later read to pick a web page, an external link or an ad. The constructors do not
 * assign the child view fields, so those must be bound before any setter or handler runs.
 * startBanner must set the pager adapter before setUpBannerData attaches the indicator.
 */
package tv.ralvenor.android.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;


import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.ralvenor.video.R;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.LinePageIndicator;

import prefs.LoginPrefs;
import prefs.PlayerSession;

import java.util.List;

import tv.ralvenor.android.utils.AppUtils;
import utils.DateFormatter;

import tv.ralvenor.android.utils.ViewUtils;

import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.HeadGallery;
import tv.ralvenor.android.activities.WebViewActivity_;
import tv.ralvenor.android.bean.AdBean;
import tv.ralvenor.android.rest.model.ReadingResponse;
import tv.ralvenor.android.rest.model.ReadingResponse.DataEntity.ListEntity;
import tv.ralvenor.android.rest.model.ReadingResponse.DataEntity.MoreEntity;

import adapters.BannerPagerAdapter;

public class HeadGalleryView extends LinearLayout {
	TextView levelView0;
	TextView hitsView0;
	ImageView thumbView0;

	TextView titleView1;
	TextView copyfromView1;
	TextView levelView1;
	TextView hitsView1;
	ImageView thumbView1;
	TextView titleView2;
	TextView copyfromView2;
	TextView levelView2;
	TextView hitsView2;
	ImageView thumbView2;
	// 更多的0，1，2
	TextView moreTitleView0;
	TextView moreCopyfromView0;
	TextView moreLevelView;
	TextView moreHitsView0;
	ImageView moreThumbView0;

	ImageView moreThumbView1;

	ImageView moreThumbView2;

	View moreLayout;
	View loadingView;
	ImageView refreshIcon;

	AutoScrollViewPager bannerPager;
	LinePageIndicator pageIndicator;

	View adRowOne;

	View adRowTwo;

	ImageView adIcon0;
	TextView adName0;
	View adContainer0;

	ImageView adIcon1;
	TextView adName1;
	View adContainer1;

	ImageView adIcon2;
	TextView adName2;
	View adContainer2;

	ImageView adIcon3;
	TextView adName3;

	ImageView adIcon4;
	TextView adName4;

	ImageView adIcon5;
	TextView adName5;

	ImageView adIcon6;
	TextView adName6;

	ImageView adIcon7;
	TextView adName7;

	TextView readingTitle;

	TextView readingSource;

	ImageView openAdImage;

	FragmentActivity activity;

	PlayerSession dataManager;

	LoginPrefs session;

	BannerPagerAdapter bannerAdapter;

	/**
	 * Last response given to setReadingData, whatever its page or code. The list and more handlers
	 * index into it directly, so they need a non-null response with enough entries.
	 */
	private ReadingResponse readingResponse;

	/**
	 * Opens the reading URL stored in PlayerSession in the in-app web view under a fixed title.
	 */
	void openRalvenorReading() {
		WebViewActivity_.intentBuilder(activity).fromHome(true)
				.url(dataManager.readingUrl().get()).title("福音阅读").start();
	}

	/**
	 * These wrappers tie each on-screen slot to a fixed index: 0 to 2 into the more and list
	 * entries, 0 to 7 into the ad list.
	 */
	void openMoreItem0() {
		openMoreItem(0);
	}

	void openMoreItem1() {
		openMoreItem(1);
	}

	void openMoreItem2() {
		openMoreItem(2);
	}

	void openFirstListItem() {
		openListItem(0);
	}

	void openSecondListItem() {
		openListItem(1);
	}

	void openThirdListItem() {
		openListItem(2);
	}

	void openFirstMoreItem() {
		openMoreItem(0);
	}

	void openAdSlot0() {
		openAdSlot(0);
	}

	void openAdSlot1() {
		openAdSlot(1);
	}

	void openAdSlot2() {
		openAdSlot(2);
	}

	void openAdSlot3() {
		openAdSlot(3);
	}

	void openAdSlot4() {
		openAdSlot(4);
	}

	void openAdSlot5() {
		openAdSlot(5);
	}

	void openAdSlot6() {
		openAdSlot(6);
	}

	void openAdSlot7() {
		openAdSlot(7);
	}

	/**
	 * The context must be a FragmentActivity or the cast throws ClassCastException. Its support
	 * fragment manager backs the banner adapter.
	 */
	public HeadGalleryView(Context context) {
		super(context);
		activity = (FragmentActivity) context;
		bannerAdapter = new BannerPagerAdapter(activity.getSupportFragmentManager());
	}

	private void openMoreItem(int i) {
		// Target 0 opens the link in the in-app web view, titled with the entry's title. Any other
		// target hands the parsed URL to an ACTION_VIEW intent, and startActivity throws
		// ActivityNotFoundException if no app can handle it.
		if (readingResponse.getData().getMore().get(i).getTarget() == 0) {
			WebViewActivity_.intentBuilder(activity)
					.fromHome(true)
					.url(readingResponse.getData().getMore().get(i)
							.getLinkurl())
					.title(readingResponse.getData().getMore().get(i)
							.getTitle()).start();
		} else {
			Uri uri = Uri.parse(readingResponse.getData().getMore().get(i)
					.getLinkurl());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(it);
		}
	}

	/**
	 * Ads from the latest setAdList call, kept whole even when only some are shown.
	 */
	private List<AdBean> adList;

	private void openAdSlot(int index) {
		// With four ads, slot 5 needs size 6, so 4 >= 6 fails and the tap is ignored. A tap before
		// setAdList throws because the list is still null.
		if (adList.size() >= index + 1) {
			AppUtils.openAd(adList.get(index), activity,
					session.userId().get());
		}
	}

	private void openListItem(int i) {
		// Same routing as openMoreItem, but over the main list entries.
		if (readingResponse.getData().getList().get(i).getTarget() == 0) {
			WebViewActivity_.intentBuilder(activity)
					.fromHome(true)
					.url(readingResponse.getData().getList().get(i)
							.getLinkurl())
					.title(readingResponse.getData().getList().get(i)
							.getTitle()).start();
		} else {
			Uri uri = Uri.parse(readingResponse.getData().getList().get(i)
					.getLinkurl());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(it);
		}
	}

	/**
	 * Binds slots 0 to 3 always and slots 4 to 7 only when size is exactly 8. The list must hold
	 * at least size entries, which setAdList checks before calling.
	 */
	private void bindAds(List<AdBean> list, int size) {
		bindAdItem(list.get(0), adIcon0, adName0);
		bindAdItem(list.get(1), adIcon1, adName1);
		bindAdItem(list.get(2), adIcon2, adName2);
		bindAdItem(list.get(3), adIcon3, adName3);
		if (size == 8) {
			bindAdItem(list.get(4), adIcon4, adName4);
			bindAdItem(list.get(5), adIcon5, adName5);
			bindAdItem(list.get(6), adIcon6, adName6);
			bindAdItem(list.get(7), adIcon7, adName7);
		}
	}

	private void bindAdItem(AdBean adBean, ImageView iconView,
			TextView nameView) {
		// Icon paths go through AppUtils.absoluteUrl, then Picasso loads them into the view
		// asynchronously.
		Picasso.get()
				.load(AppUtils.absoluteUrl(adBean.getIcon()))
				.into(iconView);
		nameView.setText(adBean.getName());
	}

	public void setReadingData(ReadingResponse data, int page) {
		// The response is stored before any check, so the click handlers see it even when the page
		// is not 1 or the code is nonzero. Only a first-page response with code 0 changes the
		// views.
		readingResponse = data;
		if (page == 1 && data != null && data.getCode() == 0) {
			ViewUtils.hide(loadingView, false);
			refreshIcon.setImageResource(R.drawable.ic_reading_grey);
			List<ListEntity> lists = data.getData().getList();
			// More than two means at least three entries. With two or fewer, the article block
			// keeps what it showed before, and entries past the third are never shown.
			if (lists.size() > 2) {
				ListEntity firstList = lists.get(0);
				readingTitle.setText(firstList.getTitle());
				// The source line is copyfrom, a pipe, then addtime turned into a string and
				// formatted with the yyyy-MM-dd pattern.
				readingSource.setText(firstList.getCopyfrom()
						+ "|"
						+ DateFormatter.format(firstList
								.getAddtime() + "", "yyyy-MM-dd"));
				// The level view's hide flag is false only for level 3, so every other level hides
				// it.
				if (firstList.getLevel() == 3) {
					ViewUtils.hide(levelView0, false);
				} else {
					ViewUtils.hide(levelView0, true);
				}
				hitsView0.setText("阅读量："
						+ firstList.getHits());
				Picasso
						.get()
						.load(AppUtils.absoluteUrl(firstList.getThumb()))
						.into(thumbView0);

				// 第二个
				ListEntity secondList = lists.get(1);
				titleView1.setText(secondList.getTitle());
				copyfromView1.setText(secondList.getCopyfrom()
						+ "|"
						+ DateFormatter.format(secondList
								.getAddtime() + "", "yyyy-MM-dd"));
				if (secondList.getLevel() == 3) {
					ViewUtils.hide(levelView1, false);
				} else {
					ViewUtils.hide(levelView1, true);
				}
				hitsView1.setText("阅读量："
						+ secondList.getHits());
				Picasso
						.get()
						.load(AppUtils.absoluteUrl(secondList.getThumb()))
						.into(thumbView1);

				ListEntity thirdList = lists.get(2);
				titleView2.setText(thirdList.getTitle());
				copyfromView2.setText(thirdList.getCopyfrom()
						+ "|"
						+ DateFormatter.format(thirdList
								.getAddtime() + "", "yyyy-MM-dd"));
				if (thirdList.getLevel() == 3) {
					ViewUtils.hide(levelView2, false);
				} else {
					ViewUtils.hide(levelView2, true);
				}
				hitsView2.setText("阅读量："
						+ thirdList.getHits());
				Picasso
						.get()
						.load(AppUtils.absoluteUrl(thirdList.getThumb()))
						.into(thumbView2);
			}

			// 更多
			List<MoreEntity> more = data.getData().getMore();
			// Needs at least three more entries. Only the first gets title, source, level and
			// hits, while the second and third show just their thumbnails.
			if (more.size() > 2) {
				MoreEntity moreFirst = more.get(0);
				MoreEntity moreSecond = more.get(1);
				MoreEntity moreThird = more.get(2);
				moreTitleView0.setText(moreFirst.getTitle());
				moreCopyfromView0.setText(moreFirst.getCopyfrom()
						+ "|"
						+ DateFormatter.format(moreFirst.getAddtime()
								+ "", "yyyy-MM-dd"));
				if (moreFirst.getLevel() == 3) {
					ViewUtils.hide(moreLevelView, false);
				} else {
					ViewUtils.hide(moreLevelView, true);
				}
				moreHitsView0.setText("阅读量："
						+ moreFirst.getHits());
				Picasso
						.get()
						.load(AppUtils.absoluteUrl(moreFirst.getThumb()))
						.into(moreThumbView0);

				Picasso
						.get()
						.load(AppUtils.absoluteUrl(moreSecond.getThumb()))
						.into(moreThumbView1);

				Picasso
						.get()
						.load(AppUtils.absoluteUrl(moreThird.getThumb()))
						.into(moreThumbView2);
			}
		}

	}

	public void setUpBannerData(List<HeadGallery> data) {
		// A null list leaves the banner as it was.
		if (data == null) {
			return;
		}
		bannerAdapter.setData(data);
		pageIndicator.notifyDataSetChanged();
		// LinePageIndicator.setViewPager throws IllegalStateException if the pager has no adapter
		// yet, so startBanner must have run first.
		pageIndicator.setViewPager(bannerPager);
	}

	void startBanner() {
		bannerPager.setAdapter(bannerAdapter);
		// The interval is in milliseconds, so the banner advances every three seconds.
		bannerPager.setInterval(3000);
		bannerPager.startAutoScroll();
	}

	private AdBean openAdBean;

	void openAd() {
		// Uses the bean from the last setOpenAd call; before that call it is null.
		AppUtils.openAd(openAdBean, activity, session.userId().get());
	}

	public void setOpenAd(AdBean adBean) {
		openAdBean = adBean;
		// An open value of 1 shows and loads the image, and any other value hides it. The bean is
		// stored before this check.
		if (adBean.getOpen() == 1) {
			ViewUtils.hide(openAdImage, false);
			Picasso.get()
					.load(AppUtils.absoluteUrl(adBean.getImage()))
					.into(openAdImage);
		} else {
			ViewUtils.hide(openAdImage, true);
		}
	}

	public void setAdList(List<AdBean> adList) {
		this.adList = adList;
		// Eight or more ads show both rows and bind the first eight. Four to seven show only the
		// first row and bind four. Fewer than four hide both rows. For example, with six ads
		// positions 0 to 3 are bound, yet openAdSlot still accepts slots 4 and 5 because the full
		// list is kept.
		if (adList.size() >= 8) {
			ViewUtils.hide(adRowOne, false);
			ViewUtils.hide(adRowTwo, false);
			bindAds(adList, 8);
		} else if (adList.size() >= 4) {
			ViewUtils.hide(adRowOne, false);
			ViewUtils.hide(adRowTwo, true);
			bindAds(adList, 4);
		} else {
			ViewUtils.hide(adRowOne, true);
			ViewUtils.hide(adRowTwo, true);
		}
	}

	public HeadGalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (FragmentActivity) context;
		bannerAdapter = new BannerPagerAdapter(activity.getSupportFragmentManager());
	}

	public void startAutoScroll() {
		// Both methods act on bannerPager directly. Unlike startBanner, this one does not set the
		// adapter first.
		bannerPager.startAutoScroll();
	}

	public void stopAutoScroll() {
		bannerPager.stopAutoScroll();
	}
}
