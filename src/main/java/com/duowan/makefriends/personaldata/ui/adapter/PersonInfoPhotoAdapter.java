/*
 * Shows a photo strip in a recycler list with three item kinds: a photo, a "more" tile and an edit
 * tile showing two values. The constructor registers each holder class with its layout id in
 * BaseRecyclerAdapter. That adapter creates the holders and passes each one its data item and
 * position through updateItem. Every holder replaces its item click listener on each bind and
 * reports the position and item through onHolderClicked, so click handling lives outside this
 * class.
 */
package com.duowan.makefriends.personaldata.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.bean.PhotoData;

@Deprecated
public class PersonInfoPhotoAdapter extends BaseRecyclerAdapter {

    /**
     * Each holder is registered with the same layout constant it returns from getItemViewId, so
     * the two must stay equal if a layout changes.
     */
    public PersonInfoPhotoAdapter(Context context) {
        super(context);
        registerHolder(PhotoViewHolder.class, PhotoViewHolder.layoutId);
        registerHolder(MoreViewHolder.class, MoreViewHolder.layoutId);
        registerHolder(EditViewHolder.class, EditViewHolder.layoutId);
    }

    /**
     * Holder for a single photo. Its image view is filled by the matching ViewBinding class when
     * ButterKnife.bind runs in the constructor.
     */
    public static class PhotoViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_photo)
        ImageView photoImg;

        public static final int layoutId = R.layout.pd_photo_list_image_item;

        @Override
        public int getItemViewId() {
            return layoutId;
        }

        @Override
        public void updateItem(BaseAdapterData data, int position) {
            // The cast assumes only PhotoData.ImageData items reach this holder; any other item
            // type throws ClassCastException here.
            bindImage((PhotoData.ImageData) data, position);
        }

        public PhotoViewHolder(View itemView, BaseRecyclerAdapter adapter) {
            super(itemView, adapter);
            // Binding must happen in the constructor, before updateItem, because bindImage uses
            // photoImg.
            ButterKnife.bind(this, itemView);
        }


        public void bindImage(final PhotoData.ImageData imageData, final int position) {
            String path = imageData.getPath();
            // A null or empty path skips the load call, so photoImg keeps whatever drawable it
            // already has.
            if (!TextUtils.isEmpty(path)) {
                Images.with(getAttachedFragment()).load(path).into(photoImg);
            }

            // The listener is set again on every bind, so a recycled view reports the position and
            // item of its latest bind.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onHolderClicked(position, imageData);
                }
            });
        }

    }

    /**
     * Holds no bound views; it only forwards taps on the whole tile, with whatever data item it
     * was given.
     */
    public static class MoreViewHolder extends BaseViewHolder {

        @Override
        public int getItemViewId() {
            return layoutId;
        }

        @Override
        public void updateItem(final BaseAdapterData data, final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHolderClicked(position, data);
                }
            });
        }

        public static final int layoutId = R.layout.pd_photo_list_more_item;

        public MoreViewHolder(View itemView, final BaseRecyclerAdapter adapter) {
            super(itemView, adapter);
        }
    }

    /**
     * Holder for the edit tile, whose two text views are bound by ButterKnife in the constructor.
     */
    public static class EditViewHolder extends BaseViewHolder {

        @Override
        public int getItemViewId() {
            return layoutId;
        }

        @BindView(R.id.upper_tv)
        TextView mUpperTv;
        @BindView(R.id.below_tv)
        TextView mBelowTv;

        public static final int layoutId = R.layout.pd_photo_list_edit_item;

        public EditViewHolder(View itemView, BaseRecyclerAdapter adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void updateItem(final BaseAdapterData data, final int position) {
            // Only EditData items update the texts. Any other item leaves both texts unchanged but
            // still gets the click listener below.
            if (data instanceof PhotoData.EditData) {
                PhotoData.EditData item = (PhotoData.EditData) data;
                mUpperTv.setText(item.getIndex());
                mBelowTv.setText(item.getMaxCount());
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHolderClicked(position, data);
                }
            });

        }
    }

    /**
     * Callback contract with one method for each tile kind: edit, image and more.
     */
    public interface Listener {
        void onEditBtnClick();

        void onImageClick();

        void onMoreBtnClick();
    }
}
