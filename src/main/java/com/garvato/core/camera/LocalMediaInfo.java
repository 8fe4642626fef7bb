/*
 * Serializable value holding a local video's path and duration. equals and hashCode both use path
 * and time, so equal objects hash alike. Ordering uses path only and returns 0 when this path is
 * null or empty or the other object is null.
 */
package com.garvato.core.camera;

import com.yy.mobile.util.NumberUtil;

import java.io.Serializable;

/**
 * <p> 本地视频信息的javabean。</>
 */
public class LocalMediaInfo implements Serializable, Comparable<LocalMediaInfo> {

	/**
	 * videoPath  视频路径。
	 */
	public String path;
	/**
	 * time 时长。
	 */
	public long time;

	@Override
	public String toString() {
		return "LocalMediaInfo[" +
				"path='" + path + '\'' +
				", time=" + time +
				']';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		LocalMediaInfo that = (LocalMediaInfo) o;
		if (time != that.time) return false;
		return path != null ? path.equals(that.path) : that.path == null;
	}

	@Override
	public int hashCode() {
		int result = path != null ? path.hashCode() : 0;
		// Folds the 64-bit time into an int by XORing its high and low halves.
		result = 31 * result + (int) (time ^ (time >>> 32));
		return result;
	}

	@Override
	public int compareTo(LocalMediaInfo another) {
		if (NumberUtil.isNullOrEmpty(path) || another == null) {
			return 0;
		} else {
			return path.compareTo(another.path);
		}
	}
}
