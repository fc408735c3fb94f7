/*
 * Holds one HOT_CATEGORY row, an id key and a category name, for HotCategoryDao to write and read.
 */
package tv.ralvenor.android;

/**
 * Entity mapped to table "HOT_CATEGORY".
 */
public class HotCategory {

    /**
     * Null until the row is loaded or inserted; the DAO sets it after an insert.
     */
    private Long id;
    private String category;

    public HotCategory() {
    }

    public HotCategory(Long id) {
        this.id = id;
    }

    public HotCategory(Long id, String category) {
        this.id = id;
        this.category = category;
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

}
