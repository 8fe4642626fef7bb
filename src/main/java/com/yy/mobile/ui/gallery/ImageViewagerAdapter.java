/*
 * Turns a list of image paths or URLs into one detail fragment per page for a ViewPager. It keeps
 * its own copy of the list, which callers extend through addData. The pages are rebuilt after
 * every change because getItemPosition always returns POSITION_NONE.
 */
package com.yy.mobile.ui.gallery;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageViewagerAdapter extends FragmentStatePagerAdapter {

	public List<String> fileList;

	public GalleryImageDetailFragment.OnImageClickListener imageClick;

	public GalleryImageDetailFragment fragment;

	public ImageViewagerAdapter(FragmentManager fm, List<String> fileList,GalleryImageDetailFragment.OnImageClickListener imageClick) {
		super(fm);
		if (fileList != null) {
			// The list is copied, so the caller's list and this one must be updated separately. A
			// null list leaves this field null, and getCount then reports 0.
			this.fileList = new ArrayList<String>(fileList);
		}
		if (imageClick != null) {
			this.imageClick = imageClick;
		}
	}

	public void addData(List<String> files) {
		// Appends at the end; with a null list the position is 0.
		addData(fileList == null ? 0 : fileList.size(), files);
	}

	public void addData(int position, List<String> files) {
		if (files != null) {
			if (this.fileList == null) {
				this.fileList = new ArrayList<String>();
			}
			// position must be between 0 and the current size, or addAll throws
			// IndexOutOfBoundsException. A null files list is ignored without any refresh.
			this.fileList.addAll(position, files);
			notifyDataSetChanged();
		}
	}

	@Override
	public Fragment getItem(int postion) {
		// A new fragment is created on every call, and this field keeps only the one created most
		// recently.
		fragment = GalleryImageDetailFragment.newInstance(fileList.get(postion));
		fragment.setImageClickListener(imageClick);

		return fragment;

	}

	@Override
	public int getItemPosition(Object object) {
		// Marks every existing page as gone, so notifyDataSetChanged recreates all pages and
		// inserts at the front show the right images.
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return fileList == null ? 0 : fileList.size();
	}

	

}
