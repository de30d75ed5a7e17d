package com.mitatro.xxvideoplayer2018;

import java.io.Serializable;

/**
 * One media file of the list: name, path, type ("video"), duration in ms and size in bytes.
 * Serializable, as the whole list travels to PSD_VideoPlayer in an intent.
 */
public class PSD_MediaFileInfo implements Serializable {

	private String fileName;
	private String filePath;
	private String fileType;
	private long duration;
	private long size;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setSize(long size) {
		this.size = size;
	}
}
