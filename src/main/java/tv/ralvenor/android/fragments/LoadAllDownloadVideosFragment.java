/*
 * Shows the finished downloads in a grid and hands a tapped one to the presenter to play.
 * setupViews needs gridView, progressBar and presenter set before it runs. It builds the adapter,
 * attaches it and the click handler, then loads. The presenter's list replaces the adapter's
 * items, and the progress bar is hidden once they are shown.
 */
package tv.ralvenor.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import adapters.ItemsAdapter;

import com.ralvenor.video.R;

import java.util.ArrayList;
import java.util.List;

import presenter.DownloadsPresenter;

import tv.ralvenor.android.DownloadVideo;
import tv.ralvenor.android.utils.ViewUtils;
import tv.ralvenor.android.views.HeaderGridView;
import tv.ralvenor.android.views.ProgressBarCircular;

/**
 * The finished downloads: loaded off the main thread, shown in a grid, played on a tap.
 */
public abstract class LoadAllDownloadVideosFragment extends Fragment {

    HeaderGridView gridView;
    ProgressBarCircular progressBar;
    DownloadsPresenter presenter;

    /**
     * Starts as an empty list rather than null; loadInBackground replaces it whole with the
     * presenter's list.
     */
    private List<DownloadVideo> downloads = new ArrayList<>();
    private DownloadsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_downloads, container, false);
    }

    void setupViews() {
        adapter = new DownloadsAdapter(getLayoutInflater());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read back from the adapter at the tapped position, so it is the one
                // the grid shows there.
                presenter.play(adapter.getItem(position));
            }
        });
        loadInBackground();
    }

    void loadInBackground() {
        downloads = presenter.loadDownloads();
        // The items are handed to the adapter only after the list is loaded, so the progress bar
        // stays up until then.
        updateOnMainThread();
    }

    void updateOnMainThread() {
        adapter.setItems(downloads);
        ViewUtils.hide(progressBar, true);
    }

    private static class DownloadsAdapter extends ItemsAdapter<DownloadVideo> {

        DownloadsAdapter(LayoutInflater inflater) {
            super(inflater, R.layout.item_text);
        }

        void setItems(List<DownloadVideo> items) {
            replace(items);
        }

        @Override
        protected void bind(View view, DownloadVideo download) {
            // Each grid row shows the download's title, with its url as the subtitle.
            setText(view, R.id.title, download.getTitle());
            setText(view, R.id.subtitle, download.getUrl());
        }
    }
}
