/*
 * Groups three item types for PersonInfoPhotoAdapter: a photo with its path and position, a fixed
 * more entry, and an edit entry with an index and a maximum count. Each item's getItemViewId
 * returns the layout id of its matching view holder, and the adapter uses that id to pick the row
 * type.
 */
package com.duowan.makefriends.personaldata.bean;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.personaldata.ui.adapter.PersonInfoPhotoAdapter;

public class PhotoData {

    public static class ImageData implements BaseAdapterData {
        String path;
        int position;

        public ImageData(String path, int p) {
            this.path = path;
            position = p;
        }

        public int getPosition() {
            return position;
        }

        public String getPath() {
            return path;
        }

        @Override
        public int getItemViewId() {
            return PersonInfoPhotoAdapter.PhotoViewHolder.layoutId;
        }
    }

    public static class MoreData implements BaseAdapterData {
        @Override
        public int getItemViewId() {
            return PersonInfoPhotoAdapter.MoreViewHolder.layoutId;
        }
    }

    public static class EditData implements BaseAdapterData {

        /**
         * Private with no setters, so index and maxCount stay as the constructor set them.
         */
        private int index;
        private int maxCount;

        public EditData(int i, int max) {
            index = i;
            maxCount = max;
        }

        @Override
        public int getItemViewId() {
            return PersonInfoPhotoAdapter.EditViewHolder.layoutId;
        }

        public int getIndex() {
            return index;
        }

        public int getMaxCount() {
            return maxCount;
        }
    }
}
