/*
 * Describes one list item: main and secondary text, an image id, an optional AdBean, and two flags
 * for whether a radio button is shown and whether it is on.
 */
package tv.ralvenor.android.bean;

import java.io.Serializable;

public class MoreListItemBean implements Serializable {
	private AdBean adBean;
	/**
	 * The two booleans are independent: radionOn keeps whatever value was set even when
	 * hasRadioButton is false, and both default to false.
	 */
	private boolean hasRadioButton;
	private int imgId;
	private boolean radionOn;
	private String subText;
	private String text;

	public AdBean getAdBean() {
		return adBean;
	}

	public int getImgId() {
		return imgId;
	}

	public String getSubText() {
		return subText;
	}

	public String getText() {
		return text;
	}

	public boolean isHasRadioButton() {
		return hasRadioButton;
	}

	public boolean isRadionOn() {
		return radionOn;
	}

	public void setAdBean(AdBean adBean) {
		this.adBean = adBean;
	}

	public void setHasRadioButton(boolean hasRadioButton) {
		this.hasRadioButton = hasRadioButton;
	}

	public void setImgId(int imgId) {
		this.imgId = imgId;
	}

	public void setRadionOn(boolean radionOn) {
		this.radionOn = radionOn;
	}

	public void setSubText(String subText) {
		this.subText = subText;
	}

	public void setText(String text) {
		this.text = text;
	}

}
