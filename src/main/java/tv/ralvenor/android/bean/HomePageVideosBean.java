/*
 * Wraps a single integer movie id, which reads 0 until it is set.
 */
package tv.ralvenor.android.bean;

import java.io.Serializable;

public class HomePageVideosBean implements Serializable {
	private int movid;

	public int getMovid() {
		return movid;
	}

	public void setMovid(int movid) {
		this.movid = movid;
	}
}
