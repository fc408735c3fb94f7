/*
 * Marks the download finished before insertOrReplace, so the stored row is one that
 * DownloadStore.getCount counts.
 */
package data;

import tv.ralvenor.android.DownloadVideo;
import tv.ralvenor.android.RalveNorTvApplication;

/**
 * Keeps the finished downloads.
 */
public class VideoStore {

    public void saveVideo(DownloadVideo video) {
        video.setFinished(true);
        RalveNorTvApplication.getInstance().getDaoSession().getDownloadVideoDao().insertOrReplace(video);
    }
}
