/*
 * Groups view holders for list rows: ThreeViewHolder holds left, middle and right SingleViewHolder
 * slots, created up front so only their view fields need filling, and SingleViewHolder keeps the
 * views of one cell.
 */
package com.yy.mobile.ui.social.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RoundConerPressedImageView;
import com.yy.mobile.ui.common.baselist.ListViewHolder;

public class CommonHolder {

    public static class ThreeViewHolder implements ListViewHolder {

        public SingleViewHolder left = new SingleViewHolder();
        public SingleViewHolder middle = new SingleViewHolder();
        public SingleViewHolder right = new SingleViewHolder();
    }

    public static class SingleViewHolder {

        public RoundConerPressedImageView thumb;
        public TextView desc;
        public TextView site;
        public View container;
        public ImageView linkMic;
        public TextView tvTag;
    }
}
