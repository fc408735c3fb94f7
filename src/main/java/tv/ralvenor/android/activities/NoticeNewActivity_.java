package tv.ralvenor.android.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralvenor.video.R;

import g6.e_2;

import i6.a_2;
import i6.b_2;

import java.util.HashMap;
import java.util.Map;

import tv.ralvenor.android.views.HeadView;

public final class NoticeNewActivity_
    extends NoticeNewActivity
    implements a_2, b_2
{

    private final i6.c_2 injector = new i6.c_2();
    private final Map<Class<?>, Object> instanceMap = new HashMap<Class<?>, Object>();

    @Override
    public void e(final a_2 finder) {
        this.headView = ((HeadView) finder.d(R.id.headView));
        setDefaultTitle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // the base onCreate runs with this activity's notifier in place
        i6.c_2 previousInjector = i6.c_2.c(injector);
        injectInstance(savedInstanceState);
        super.onCreate(savedInstanceState);
        i6.c_2.c(previousInjector);
    }

    private void injectInstance(Bundle savedInstanceState) {
        i6.c_2.b(this);
    }

    @Override
    public void setContentView(int viewId) {
        super.setContentView(viewId);
        injector.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.a(this);
    }

    @Override
    public<T extends View >T d(int id) {
        return ((T)findViewById(id));
    }

    public static NoticeNewActivity_ .NoticeNewIntentBuilder intentBuilder(Fragment fragment) {
        return new NoticeNewActivity_ .NoticeNewIntentBuilder(fragment);
    }

    public static class NoticeNewIntentBuilder
        extends g6.a_2<NoticeNewActivity_ .NoticeNewIntentBuilder>
    {

        private Fragment _fragment;

        public NoticeNewIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), NoticeNewActivity_ .class);
            _fragment = fragment;
        }

        @Override
        public e_2 g(int requestCode) {
            if (_fragment!= null) {
                _fragment.startActivityForResult(b, requestCode);
            } else {
                if (a instanceof Activity) {
                    n.a_2.n(((Activity) a), b, requestCode, c);
                } else {
                    a.startActivity(b);
                }
            }
            return new e_2(a);
        }

    }

}
