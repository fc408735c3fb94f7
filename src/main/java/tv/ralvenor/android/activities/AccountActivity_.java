/*
 * Sets up AccountActivity. onCreate creates the login prefs, list adapter and about job while this
 * activity's Injector is swapped in, then sets the account layout, and each setContentView
 * overload calls inject afterwards. bindViews looks up the header and list, sends list clicks to
 * onMoreItemClick with the clicked item, then calls initView. IntentBuilder starts the screen from
 * a Fragment, optionally for a result.
 */
package tv.ralvenor.android.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ralvenor.video.R;

import intents.ActivityIntentBuilder;
import intents.IntentResult;

import injection.Injector;
import injection.ViewBinder;
import injection.ViewFinder;

import prefs.LoginPrefs;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import tv.ralvenor.android.bean.MoreListItemBean;
import tv.ralvenor.android.jobs.FetchAboutJob_;
import tv.ralvenor.android.views.HeadView;

import adapters.MoreListAdapter;

public final class AccountActivity_
    extends AccountActivity
    implements ViewFinder, ViewBinder
{

    private final Injector viewInjector = new Injector();
    private final Map<Class<?>, Object> componentCache = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewInjector is active only while initComponents and super.onCreate run. The earlier
        // injector is restored before the layout is set.
        Injector previousInjector = Injector.swap(viewInjector);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        Injector.swap(previousInjector);
        // The layout is set after initComponents, so adapter and userSession already exist when
        // bindViews calls initView, which attaches the adapter to the list.
        setContentView(R.layout.activity_account);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.inject(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.inject(this);
    }

    private void initComponents(Bundle savedInstanceState) {
        userSession = new LoginPrefs(this);
        Injector.register(this);
        adapter = new MoreListAdapter(this);
        fetchAboutJob = FetchAboutJob_.getInstance_(this, null);
    }

    @Override
    public <T extends View> T findView(int id) {
        // The cast is unchecked, so a wrong view type fails at the caller's assignment.
        return ((T)(findViewById(id)));
    }

    @Override
    public void bindViews(ViewFinder provider) {
        headView = ((HeadView) provider.findView(R.id.headView));
        moreList = ((ListView) provider.findView(R.id.moreList));
        // This guard is needed because findView returns null when the id is not in the layout.
        if (moreList != null) {
            moreList.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(
                        final AdapterView<?> adapterView, View view, int position, long id) {
                        // The cast relies on the adapter holding the MoreListItemBean items set in
                        // initView.
                        AccountActivity_.this.onMoreItemClick(((MoreListItemBean) adapterView.getAdapter().getItem(position)) );
                    }
                }
            );
        }
        // initView runs after the click listener is attached, so the list already responds to
        // clicks once it is filled.
        initView();
    }

    public static AccountActivity_.IntentBuilder createBuilder(Fragment supportFragment) {
        return new AccountActivity_.IntentBuilder(supportFragment);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<AccountActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Fragment fragment) {
            // The context is the fragment's current activity.
            super(fragment.getActivity(), AccountActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public IntentResult startForResult(int requestCode) {
            // Starting through the fragment sends the result back to that fragment.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, options);
                } else {
                    // A plain context cannot receive a result, so the request code is dropped.
                    context.startActivity(intent);
                }
            }
            return new IntentResult(context);
        }

    }

}
