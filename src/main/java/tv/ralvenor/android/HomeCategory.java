/*
 * Holds one home-category row: a Long id that serves as the primary key and is null until
 * inserted, and the category text; either may be null.
 */
package tv.ralvenor.android;

/**
 * Entity mapped to table "HOME_CATEGORY".
 */
public class HomeCategory {

    private Long id;
    private String category;

    public HomeCategory() {
    }

    public HomeCategory(Long id) {
        this.id = id;
    }

    public HomeCategory(Long id, String category) {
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
