package com.Garbemex.ratesessions;

/**
 * The app's settings, as SettingDataManger keeps them: the rate dialog's answer (showdialog,
 * falut), the pen dialog's state (penshowornot, penQOBJ and the day it was shown), the brightness
 * and the recipe text's size, colour and style.
 */
public class AppSetting {
	private String showdialog;
	private String falut;
	private String penshowornot;
	private String penQOBJ;
	private String current_date;
	private String brightnessvalue;
	private float arabicFont;
	private String arabicFontColor;
	private String arabicFontStyle;

	public String getShowdialog() {
		return showdialog;
	}

	public void setShowdialog(String showdialog) {
		this.showdialog = showdialog;
	}

	public String getFalut() {
		return falut;
	}

	public void setFalut(String falut) {
		this.falut = falut;
	}

	public String getPenshowornot() {
		return penshowornot;
	}

	public void setPenshowornot(String penshowornot) {
		this.penshowornot = penshowornot;
	}

	public String getPenQOBJ() {
		return penQOBJ;
	}

	public void setPenQOBJ(String penQOBJ) {
		this.penQOBJ = penQOBJ;
	}

	public String getCurrent_date() {
		return current_date;
	}

	public void setCurrent_date(String current_date) {
		this.current_date = current_date;
	}

	public String getBrightnessvalue() {
		return brightnessvalue;
	}

	public void setBrightnessvalue(String brightnessvalue) {
		this.brightnessvalue = brightnessvalue;
	}

	public float getArabicFont() {
		return arabicFont;
	}

	public void setArabicFont(float arabicFont) {
		this.arabicFont = arabicFont;
	}

	public String getArabicFontColor() {
		return arabicFontColor;
	}

	public void setArabicFontColor(String arabicFontColor) {
		this.arabicFontColor = arabicFontColor;
	}

	public String getArabicFontStyle() {
		return arabicFontStyle;
	}

	public void setArabicFontStyle(String arabicFontStyle) {
		this.arabicFontStyle = arabicFontStyle;
	}
}
