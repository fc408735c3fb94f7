/*
 * A write-only pair of an int movid and a long addtime, filled by setters, with no getters.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;

/**
 * 同步本地收藏
 */
public class SyncFavoriteRequest implements Serializable {

    private int movid;
    private long addtime;

    public void setMovid(int movid) {
        this.movid = movid;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }
}
