/*
 * Serializable bean for one category: id, category name, moviecount, parentid, thumb and two
 * ordering ints, sort and sort2, all set and read directly with no checks. parentid links entries
 * only by value; nothing here builds a tree or sorts by sort or sort2, so callers do both.
 */
package tv.ralvenor.android.rest.model;

import java.io.Serializable;

public class MzzlCategoryResponse implements Serializable {

    private int id;
    private String category;
    private int moviecount;
    private int parentid;
    /**
     * Kept apart from sort; this class never compares or merges the two.
     */
    private int sort2;
    private String thumb;
    private int sort;

    public void setId(int id) {
        this.id = id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMoviecount(int moviecount) {
        this.moviecount = moviecount;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public void setSort2(int sort2) {
        this.sort2 = sort2;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public int getMoviecount() {
        return moviecount;
    }

    public int getParentid() {
        return parentid;
    }

    public int getSort2() {
        return sort2;
    }

    public String getThumb() {
        return thumb;
    }

    public int getSort() {
        return sort;
    }
}
