/*
 * Holds one movie record with a Long id and thirteen text fields, including title, cast, picture
 * URLs, category and timestamps kept as strings. It extends Movie and overrides a getter and a
 * setter for each of its fields, so those values are read from and written to this class's own
 * private fields. RecommandMovieDao builds instances through the fourteen-argument constructor,
 * whose parameter order is the table's column order.
 */
package tv.ralvenor.android;

/**
 * 视频
 */
public class RecommandMovie extends Movie{

    /**
     * Primary key. Leaving it null before an insert lets the DAO take the SQLite rowid as its
     * value.
     */
    private Long id;
    private String title;
    private String actor;
    private String director;
    private String letter;
    private String content;
    private String pic;//图片url
    private String otherPic;
    private String language;
    private String categoryId;
    private String area;
    private String player;
    /**
     * Both times are plain strings stored as TEXT, so this class does no date parsing or time
     * ordering.
     */
    private String addTime;
    private String modifyTime;

    public RecommandMovie() {
    }

    /**
     * Sets only the key; all other fields stay null and are written as NULL columns if the entity
     * is saved.
     */
    public RecommandMovie(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches RecommandMovieDao column ordinals 0 to 13. readEntity passes cursor
     * values by position, so reordering these parameters would shift values into the wrong fields.
     */
    public RecommandMovie(Long id, String title, String actor, String director, String letter, String content, String pic, String otherPic, String language, String categoryId, String area, String player, String addTime, String modifyTime) {
        this.id = id;
        this.title = title;
        this.actor = actor;
        this.director = director;
        this.letter = letter;
        this.content = content;
        this.pic = pic;
        this.otherPic = otherPic;
        this.language = language;
        this.categoryId = categoryId;
        this.area = area;
        this.player = player;
        this.addTime = addTime;
        this.modifyTime = modifyTime;
    }

    /**
     * Each override uses this class's field, so code that calls these methods through a Movie
     * reference sees the values stored here.
     */
    @Override
    public String getActor() {
        return actor;
    }

    @Override
    public String getAddTime() {
        return addTime;
    }

    @Override
    public String getArea() {
        return area;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getDirector() {
        return director;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public String getLetter() {
        return letter;
    }

    @Override
    public String getModifyTime() {
        return modifyTime;
    }

    @Override
    public String getOtherPic() {
        return otherPic;
    }

    @Override
    public String getPic() {
        return pic;
    }

    @Override
    public String getPlayer() {
        return player;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setActor(String actor) {
        this.actor = actor;
    }

    @Override
    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    @Override
    public void setArea(String area) {
        this.area = area;
    }

    @Override
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void setDirector(String director) {
        this.director = director;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public void setLetter(String letter) {
        this.letter = letter;
    }

    @Override
    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    @Override
    public void setOtherPic(String otherPic) {
        this.otherPic = otherPic;
    }

    @Override
    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public void setPlayer(String player) {
        this.player = player;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }
}
