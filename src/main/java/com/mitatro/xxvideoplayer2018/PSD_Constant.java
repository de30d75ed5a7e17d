/*
 * Holds the Intent extra keys that the adapter uses to pass the tapped position and the media
 * list.
 */
package com.mitatro.xxvideoplayer2018;

public class PSD_Constant {

	public static final String KEY_LIST_VIEW = "SAVINGLIST";
	public static final String KEY_FOR_POSITION= "SELECTED_VIDEO";
	public static final String KEY_SELECTED_VIDEO = "SELECTEDVIDEOPOSITION";
}
