/*
 * Takes episodes from PlayUrlCache by the host video's movid. The job is flagged as a download,
 * and only events whose isDownload() is true are acted on. Each download is enqueued with the
 * system DownloadManager and recorded as a DownloadVideo row.
 */
package tv.ralvenor.android.fragments;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import data.PlayUrlCache;

import de.greenrobot.event.EventBus;

import events.CdnPlayUrlFroUrlIdEvent;

import java.util.List;

import tv.ralvenor.android.DownloadVideo;
import tv.ralvenor.android.PlayUrlNew;
import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.activities.DownloadVideosActivity;
import tv.ralvenor.android.jobs.FetchCdnPlayUrlFroUrlIdJob;
import tv.ralvenor.android.jobs.FetchCdnPlayUrlFroUrlIdJob_;
import tv.ralvenor.android.utils.AppUtils;
import tv.ralvenor.android.utils.ToastUtils;
import tv.ralvenor.android.utils.Tools;

/**
 * The episodes of the download screen's video; a tap asks the server for the episode's download url,
 * and queues it to DownloadManager when it comes.
 */
public class DownloadVideosFragment extends Fragment {

    private Video video;
    private List<PlayUrlNew> episodes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires DownloadVideosActivity as the host; its video's movid selects the episodes.
        video = ((DownloadVideosActivity) getActivity()).getVideo();
        episodes = PlayUrlCache.getInstance().findByMovid(video.getMovid());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        for (PlayUrlNew episode : episodes) {
            // Rows follow the order of episodes, so a clicked position is the episode's index; an
            // empty title falls back to url_title.
            adapter.add(TextUtils.isEmpty(episode.getTitle()) ? episode.getUrl_title() : episode.getTitle());
        }
        ListView list = new ListView(getActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fetchDownloadUrl(episodes.get(position));
            }
        });
        EventBus.getDefault().register(this);
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void fetchDownloadUrl(PlayUrlNew episode) {
        FetchCdnPlayUrlFroUrlIdJob job = FetchCdnPlayUrlFroUrlIdJob_.getInstance_(getActivity());
        job.setMovid(episode.getMovid());
        job.setUrlid(episode.getUrlid());
        // Marks this request as a download; onEventMainThread acts only on events whose
        // isDownload() is true.
        job.setDownload(true);
        job.setVersion(Tools.getVersion(getActivity()));
        RalveNorTvApplication.getInstance().getJobManager().addJobInBackground(job);
    }

    public void onEventMainThread(CdnPlayUrlFroUrlIdEvent event) {
        if (event.isDownload()) {
            download(event.getPlayUrl());
        }
    }

    private void download(PlayUrlNew episode) {
        // url_down_1 is preferred and url_down_5 is the fallback; when both are empty, a toast is
        // shown and nothing is queued.
        String url = TextUtils.isEmpty(episode.getUrl_down_1()) ? episode.getUrl_down_5() : episode.getUrl_down_1();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(getActivity(), "此视频不支持下载");
            return;
        }
        url = AppUtils.absoluteUrl(url);
        // Example: video title "Film" and episode title "EP2" give "Film EP2"; a null episode
        // title gives "Film " with a trailing space.
        String title = video.getTitle() + " " + (episode.getTitle() == null ? "" : episode.getTitle());
        DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns the id DownloadManager gives the request. It is stored in the
        // DownloadVideo row with movid, urlid, title and url, and the last field is false.
        long downloadId = manager.enqueue(new DownloadManager.Request(Uri.parse(url)).setTitle(title));
        // insertOrReplace overwrites a row with the same key rather than failing.
        RalveNorTvApplication.getInstance().getDaoSession().getDownloadVideoDao().insertOrReplace(
                new DownloadVideo(downloadId, video.getMovid(), episode.getUrlid(), title, url, false));
        ToastUtils.show(getActivity(), "已加入下载：" + title);
    }
}
