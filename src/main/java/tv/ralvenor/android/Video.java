/*
 * Holds one video's details in boxed fields, so null means a value that is not set, with getters,
 * setters and three constructors (empty, key only, all fields). The introduction dialog reads
 * movid, title and content, and the download list reads movid and title. Being Serializable, a
 * Video can be put into an Intent or Bundle as an extra.
 */
package tv.ralvenor.android;

/**
 * Entity mapped to table "VIDEO".
 */
public class Video implements java.io.Serializable {

    /**
     * The video's key: ContentDialog loads the stored VideoContent by this value, and
     * DownloadVideosFragment uses it to look up episodes and to record downloads.
     */
    private Long movid;
    /**
     * Used as the introduction dialog's title and as the start of each download's title.
     */
    private String title;
    private String actor;
    private String director;
    /**
     * ContentDialog shows this only when no VideoContent row exists for movid.
     */
    private String content;
    private String pic;
    private String category;
    private Long click;
    private Long addtime;
    private Long modifytime;
    private Integer look;
    private Integer down;
    private Integer desc;

    public Video() {
    }

    public Video(Long movid) {
        this.movid = movid;
    }

    /**
     * The arguments follow the field declaration order, with movid first and desc last.
     */
    public Video(Long movid, String title, String actor, String director, String content, String pic, String category, Long click, Long addtime, Long modifytime, Integer look, Integer down, Integer desc) {
        this.movid = movid;
        this.title = title;
        this.actor = actor;
        this.director = director;
        this.content = content;
        this.pic = pic;
        this.category = category;
        this.click = click;
        this.addtime = addtime;
        this.modifytime = modifytime;
        this.look = look;
        this.down = down;
        this.desc = desc;
    }

    public Long getMovid() {
        return movid;
    }

    public void setMovid(Long movid) {
        this.movid = movid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Long getClick() {
        return click;
    }

    public void setClick(Long click) {
        this.click = click;
    }

    public Long getAddtime() {
        return addtime;
    }

    public void setAddtime(Long addtime) {
        this.addtime = addtime;
    }

    public Long getModifytime() {
        return modifytime;
    }

    public void setModifytime(Long modifytime) {
        this.modifytime = modifytime;
    }

    public Integer getLook() {
        return look;
    }

    public void setLook(Integer look) {
        this.look = look;
    }

    public Integer getDown() {
        return down;
    }

    public void setDown(Integer down) {
        this.down = down;
    }

    public Integer getDesc() {
        return desc;
    }

    public void setDesc(Integer desc) {
        this.desc = desc;
    }

}
