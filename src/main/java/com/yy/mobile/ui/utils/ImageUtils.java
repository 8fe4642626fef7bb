/*
 * Image helpers. One builds an array of level-icon resource ids with one entry per decimal digit.
 * One maps combo task types 1 to 9 to icons and returns 0 for anything else. One loads a cover URL
 * into a RecycleImageView, showing a placeholder background while loading and on failure, and
 * clearing it when the image is ready.
 */
package com.yy.mobile.ui.utils;

import com.duowan.mobile.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.YyImageLoader;

public class ImageUtils {

    /**
     * level must be non-negative, because a minus sign is not a digit and parseInt would throw on
     * it.
     */
    public static int[] getYYLevelIcon(int level) {
        String mLevel = String.valueOf(level);
        // The array has one slot per decimal digit; for example, level 25 becomes "25", which
        // gives length 2.
        int signTier[] = new int[mLevel.length()];
        for (int i = 0; i < mLevel.length(); i++) {

            int iconTier = Integer.parseInt(String.valueOf(mLevel.charAt(i)));
            int resourceId = R.drawable.icon_vip4;
            // Every branch assigns the same icon_vip4 drawable as the initial value, so each slot
            // holds that one resource whatever the digit.
            switch (iconTier) {
                case 1:
                    resourceId = R.drawable.icon_vip4;
                    break;
                case 2:
                    resourceId = R.drawable.icon_vip4;
                    break;
                case 3:
                    resourceId = R.drawable.icon_vip4;
                    break;
                case 4:
                    resourceId = R.drawable.icon_vip4;
                    break;
                case 5:
                    resourceId = R.drawable.icon_vip4;
                    break;
                case 6:
                    resourceId = R.drawable.icon_vip4;
                    break;
                case 7:
                    resourceId = R.drawable.icon_vip4;
                    break;
                case 8:
                    resourceId = R.drawable.icon_vip4;
                    break;
                case 0:
                    resourceId = R.drawable.icon_vip4;
                    break;
            }
            signTier[i] = resourceId;
        }
        return signTier;

    }

	/**
	 * 获取连发任务图标资源id
	 */
	public static int getComboTaskIconId(int comboTaskType) {
		// Types 1 to 9 each map to their own feiji icon. Any other type, such as 0 or 10, returns
		// 0.
		int iconId = 0;
		switch (comboTaskType) {
			case 1:
				iconId = R.drawable.feiji_icon01_32;
				break;
			case 2:
				iconId = R.drawable.feiji_icon02_32;
				break;
			case 3:
				iconId = R.drawable.feiji_icon03_32;
				break;
			case 4:
				iconId = R.drawable.feiji_icon04_32;
				break;
			case 5:
				iconId = R.drawable.feiji_icon05_32;
				break;
			case 6:
				iconId = R.drawable.feiji_icon06_32;
				break;
			case 7:
				iconId = R.drawable.feiji_icon07_32;
				break;
			case 8:
				iconId = R.drawable.feiji_icon08_32;
				break;
			case 9:
				iconId = R.drawable.feiji_icon09_32;
				break;
		}
		return iconId;
	}

    /**
     * 加载频道封面
     * @param recycleImageView 图片加载的目标view
     * @param channelCoverUrl 封面图片请求链接地址
     * @param placeholderNinePngId 图片加载时的占位图
     */
    public static void loadCorpImageWithNineBg(RecycleImageView recycleImageView, String channelCoverUrl, final int placeholderNinePngId) {
        // A null view makes the call do nothing; no load is started.
        if(null != recycleImageView) {
            // Sets the placeholder as the background before the load starts, so it shows while the
            // image loads.
            recycleImageView.setBackgroundResource(placeholderNinePngId);
            YyImageLoader.loadUrlWithListener(recycleImageView, channelCoverUrl, -1, -1, new YyImageLoader.ImageLoadListener() {
                @Override
                public void onException(Exception e) {
                    // On a failed load the placeholder background is set again, so the view is not
                    // left blank.
                    if(null != recycleImageView){
                        recycleImageView.setBackgroundResource(placeholderNinePngId);
                    }
                }

                @Override
                public void onResourceReady(Object o, boolean b) {
                    if(null != recycleImageView){
                        // Once the image is ready the background is cleared, so the placeholder no
                        // longer shows around the loaded image.
                        recycleImageView.setBackgroundDrawable(null);
                    }
                }
            });
        }
    }

}
