/*
 * Holds one head-gallery row as nullable fields: a Long id used as the primary key and three
 * strings, title, pic and linkurl, which HeadGalleryDao binds and reads in that order.
 */
package tv.ralvenor.android;

/**
 * Entity mapped to table "HEAD_GALLERY".
 */
public class HeadGallery {

    /**
     * Null before insert; the DAO then sets it to the row id SQLite assigns.
     */
    private Long id;
    private String title;
    private String pic;
    private String linkurl;

    public HeadGallery() {
    }

    public HeadGallery(Long id) {
        this.id = id;
    }

    public HeadGallery(Long id, String title, String pic, String linkurl) {
        this.id = id;
        this.title = title;
        this.pic = pic;
        this.linkurl = linkurl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

}
