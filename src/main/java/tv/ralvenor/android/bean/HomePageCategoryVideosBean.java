/*
 * Pairs an integer category with a list of HomePageVideosBean entries, each carrying one movie id;
 * both are set and read through plain accessors.
 */
package tv.ralvenor.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HomePageCategoryVideosBean implements Serializable {
	private int category;
	private ArrayList<HomePageVideosBean> movids;

	public int getCategory() {
		return category;
	}

	public ArrayList<HomePageVideosBean> getMovids() {
		return movids;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public void setMovids(ArrayList<HomePageVideosBean> movids) {
		this.movids = movids;
	}


}
