/*
 * Groups a text label, one Video and a list of DownloadVideo entries into a single serializable
 * item, with a plain getter and setter for each.
 */
package tv.ralvenor.android.bean;

import java.io.Serializable;
import java.util.List;

import tv.ralvenor.android.DownloadVideo;
import tv.ralvenor.android.Video;

public class DownloadVideoGridItemBean implements Serializable {
	/**
	 * The setter stores the caller's list reference directly, so later changes the caller makes to
	 * that list show up here.
	 */
	private List<DownloadVideo> downloadVideos;
	private String text;
	private Video video;

	public List<DownloadVideo> getDownloadVideos() {
		return downloadVideos;
	}

	public String getText() {
		return text;
	}

	public Video getVideo() {
		return video;
	}

	public void setDownloadVideos(List<DownloadVideo> downloadVideos) {
		this.downloadVideos = downloadVideos;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setVideo(Video video) {
		this.video = video;
	}
}
