/*
 * Turns an experience value into a level and draws that level as a row of rank icons. A static
 * chain of RangeNode objects, built by the first constructor, maps level ranges to icons.
 * getIconListByLevel splits the level into icons, getBitmapSize measures the row and leaves the
 * slot width in mPreferWidth, and drawGrade then reads that width, so those two must run in that
 * order.
 */
package com.yy.mobile.ui.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.FloatMath;

import com.duowan.mobile.R;
import com.yy.mobile.GarvaToApp;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("FloatMath")
public class UserGradeDrawer {
	private static final int ICON_HEIGHT = 18;
	
	private int mPreferWidth = 0;
	private int mLevel = 0;
	private int mShortLevel = 0;
	private Bitmap mGradeBitmap = null;
	private Bitmap mShortGradeBitmap = null;
	
	/**
	 * Level = floor((sqrt(16·exp + 1) + 1) / 2). For example, exp 0 gives (1+1)/2 = 1, exp 3 gives
	 * (7+1)/2 = 4, and exp 6 gives (9.85+1)/2, which truncates to 5.
	 */
	@SuppressLint("FloatMath")
	public static int convertExpToLevel(int exp) {
		return (int)((FloatMath.sqrt(16 * exp + 1) + 1) / 2);
	}

	public UserGradeDrawer() {
		// Nodes are linked left to right by base, and sIconNode keeps the lowest one, from which
		// getNode walks right.
		if (sIconNode == null) {
			RangeNode leaf = new RangeNode(1, 3, null, R.drawable.icon_leaf);
			RangeNode diamond = new RangeNode(4, 15, leaf, R.drawable.icon_diamond);
			RangeNode shield = new RangeNode(16, 63, diamond, R.drawable.icon_shield);
			RangeNode crown = new RangeNode(64, 255, shield, R.drawable.icon_crown);
			RangeNode bigCrown = new RangeNode(256, 1023, crown, R.drawable.icon_big_crown);
			new RangeNode(1024, Integer.MAX_VALUE, bigCrown, R.drawable.icon_lantern);
			sIconNode = leaf;
		}
	}
	
	private List<Bitmap> getIconListByLevel(int level, boolean full)
	{		
		List<Bitmap> icons = new ArrayList<Bitmap>();
		
		// Full mode repeats the same steps: take the node whose range holds l, add l/base icons
		// (at most three below the top node), and keep l % base. Level 37 gives shield twice
		// (37/16, remainder 5), diamond once (5/4, remainder 1), and leaf once (1/1, remainder 0).
		// Short mode stops after the first node, and level 0 yields an empty list.
		int l = level;
		while (l > 0) {
			RangeNode node = sIconNode.getNode(l);
			int count = node.getIconCount(l);
			for (int i = 0; i < count; ++i) {
				icons.add(node.mIcon);
			}
			if (full) {
				l = node.getLeftValue(l);
			}
			else {
				l = 0; 
			}
		}
		
		return icons;
	}
	
	public Bitmap getFirstGradeIcon(int exp)
	{
		int level = convertExpToLevel(exp);
		List<Bitmap> icons = getIconListByLevel(level, false);
		return icons.get(0); 
	}
	
	public Bitmap getGradeBitmap(int exp, boolean full) {
		Bitmap bitmap = null;
		int level = convertExpToLevel(exp);
		
		if (full) {
			bitmap = mGradeBitmap;
		}
		else {
			bitmap = mShortGradeBitmap;
		}
		
		// each cached bitmap is tied to the level it was drawn for
		int cachedLevel = full ? mLevel : mShortLevel;
		// Redraws when the level changed or nothing is cached. An empty icon list draws nothing,
		// and the bitmap already held is stored under the new level.
		if (cachedLevel != level || bitmap == null) {
			List<Bitmap> icons = getIconListByLevel(level, full);
			if (icons.size() > 0) {
				int[] size = getBitmapSize(icons);
				bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_4444);
				drawGrade(bitmap, icons, size);
			}
			
			if (full) {
				mLevel = level;
				mGradeBitmap = bitmap;
			}
			else {
				mShortLevel = level;
				mShortGradeBitmap = bitmap;
			}
		}
		
		return bitmap;
	}
	
	
	private int[] getBitmapSize(List<Bitmap> icons)
	{
		int[] size = new int[2];
		// Height is at least ICON_HEIGHT. Each icon's width is scaled to the running height, and
		// one extra slot is added at the end: three 20×20 icons give 80×20.
		size[0] = 0;
		size[1] = ICON_HEIGHT;
		
		for (Bitmap icon : icons) {
			size[1] = Math.max(size[1], icon.getHeight());
			mPreferWidth = (int)(((float)icon.getWidth() / (float)icon.getHeight()) * size[1]);
			size[0] += mPreferWidth;
		}
		
		size[0] += mPreferWidth;
		
		return size;
	}
	
	private void drawGrade(Bitmap dstBitmap, List<Bitmap> icons, int[] size)
	{
		Canvas canvas = new Canvas(dstBitmap);
		Rect dstRect = new Rect(0, 0, 0, size[1]);
		
		for (Bitmap icon : icons) {
			Rect srcRect = new Rect(0, 0, icon.getWidth(), icon.getHeight());
			dstRect.right += mPreferWidth;
			canvas.drawBitmap(icon, srcRect, dstRect, null);
			dstRect.left += mPreferWidth;
		}
	}

	private static class RangeNode {
		private static final int MAX_ICON_COUNT = 3;
				
		public int mBase;
		public int mMax;
		public Bitmap mIcon;

		public RangeNode mLeft;
		public RangeNode mRight;
		
		public RangeNode(int base, int max, RangeNode left, int resId) {
			mBase = base;
			mMax = max;
			mLeft = null;
			mRight = null;
			mLeft = left;
			if (mLeft != null) {
				mLeft.mRight = this;
			}
			
			//Load Icon
			mIcon = BitmapFactory.decodeResource(GarvaToApp.gContext.getResources(), resId);
		}


		public RangeNode getNode(int exp) {
			RangeNode node = this;
			if (exp < mBase && mLeft != null) {
				node = mLeft.getNode(exp);
			}
			else if (exp > mMax && mRight != null) {
				node = mRight.getNode(exp);
			}
			
			return node;
		}

		public int getIconCount(int exp) {
			return Math.min(exp / mBase, (mMax == Integer.MAX_VALUE) ? Integer.MAX_VALUE : MAX_ICON_COUNT);
		}
		
		public int getLeftValue(int exp) {
			return exp % mBase;
		}
		
	}
	
	private static RangeNode sIconNode = null;

}
