package tv.ralvenor.android.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralvenor.video.R;

import g6.e_2;

import i6.a_2;
import i6.b_2;
import i6.c_2;

import java.util.HashMap;
import java.util.Map;

import tv.ralvenor.android.jobs.FetchCategoryBibleJob_;
import tv.ralvenor.android.views.HeadView;

public final class ItCodesActivity_
    extends ItCodesActivity
    implements a_2, b_2
{

    private final c_2 injector = new c_2();
    private final Map<Class<?>, Object> objectMap = new HashMap();

    private void initJobAndInject(Bundle savedInstanceState) {
      c_2.b(this);
      this.fetchCategoryJob = FetchCategoryBibleJob_.getInstance_(this, null);
    }

    @Override
    public void e(a_2 viewFinder) {
        headView = ((HeadView) viewFinder.d(R.id.headView));
        showCountryFragment();
    }

    /**
     * Sets the layout with this activity's notifier in place, so that its views get bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previousInjector = c_2.c(injector);
        initJobAndInject(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousInjector);
        setContentView(R.layout.activity_it_codes);
    }

    /**
     * Like {@link Activity#setContentView}.
     *
     * @see #onCreate
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        injector.a(this);
    }

    /**
     * Like {@link Activity#setContentView}.
     *
     * @see #onCreate
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.a(this);
    }

    /**
     * Like {@link Activity#setContentView}.
     *
     * @see #onCreate
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.a(this);
    }

    /**
     * Creates an intentBuilder for the {@link ItCodesActivity} component.
     */
    public static ItCodesIntentBuilder createIntentBuilder(Context context) {
      return new ItCodesIntentBuilder(context);
    }

    /**
     * Finds a view of this activity by id.
     */
    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T d(int id) {
        return ((T)(findViewById(id)));
    }

    /**
     * Intent builder for the {@link ItCodesActivity} component.
     *
     * @see #createIntentBuilder
     */
    public static class ItCodesIntentBuilder
        extends g6.a_2<ItCodesIntentBuilder>
    {

        private Fragment fragment;

        public ItCodesIntentBuilder(Context context) {
            super(context, tv.ralvenor.android.activities.ItCodesActivity_.class);
        }

        /**
         * Starts the activity for a result, through the fragment when one is set.
         */
        @Override
        public e_2 g(final int reqCode) {
            if ((fragment)!= null) {
                fragment.startActivityForResult(b, reqCode);
            } else {
                if (a instanceof Activity) {
                    n.a_2.n(
                        ((Activity) a),
                        b, reqCode, c);
                } else {
                    a.startActivity(b);
                }
            }
            return new e_2(a);
        }

    }

}
