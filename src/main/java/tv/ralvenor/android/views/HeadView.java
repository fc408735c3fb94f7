package tv.ralvenor.android.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvenor.video.R;

import tv.ralvenor.android.activities.MyDownloadActivity_;
import tv.ralvenor.android.activities.SearchVideoActivity_;

// The title bar of most screens: a title, a back view that closes the screen, a search view, and the
// action views (save, edit, childCategory, myDownload) that stay hidden until the screen shows them;
// the screen binds the clicks of save, edit and childCategory.
public class HeadView extends RelativeLayout {

    private final TextView titleView;
    private final View backView;
    private final View saveView;
    private final View editView;
    private final View childCategoryView;
    private final View searchView;
    private final View myDownloadView;

    public HeadView(Context context) {
        this(context, null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must contain every id looked up below, since the fields are final and set
        // only here.
        inflate(context, R.layout.head_view_layout, this);
        titleView = findViewById(R.id.title);
        backView = findViewById(R.id.back);
        saveView = findViewById(R.id.save);
        editView = findViewById(R.id.edit);
        childCategoryView = findViewById(R.id.childCategory);
        searchView = findViewById(R.id.search);
        myDownloadView = findViewById(R.id.myDownload);
        // The view must sit in an Activity context, because back casts it to Activity and finishes
        // it.
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) getContext()).finish();
            }
        });
        searchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchVideoActivity_.createBuilder(getContext()).start();
            }
        });
        myDownloadView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDownloadActivity_.intentFor(getContext()).start();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void showBackButton() {
        backView.setVisibility(VISIBLE);
    }

    public void hideBackButton() {
        backView.setVisibility(GONE);
    }

    // The note editors bind the save view.
    public void setupForNoteEditing() {
        saveView.setVisibility(VISIBLE);
    }

    // The note details bind the edit view.
    public void showActionButton() {
        editView.setVisibility(VISIBLE);
    }

    // A category with children: its screen binds the childCategory view.
    public void showChildIndicator() {
        childCategoryView.setVisibility(VISIBLE);
    }

    public void hideSearch() {
        searchView.setVisibility(GONE);
    }

    // The downloads screen links to the finished downloads.
    public void setupForDownloads() {
        myDownloadView.setVisibility(VISIBLE);
    }

    // Puts the bar back as it was inflated: back shown, no action view.
    public void refresh() {
        // searchView is not touched, so a hideSearch call still holds after a refresh.
        backView.setVisibility(VISIBLE);
        saveView.setVisibility(GONE);
        editView.setVisibility(GONE);
        childCategoryView.setVisibility(GONE);
        myDownloadView.setVisibility(GONE);
    }
}
