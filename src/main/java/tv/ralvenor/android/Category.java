/*
 * Holds one row of the CATEGORY table as plain fields, which CategoryDao reads and writes through
 * the full constructor and the setters. Every field is a boxed type, so null stands for a NULL
 * column rather than zero. The class is Serializable, so a whole row can be passed through Java
 * serialization.
 */
package tv.ralvenor.android;

/**
 * Entity mapped to table "CATEGORY".
 */
public class Category implements java.io.Serializable {

    private Long id;
    private String category;
    private Integer moviecount;
    private Long parentid;
    private Integer sort;
    private Integer sort2;
    private String thumb;

    public Category() {
    }

    /**
     * Sets only the key; every other column stays null until it is set.
     */
    public Category(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows the column order, id first and thumb last, and CategoryDao.readEntity
     * relies on that order.
     */
    public Category(Long id, String category, Integer moviecount, Long parentid, Integer sort, Integer sort2, String thumb) {
        this.id = id;
        this.category = category;
        this.moviecount = moviecount;
        this.parentid = parentid;
        this.sort = sort;
        this.sort2 = sort2;
        this.thumb = thumb;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getMoviecount() {
        return moviecount;
    }

    public void setMoviecount(Integer moviecount) {
        this.moviecount = moviecount;
    }

    public Long getParentid() {
        return parentid;
    }

    public void setParentid(Long parentid) {
        this.parentid = parentid;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getSort2() {
        return sort2;
    }

    public void setSort2(Integer sort2) {
        this.sort2 = sort2;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

}
