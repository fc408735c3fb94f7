/*
 * Serializable holder that ties a Category object and a list of MovIdCategory entries to a text
 * label, exposed through plain getters and setters with no checks.
 */
package tv.ralvenor.android.bean;

import java.io.Serializable;
import java.util.List;

import tv.ralvenor.android.Category;
import tv.ralvenor.android.MovIdCategory;

public class HomePageGridItemBean implements Serializable {
	private Category category;
	/**
	 * Serialization succeeds only if the list assigned at runtime and its elements are themselves
	 * serializable.
	 */
	private List<MovIdCategory> movIds;
	private String text;

	public Category getCategory() {
		return category;
	}

	public List<MovIdCategory> getMovIds() {
		return movIds;
	}

	public String getText() {
		return text;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	public void setMovIds(List<MovIdCategory> movIds) {
		this.movIds = movIds;
	}

	public void setText(String text) {
		this.text = text;
	}
}
