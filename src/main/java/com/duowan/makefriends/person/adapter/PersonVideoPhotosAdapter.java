/*
 * Feeds the profile photo grid: up to six thumbnail cells from mPhotos or, when the list is empty
 * and the profile is the current user's own, a single upload cell. Instances must come from
 * createInstance, which sets the inflater, activity and uid used when building cells and attaches
 * the span lookup to the grid's layout manager. Item count, view type and span size all branch on
 * whether mPhotos is empty, so they must stay in agreement. One click handler serves both cell
 * types and tells them apart by view id. It maps a photo click back to its index through the URL
 * stored as the cell's tag.
 */
package com.duowan.makefriends.person.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.CollectionsUtil;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.yy.mobile.image.RoundConerImageView;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;

/**
 * 个人资料的视频相册模块
 */
public class PersonVideoPhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private final static int ITEM_TYPE_PHOTOS = 2;
    private final static int ITEM_TYPE_UPLOAD = 3;


    private LayoutInflater mLayoutInflater;
    private Activity mContext;
    private long mUid = 0;

    private boolean mMale = false;
    public List<String> mPhotos = new ArrayList<String>();
    private GridSpanLookup mGridSpanLookup = null;
    private ICallBackTemplate.IP0 mOnBntUpload = ICallBackTemplate.emptyCallBackP0;
    private ICallBackTemplate.IP1<Integer> mOnClickPhoto = ICallBackTemplate.emptyCallBackP1;
    private int mMode = 0;
    public boolean mAllowVideo = true; //是否允许上传视频

    public PersonVideoPhotosAdapter() {
        mGridSpanLookup = new GridSpanLookup();
    }

    public static PersonVideoPhotosAdapter createInstance(Activity context, GridLayoutManager layoutMgr, long uid) {
        PersonVideoPhotosAdapter adapter = new PersonVideoPhotosAdapter();
        adapter.mLayoutInflater = context.getLayoutInflater();
        adapter.mContext = context;
        adapter.mUid = uid;
        layoutMgr.setSpanSizeLookup(adapter.mGridSpanLookup);
        return adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View itemView = null;
        switch (viewType) {
            case ITEM_TYPE_UPLOAD:
                itemView = mLayoutInflater.inflate(R.layout.ww_personinfo_upload_item, parent, false);
                ViewHolderUpload uploadHolder = new ViewHolderUpload(itemView);
                holder = uploadHolder;
                // The upload callback fires only if this root view's id is personinfo_upload_area,
                // the id onClick checks.
                uploadHolder.root.setOnClickListener(this);
                break;
            case ITEM_TYPE_PHOTOS:
                // Photo cells are built in code; onClick uses the id set here to recognise them.
                RoundConerImageView photoView = new RoundConerImageView(mContext);
                photoView.setId(R.id.PersonInfoPhotosVideo_Image);
                photoView.setRoundConerRadius(DimensionUtil.dpToPx(4, mContext));
                int size = mContext.getResources().getDimensionPixelSize(R.dimen.ww_personinfo_photo_width);
                photoView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                photoView.setOnClickListener(this);
                holder = new ViewHolderPhoto(photoView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolderPhoto) {
            ViewHolderPhoto phViewHolder = (ViewHolderPhoto)holder;
            final String photo = getPhotoUrl(position);

            if(!TextUtils.isEmpty(photo)) {
                Image.loadAlbumThumb(photo, phViewHolder.photo);
            }
            // onClick reads this URL tag back to find the photo's index.
            phViewHolder.itemView.setTag(photo);
        }else if(holder instanceof ViewHolderUpload) {

        }
    }

    @Override
    public int getItemCount() {
        int video = 0;
        int photoMax = video + (mPhotos.isEmpty() && mUid == NativeMapModel.myUid() ? 1 : 0);
        // Examples: 8 photos give 6 cells and 2 photos give 2. With no photos there is 1 upload
        // cell on the user's own profile and 0 on anyone else's.
        return Math.min(photoMax + mPhotos.size(), 6);
    }

    private String getPhotoUrl(int position) {
        String photo = "";

        int idx = position;
        // Positions past the list return an empty string, and binding then skips the image load.
        if(idx >= 0 && idx < mPhotos.size()) {
            photo = mPhotos.get(idx);
        }
        return photo;
    }

    private final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
        GridSpanLookup() {

        }
        @Override
        public int getSpanSize(int position) {
            int span = 1;
            if(position == 0) {
                // With no photos, cell 0 is the upload cell and takes three spans.
                span = mPhotos.isEmpty() ? 3 : 1;
            }else if(position == 1 && mPhotos.isEmpty()) {
                span = 2;
            }

          return span;
        }
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if(vid == R.id.personinfo_upload_area) {
            mOnBntUpload.onCallBack();
        }else if(vid == R.id.PersonInfoPhotosVideo_Image) {
            try {
                String url = (String)v.getTag();
                // indexOf returns the first match, so two equal URLs both report the earlier
                // index; a URL no longer in mPhotos sends no callback.
                int position = mPhotos.indexOf(url);
                if(position != -1) {
                    mOnClickPhoto.onCallBack(position);
                }
            }catch(Exception e) {
                return;
            }
        }
    }

    public void setOnUploadPhotoListener(ICallBackTemplate.IP0 lis) {
        // Null falls back to the empty callback, so onClick can call it without a check.
        if(null == lis) {
            mOnBntUpload = ICallBackTemplate.emptyCallBackP0;
        }else {
            mOnBntUpload = lis;
        }
    }

    public void setOnClickPhoto(ICallBackTemplate.IP1<Integer> lis) {
        if(null == lis) {
            mOnClickPhoto = ICallBackTemplate.emptyCallBackP1;
        }else {
            mOnClickPhoto = lis;
        }
    }

    public void setMale(boolean male) {
        // Refreshes only when the value changes.
        if(mMale != male) {
            mMale = male;
            notifyDataSetChanged();
        }
    }

    public void setPhotosData(List<String> photos) {
        // Skips the refresh when the new list matches the current one; null empties the list.
        if(!CollectionsUtil.equals(photos, mPhotos)) {
            mPhotos.clear();
            if(null != photos) {
                mPhotos.addAll(photos);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = ITEM_TYPE_PHOTOS;
        // With an empty list, position 0 is the upload cell; getItemCount shows it only on the
        // user's own profile.
        if(position == 0) {
            if(!mPhotos.isEmpty()) {
                viewType = ITEM_TYPE_PHOTOS;
            }else {
                viewType = ITEM_TYPE_UPLOAD;
            }
        }else if(mPhotos.isEmpty() && mUid == NativeMapModel.myUid()) {
            viewType = ITEM_TYPE_UPLOAD;
        }
        return viewType;
    }

    public final class ViewHolderVideo extends RecyclerView.ViewHolder {
        protected ImageView bk;
        protected TextView count;
        protected View watermark;

        public ViewHolderVideo(View itemView) {
            super(itemView);
        }
    }

    public final class ViewHolderPhoto extends RecyclerView.ViewHolder {
        public ImageView photo;

        public ViewHolderPhoto(ImageView itemView) {
            super(itemView);
            photo = itemView;
        }
    }

    public final class ViewHolderUpload extends RecyclerView.ViewHolder {
        public View bntuploadphoto;//upload照片的按钮
        public View root;

        public ViewHolderUpload(View itemView) {
            super(itemView);
            bntuploadphoto = itemView.findViewById(R.id.bnt_upload_photo);
            root = itemView;
        }
    }

}
