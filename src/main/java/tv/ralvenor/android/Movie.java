/*
 * A Serializable holder of a movie's fields: a Long id and thirteen strings covering the title,
 * people, text, pictures, language, category, area, player and two times. It has no behavior of
 * its own. The three constructors fill none, one or all of the fields, and the getters and setters
 * read and replace them one at a time. Being Serializable lets the whole object travel in a Bundle
 * or Intent extra as one value.
 */
package tv.ralvenor.android;

/**
 * A movie as the detail screen is given it, and the base of the recommended movies.
 */
public class Movie implements java.io.Serializable {

    private Long id;
    private String title;
    private String actor;
    private String director;
    private String letter;
    private String content;
    private String pic;
    private String otherPic;
    private String language;
    /**
     * The category id is held as a String, unlike the Long ids of MovIdCategory, so matching it
     * against a numeric id needs a conversion.
     */
    private String categoryId;
    private String area;
    private String player;
    /**
     * Both times are kept as raw strings, and nothing here parses or checks their format.
     */
    private String addTime;
    private String modifyTime;

    public Movie() {
    }

    /**
     * Every field other than id stays null.
     */
    public Movie(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field order. Since every argument after id is a String, two swapped
     * arguments compile without any warning and silently land in the wrong fields.
     */
    public Movie(Long id, String title, String actor, String director, String letter, String content, String pic, String otherPic, String language, String categoryId, String area, String player, String addTime, String modifyTime) {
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

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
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

    public String getOtherPic() {
        return otherPic;
    }

    public void setOtherPic(String otherPic) {
        this.otherPic = otherPic;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

}
