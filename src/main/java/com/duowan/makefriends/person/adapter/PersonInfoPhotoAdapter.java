/*
 * Drives a profile photo strip in a RecyclerView that mixes photo items, a "more photos" item and
 * an edit/upload item. Each data item's getItemViewType returns a layout resource id, and
 * onCreateViewHolder picks both the layout and the holder class from it. Each row kind sends
 * clicks to its own callback. A photo click finds the tapped photo by the URL stored in the row's
 * tag rather than by adapter position. setPhotosData replaces the list only when the content
 * differs, and every callback setter turns null back into an empty callback.
 */
package com.duowan.makefriends.person.adapter;

import android.app.Activity;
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
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.person.data.PersonListPhotoData;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;

public class PersonInfoPhotoAdapter extends RecyclerView.Adapter<PersonInfoPhotoAdapter.BaseHolder>{
    private LayoutInflater mLayoutInflater;
    private Activity mContext;
    /**
     * The profile owner's uid, compared with NativeMapModel.myUid() to decide how the photo click
     * index is reported.
     */
    private long mUid = 0;
    private ICallBackTemplate.IP0 mOnClickUpload = ICallBackTemplate.emptyCallBackP0;
    private ICallBackTemplate.IP1<Integer> mOnClickPhoto = ICallBackTemplate.emptyCallBackP1;
    private ICallBackTemplate.IP0 mOnClickMore = ICallBackTemplate.emptyCallBackP0;
    /**
     * Each element's getItemViewType must be one of the three layout ids handled in
     * onCreateViewHolder.
     */
    public List<BaseAdapterData> mPhotos = new ArrayList<>();
    private int count;

    public static PersonInfoPhotoAdapter createInstance(Activity context ,long uid){
        PersonInfoPhotoAdapter adapter = new PersonInfoPhotoAdapter();
        adapter.mLayoutInflater = context.getLayoutInflater();
        adapter.mContext = context;
        adapter.mUid = uid;
        return adapter;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder baseHolder = null;
        // View types are layout resource ids taken from the data, so the matching layout can be
        // inflated directly.
        if(viewType == R.layout.ww_person_photo_item){
            View v = mLayoutInflater.inflate(R.layout.ww_person_photo_item, parent, false);
            baseHolder =new PhotoViewHolder(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from the tag cast, the lookup or the callback is caught and
                    // dropped, so the tap then has no effect.
                    try {
                        String photUrl = (String)v.getTag();

                        // 查找被点击照片的位置；本人资料页回调的位置减一
                        int nLoc = -1;
                        // A linear scan for the first photo whose URL matches; with duplicate URLs
                        // the first one wins, and no match means the tap is ignored.
                        for(int ii=0; ii<mPhotos.size(); ii++) {
                            BaseAdapterData data = mPhotos.get(ii);
                            if(data instanceof PersonListPhotoData &&
                                    photUrl!=null && photUrl.equals(((PersonListPhotoData)data).getUrl())) {
                                nLoc = ii;
                                break;
                            }
                        }
                        if (nLoc == -1) {
                            return;
                        }
                        // Example: tapping the entry at list index 3 reports 2 on one's own
                        // profile and 3 on anyone else's.
                        if (mUid == NativeMapModel.myUid()){
                            mOnClickPhoto.onCallBack(nLoc-1);
                        }else {
                            mOnClickPhoto.onCallBack(nLoc);
                        }
                    }catch (Exception e){

                    }

                }
            });
        }else if(viewType == R.layout.ww_person_layout_photo_count_item){
            View v = mLayoutInflater.inflate(R.layout.ww_person_layout_photo_count_item, parent, false);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickMore.onCallBack();
                }
            });
            baseHolder = new MoreViewHolder(v);
        }
        else if(viewType==R.layout.ww_person_layout_edit_item){
            View v = mLayoutInflater.inflate(R.layout.ww_person_layout_edit_item, parent, false);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickUpload.onCallBack();
                }
            });
            baseHolder = new EditViewHolder(v);
        }
        return baseHolder;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // Display the image to the ImageView
        if (holder instanceof PhotoViewHolder){
            PhotoViewHolder photoViewHolder = (PhotoViewHolder)holder;
            String url = getPhotoUrl(position);
            // An empty URL skips loading the image, but the tag is still written so the click
            // lookup sees the same value that was bound.
            if(!TextUtils.isEmpty(url)){
                Image.loadAlbumThumb(url, photoViewHolder.photo);
            }
            photoViewHolder.itemView.setTag(url);
        }else if(holder instanceof MoreViewHolder){
        }
        else if(holder instanceof EditViewHolder){
            EditViewHolder editViewHolder = (EditViewHolder)holder;
            // The wording depends on whether the edit item is the only row: a count of 1 shows
            // upload/photo text, and any larger count shows upload-or-edit text.
            if (getItemCount()==1){
                editViewHolder.upperTv.setText(R.string.ww_person_upload);
                editViewHolder.belowTv.setText(R.string.ww_person_photo);
            }else {
                editViewHolder.upperTv.setText(R.string.ww_person_upload_or);
                editViewHolder.belowTv.setText(R.string.ww_person_edit);
            }
        }

    }

    @Override
    public int getItemCount() {
        return mPhotos == null?0:mPhotos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the list get -1, which matches none of the layouts onCreateViewHolder
        // handles.
        if (FP.size(mPhotos)> position){
            return mPhotos.get(position).getItemViewType();
        }
        return -1;
    }

    public void setPhotosData(List<BaseAdapterData> photoDatas){
        // Equal content skips the clear and the full rebind. A null list that differs from the
        // current one just empties the adapter.
        if(!CollectionsUtil.equals(photoDatas, mPhotos)) {
            mPhotos.clear();
            if (null != photoDatas) {
                mPhotos.addAll(photoDatas);
            }
            notifyDataSetChanged();
        }

    }

    /**
     * Only stores the value; nothing else in this adapter reads count.
     */
    public void setCount(int count){
        this.count = count;
    }

    /**
     * Returns an empty string for positions out of range or for items that are not photo data.
     */
    private String getPhotoUrl(int nLoc) {
        String url = "";
        if(nLoc<0 || nLoc>=mPhotos.size()) {
        } else {
            BaseAdapterData data = mPhotos.get(nLoc);
            if(data instanceof PersonListPhotoData) {
                url = ((PersonListPhotoData)data).getUrl();
            }
        }
        return url;
    }

    public void setOnUploadPhotoListener(ICallBackTemplate.IP0 cb) {
        if (cb == null) mOnClickUpload = ICallBackTemplate.emptyCallBackP0;
        else mOnClickUpload = cb;
    }

    public void setOnClickPhoto(ICallBackTemplate.IP1<Integer> cb) {
        if (cb == null) mOnClickPhoto = ICallBackTemplate.emptyCallBackP1;
        else mOnClickPhoto = cb;
    }

    public void setOnMorePhotoListener(ICallBackTemplate.IP0 cb) {
        if (cb == null) mOnClickMore = ICallBackTemplate.emptyCallBackP0;
        else mOnClickMore = cb;
    }

    /**
     * Common base type so onCreateViewHolder can return any of the three holder kinds.
     */
    public static abstract class BaseHolder extends  RecyclerView.ViewHolder{

        public BaseHolder(View itemView) {
            super(itemView);
        }
    }

    public final class PhotoViewHolder extends BaseHolder{

        private ImageView photo;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.photo);

        }
    }

    public final class EditViewHolder extends BaseHolder {

        private TextView upperTv;
        private TextView belowTv;
        public EditViewHolder(View itemView) {
            super(itemView);
            upperTv = (TextView) itemView.findViewById(R.id.upper_tv);
            belowTv = (TextView) itemView.findViewById(R.id.below_tv);
        }
    }

    public final class MoreViewHolder extends BaseHolder{

        private TextView textView;
        public MoreViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
        }
    }

}
