/*
 * Download-list screen; setupHeader sets the header title and shows its back button.
 */
package tv.ralvenor.android.activities;

import tv.ralvenor.android.views.HeadView;

public class MyDownloadActivity extends BaseFYTVActivity {

    HeadView headView;

    void setupHeader() {
        headView.setTitle("我的下载");
        headView.showBackButton();
    }

}
