/*
 * Shows one of two lists, chosen by the latest flag in its arguments. With latest set, it shows
 * the videos VideoRepository holds at creation time and opens a video's detail screen on tap; it
 * registers no subscriber and starts no job. Otherwise it shows NoticeStore's current notices at
 * once, queues FetchNoticeJob and redraws from the store on each NoticeEvent, and a tap opens the
 * notice's title and content.
 */
package tv.ralvenor.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import adapters.NoticeAdapter;
import adapters.VideoAdapter;

import de.greenrobot.event.EventBus;

import events.NoticeEvent;

import data.VideoRepository;

import stores.NoticeStore;

import tv.ralvenor.android.Notice;
import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.activities.NoticeDetailActivity_;
import tv.ralvenor.android.activities.VideoDetailActivity_;
import tv.ralvenor.android.jobs.FetchNoticeJob_;

/**
 * A tab of the notices screen: the site notices, or (latest) the newest videos.
 */
public class NoticeListFragment_ extends Fragment {

    /**
     * Set only in notice mode, so onDestroyView also uses it to tell whether this fragment
     * registered with EventBus.
     */
    private NoticeAdapter noticeAdapter;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Holds the arguments until build; without withLatest the flag is absent and getBoolean
         * returns false, which gives the notice list.
         */
        private final Bundle args = new Bundle();

        public Builder withLatest(boolean latest) {
            args.putBoolean("latest", latest);
            return this;
        }

        public NoticeListFragment_ build() {
            NoticeListFragment_ fragment = new NoticeListFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ListView list = new ListView(getActivity());
        // requireArguments throws if the fragment was made without arguments, so it has to be
        // created through the Builder.
        if (requireArguments().getBoolean("latest")) {
            VideoAdapter adapter = new VideoAdapter(inflater);
            adapter.setVideos(VideoRepository.getInstance().getLatestVideos());
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Video video = (Video) parent.getAdapter().getItem(position);
                    VideoDetailActivity_.intentBuilder(NoticeListFragment_.this).video(video).start();
                }
            });
            return list;
        }
        noticeAdapter = new NoticeAdapter(inflater);
        noticeAdapter.setItems(NoticeStore.getInstance().getAll());
        list.setAdapter(noticeAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Notice notice = noticeAdapter.getItem(position);
                NoticeDetailActivity_.intentBuilder(NoticeListFragment_.this)
                        .withTitle(notice.getTitle()).withContent(notice.getContent()).start();
            }
        });
        // Registered only in this branch, because the latest branch has already returned.
        EventBus.getDefault().register(this);
        RalveNorTvApplication.getInstance().getJobManager().addJobInBackground(FetchNoticeJob_.getInstance_(getActivity()));
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only what onCreateView registered; in latest mode noticeAdapter stays null.
        if (noticeAdapter != null) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onEventMainThread(NoticeEvent event) {
        // Reads the whole store again rather than the event, so the list shows whatever the store
        // holds now.
        noticeAdapter.setItems(NoticeStore.getInstance().getAll());
    }
}
