/*
 * A write-only record of one play: movid, urlid, paytype and paytime as ints, and addtime as a
 * long.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;

/**
 * 同步本地播放记录
 */
public class SyncHistoryRequest implements Serializable {

    /**
     * Every field is primitive, so any setter left uncalled leaves 0, never null.
     */
    private int movid;
    private int urlid;
    private int paytype;
    private int paytime;
    private long addtime;

    public void setMovid(int movid) {
        this.movid = movid;
    }

    public void setUrlid(int urlid) {
        this.urlid = urlid;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public void setPaytime(int paytime) {
        this.paytime = paytime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }
}
