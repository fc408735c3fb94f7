package tv.ralvenor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvenor.video.R;

import g6.e_2;

import i6.a_2;
import i6.b_2;

import java.util.HashMap;
import java.util.Map;

import tv.ralvenor.android.views.HeadView;

public final class NoticeDetailActivity_
    extends NoticeDetailActivity
    implements a_2, b_2
{

    private final i6.c_2 injector = new i6.c_2();
    private final Map<Class<?>, Object> instanceMap = new HashMap<Class<?>, Object>();

    private void injectAndLoad(Bundle savedInstanceState) {
        i6.c_2.b(this);
        loadExtras();
    }

    private void loadExtras() {
        final Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("content")) {
                this.content = extras_.getString("content");
            }
            if (extras_.containsKey("title")) {
                this.title = extras_.getString("title");
            }
        }
    }

    @Override
    public void e(final a_2 finder) {
        this.headView = ((HeadView) finder.d(R.id.headView));
        this.contentView = ((TextView) finder.d(R.id.pushContent));
        populateViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // the base onCreate runs with this activity's notifier in place
        i6.c_2 previousInjector = i6.c_2.c(injector);
        injectAndLoad(savedInstanceState);
        super.onCreate(savedInstanceState);
        i6.c_2.c(previousInjector);
        setContentView(R.layout.activity_push_notification);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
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

    public static NoticeDetailActivity_ .NoticeDetailIntentBuilder intentBuilder(Fragment fragment) {
        return new NoticeDetailActivity_ .NoticeDetailIntentBuilder(fragment);
    }

    public static class NoticeDetailIntentBuilder
        extends g6.a_2<NoticeDetailActivity_ .NoticeDetailIntentBuilder>
    {

        private Fragment _fragment;

        public NoticeDetailIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), NoticeDetailActivity_ .class);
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

        public NoticeDetailActivity_ .NoticeDetailIntentBuilder withContent(String content) {
            return super.d("content", content);
        }

        public NoticeDetailActivity_ .NoticeDetailIntentBuilder withTitle(String title) {
            return super.d("title", title);
        }

    }

}
