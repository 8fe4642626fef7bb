/*
 * Serializable record for a downloadable resource whose kind field holds one of the KIND
 * constants. compareTo sorts by sorting in descending order: 5 comes before 2 because it returns 2
 * - 5 = -3. It returns 0 when the other object is null.
 */
package com.garvato.core.camera;

import java.io.Serializable;

public class OfficialResourceInfo implements Serializable, Comparable<OfficialResourceInfo> {

	public static long KIND_IMAGE = 1;

	public static long KIND_MUSIC = 2;

	public static long KIND_GIF = 3;

	public static long KIND_DTT = 4;

	public int index = -1;

	public long id;

	public long kind;

	public int os;

	public String tagNum;

	public String iconUrl;

	public String version;

	public String dpi;

	public String title;

	public String url;

	public int status;

	public String path;

	public boolean isDownload;

	public long sorting;

	public long ctime;

	@Override
	public int compareTo(OfficialResourceInfo another) {
		if (another != null) {
			return (int)(another.sorting - sorting);
		} else {
			return 0;
		}
	}
}
