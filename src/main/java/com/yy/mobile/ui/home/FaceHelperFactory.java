/*
 * Loads an avatar into a RecycleImageView from either a URL or a bundled resource. A face index of
 * 999, zero or below means faceUrl is used as given. Any other index selects a numbered face:
 * group faces come from a drawable resource named group_sys_ plus the index, and other faces come
 * from a URL built by the str_friend_head_index_url_format string. loadFaceImage and loadFace make
 * the same choice with different loaders, and resolveFaceUrl gives the URL side of it alone.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.YyImageLoader;
import com.yy.mobile.imageloader.BitmapLoader;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.baseapi.R;

public class FaceHelperFactory {

    /**
     * 加载头像
     */
    public static void loadFaceImage(String faceUrl, int newFaceIndex, FaceType faceType, RecycleImageView icon, ImageConfig imageConfig, int ImageSize) {
        // The placeholder shown while loading or on failure depends only on faceType: FriendFace
        // gets one drawable and GroupFace the other.
        int defaultPortrait;
        if(faceType == FaceType.FriendFace) {
            defaultPortrait = R.drawable.default_portrait_140_140;
        } else {
            defaultPortrait = R.drawable.quntouxiang;
        }

        // Example: index 999 or 0 loads faceUrl at ImageSize, while index 5 with GroupFace loads
        // the resource group_sys_5.
        if (newFaceIndex == 999 || newFaceIndex <= 0) {
            LogFacade.info("FaceHelper", "FaceHelper load gif");
            YyImageLoader.loadUrlWithSize(
                    icon,
                    faceUrl,
                    ImageSize,
                    defaultPortrait);
        } else {
            switch (faceType) {
                case GroupFace:
                    BitmapLoader.setImageFromResourceName("group_sys_" + newFaceIndex, icon, imageConfig, defaultPortrait);
                    break;
                // Any type other than GroupFace with a positive index other than 999 gets the
                // formatted URL; with index 5, that is the format string filled with 5.
                default:
                    YyImageLoader.loadUrlWithSize(
                            icon,
                            AppConfig.getInstance().getContext().getString(R.string.str_friend_head_index_url_format, newFaceIndex),
                            ImageSize,
                            defaultPortrait);
            }
        }
    }

    /**
     * loadFaceImage with the caller's image config and placeholder (defaultResId, shown while
     * loading and on failure): a built-in group face comes from its bundled resource, any other
     * face from resolveFaceUrl's address.
     */
    public static void loadFace(String faceUrl, int newFaceIndex, FaceType faceType, RecycleImageView icon, ImageConfig imageConfig, int defaultResId) {
        // Uses the same index test as resolveFaceUrl, so a FriendFace with index 3 goes to the
        // formatted URL, while a GroupFace with index 3 reads group_sys_3.
        if (faceType == FaceType.GroupFace && newFaceIndex != 999 && newFaceIndex > 0) {
            BitmapLoader.setImageFromResourceName("group_sys_" + newFaceIndex, icon, imageConfig, defaultResId);
        } else {
            YyImageLoader.setUrlBitmap(resolveFaceUrl(faceUrl, newFaceIndex), icon, imageConfig, defaultResId);
        }
    }

    /**
     * 根据头像序号返回头像地址，否则返回原地址
     */
    public static String resolveFaceUrl(String faceUrl, int newFaceIndex) {
        // Example: index 0 or 999 returns faceUrl unchanged, even if it is null, and index 7
        // returns the format string filled with 7.
        if (newFaceIndex == 999 || newFaceIndex <= 0) {
            return faceUrl;
        } else {
            return AppConfig.getInstance().getContext().getString(R.string.str_friend_head_index_url_format, newFaceIndex);
        }
    }

    /**
     * The type decides the placeholder and, for a numbered face, whether it is read from a
     * resource or from a URL.
     */
    public enum FaceType {
        FriendFace,
        GroupFace,
    }
}
