/*
 * Holds the result of a batch photo deletion: how many photos succeeded and how many failed, with
 * the photo ids for each group.
 */
package com.garvato.core.gallery.module;

import com.yy.mobile.util.DontProguardClass;

/**
 * 批量删除照片
 */
@DontProguardClass
public class BatchDeletePhotoInfo {

	public int succCount;
	public int[] succPhotoIds;
	public int failCount;
	public int[] failPhotoIds;
}
