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

import java.util.List;

import tv.ralvenor.android.DownloadVideo;
import tv.ralvenor.android.PlayUrlNew;
import tv.ralvenor.android.RalveNorTvApplication;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.activities.DownloadVideosActivity;
import tv.ralvenor.android.utils.AppUtils;
import tv.ralvenor.android.utils.ToastUtils;

/**
 * The episodes of the download screen's video; a tap queues the episode's download to DownloadManager.
 */
public class DownloadVideosFragment extends Fragment {

    private List<PlayUrlNew> episodes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Video video = ((DownloadVideosActivity) getActivity()).getVideo();
        episodes = PlayUrlCache.getInstance().findByMovid(video.getMovid());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        for (PlayUrlNew episode : episodes) {
            adapter.add(TextUtils.isEmpty(episode.getUrl_title()) ? episode.getTitle() : episode.getUrl_title());
        }
        ListView list = new ListView(getActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                download(video, episodes.get(position));
            }
        });
        return list;
    }

    private void download(Video video, PlayUrlNew episode) {
        String url = TextUtils.isEmpty(episode.getUrl_down_1()) ? episode.getUrl_down_5() : episode.getUrl_down_1();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(getActivity(), "此视频不支持下载");
            return;
        }
        url = AppUtils.absoluteUrl(url);
        String title = video.getTitle() + " " + (episode.getUrl_title() == null ? "" : episode.getUrl_title());
        DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = manager.enqueue(new DownloadManager.Request(Uri.parse(url)).setTitle(title));
        RalveNorTvApplication.getInstance().getDaoSession().getDownloadVideoDao().insertOrReplace(
                new DownloadVideo(downloadId, video.getMovid(), episode.getUrlid(), title, url, false));
        ToastUtils.show(getActivity(), "已加入下载：" + title);
    }
}
