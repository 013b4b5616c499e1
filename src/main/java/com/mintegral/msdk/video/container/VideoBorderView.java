package com.mintegral.msdk.video.container;

/**
 * Border drawn around the video view, with its geometry, color, visibility and animation.
 */
public interface VideoBorderView {
	void hideBorder();
	void showBorder();
	//Obtain borderview's angle
	int getBorderViewRadius();
	int getBorderViewLeft();
	int getBorderViewTop();
	int getBorderViewWidth();
	int getBorderViewHeight();
	//Determine if it is showing
	boolean isBorderVisible();
	//set BorderView position
	void setBorderPosition(int top, int left);
	//set BorderView size
	void setBorderSize(int with, int height);
	void setBorderColor(int color);
	//get CurrentProgress
	String getCurrentProgress();
	//Start this animation
	void startBorderAnimation();

	/**
	 * The int argument is passed as a visibility value rather than a boolean.
	 */
	void setVisible(int visible);

	/**
	 * transparent cover
	 * @param isCover
	 */
	void setCover(boolean isCover);
}
