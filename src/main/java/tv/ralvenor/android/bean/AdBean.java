/*
 * Holds one advertisement entry as plain mutable fields, each with a getter and setter and no
 * other logic; because it implements Serializable, instances can be passed whole through Java
 * serialization.
 */
package tv.ralvenor.android.bean;

import java.io.Serializable;

/**
 * Any field added here must itself be serializable or transient, or serializing an instance fails
 * with NotSerializableException.
 */
public class AdBean implements Serializable {
	private String appid;
	private String engine;
	private String name;
	private String icon;
	private String page;
	private String pagepath;
	private String image;
	private String target;
	private String linkurl;
	private String original_id;
	/**
	 * The String fields start as null, but open and catid are primitives that read as 0 until a
	 * setter assigns them, so an unset value cannot be told apart from an explicit zero.
	 */
	private int open;
	private String type;
	private int catid;

	public String getAppid() {
		return appid;
	}

	public int getCatid() {
		return catid;
	}

	public String getEngine() {
		return engine;
	}

	public String getIcon() {
		return icon;
	}

	public String getImage() {
		return image;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public String getName() {
		return name;
	}

	public int getOpen() {
		return open;
	}

	public String getOriginal_id() {
		return original_id;
	}

	public String getPage() {
		return page;
	}

	public String getPagepath() {
		return pagepath;
	}

	public String getTarget() {
		return target;
	}

	public String getType() {
		return type;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setCatid(int catid) {
		this.catid = catid;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOpen(int open) {
		this.open = open;
	}

	public void setOriginal_id(String original_id) {
		this.original_id = original_id;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setPagepath(String pagepath) {
		this.pagepath = pagepath;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public void setType(String type) {
		this.type = type;
	}

}
