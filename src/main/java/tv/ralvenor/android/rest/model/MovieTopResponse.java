/*
 * Serializable pair of Video lists, new_list and update_list. Each is stored and returned as the
 * same ArrayList object, so changes made through a returned list show up in this response.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;
import java.util.ArrayList;

import tv.ralvenor.android.Video;

public class MovieTopResponse implements Serializable {
    private ArrayList<Video> new_list;
    private ArrayList<Video> update_list;

    public void setNew_list(ArrayList<Video> new_list) {
        this.new_list = new_list;
    }

    public void setUpdate_list(ArrayList<Video> update_list) {
        this.update_list = update_list;
    }

    public ArrayList<Video> getNew_list() {
        return new_list;
    }

    public ArrayList<Video> getUpdate_list() {
        return update_list;
    }
}
