/*
 * Backs a photo-picking list in which each row holds up to three PhotoInfo cells, so adapter
 * positions are rows rather than photos. getView binds row p to photos 3p, 3p+1 and 3p+2. For each
 * photo it asks GalleryCore.compareRule, with the anchor id, whether the photo may be picked, then
 * shows either its checkbox or a gray overlay. Selection lives in each PhotoInfo's selected flag.
 * Cell clicks and checkbox changes both update that flag and call the registered
 * DataChangedListener, and getSelectedData later collects the flagged photos in list order.
 */
package com.yy.mobile.ui.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.duowan.mobile.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager;
import com.garvato.core.gallery.GalleryCore;
import com.garvato.core.gallery.module.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class GalleryPickPhotoAdapter extends BaseAdapter {

    /**
     * Flat list of photos in display order; it is created in the constructor, so the other methods
     * use it without null checks.
     */
    public ArrayList<PhotoInfo> mData;

    private LayoutInflater mInflater;
    public Context mContext;
    private DataChangedListener mDataChanged;
    /**
     * Passed with each photo's permission to GalleryCore.compareRule to decide whether that photo
     * may be selected.
     */
    public long mAnchorId;

    public GalleryPickPhotoAdapter(Context context, long anchorId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mAnchorId = anchorId;
        if (mData == null) {
            mData = new ArrayList<>();
        }
    }

    /**
     * Appends a further page of photos and keeps their existing selected flags; a null or empty
     * list adds nothing but still refreshes the list.
     */
    public void addItemPhoto(List<PhotoInfo> lists) {
        if (lists != null && lists.size() > 0) {
            mData.addAll(lists);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list and clears the selected flag on every new item, so a fresh data set
     * never starts with photos picked; null leaves the list empty.
     */
    public void changeDataItem(List<PhotoInfo> items) {
        mData.clear();
        if (items != null) {
            mData.addAll(items);
            setOnSelected();
        }
        notifyDataSetChanged();
    }

    /**
     * Number of photos, as opposed to getCount, which counts rows.
     */
    public int getRealSize() {
        if (mData == null || mData.size() <= 0) {
            return 0;
        }
        return mData.size();
    }

    @Override
    public int getCount() {
        // Rounds up to whole rows of three, e.g. 7 photos give 7 / 3 + 1 = 3 rows and 6 photos
        // give 2.
        return mData.size() % 3 == 0 ? mData.size() / 3 : mData.size() / 3 + 1;
    }

    @Override
    public PhotoInfo getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Row views are inflated once and then reused; the holder keeps the three cells' views so
        // recycled rows skip the lookups, and both listeners are attached only once per row view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_photo_new_pick, parent, false);
            holder = new ViewHolder();
            holder.container1 = convertView.findViewById(R.id.container1);
            holder.container1.setOnClickListener(mItemClick);
            holder.hideView1 = convertView.findViewById(R.id.android_container_gray1);
            holder.select1 = (CheckBox) holder.container1.findViewById(R.id.selected1);
            holder.select1.setOnCheckedChangeListener(mChecked);
            holder.thumb1 = (RecycleImageView) convertView.findViewById(R.id.thumb1);

            holder.container2 = convertView.findViewById(R.id.container2);
            holder.container2.setOnClickListener(mItemClick);
            holder.hideView2 = convertView.findViewById(R.id.android_container_gray2);
            holder.select2 = (CheckBox) holder.container2.findViewById(R.id.selected2);
            holder.select2.setOnCheckedChangeListener(mChecked);
            holder.thumb2 = (RecycleImageView) convertView.findViewById(R.id.thumb2);

            holder.container3 = convertView.findViewById(R.id.container3);
            holder.container3.setOnClickListener(mItemClick);
            holder.hideView3 = convertView.findViewById(R.id.android_container_gray3);
            holder.select3 = (CheckBox) holder.container3.findViewById(R.id.selected3);
            holder.select3.setOnCheckedChangeListener(mChecked);
            holder.thumb3 = (RecycleImageView) convertView.findViewById(R.id.thumb3);

            // three thumbnails per row, sharing the screen width minus a 10dp gap
            int width = (int) ((ResolutionUtils.getScreenWidth(mContext) - ResolutionUtils.convertDpToPixel(10.0F, mContext)) / 3.0F);
            // Height is one third of the usable width, e.g. a 1080px screen at density 3 gives
            // (1080 - 30) / 3 = 350px, so cells come out roughly square.
            holder.thumb1.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width));
            holder.thumb2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width));
            holder.thumb3.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // First photo of this row; row 2 covers indices 6, 7 and 8, and any index past the end
        // hides its cell.
        int index = position * 3;
        if (index < mData.size()) {
            holder.container1.setVisibility(View.VISIBLE);
            PhotoInfo photo = mData.get(index);
            // mItemClick reads this tag to find the photo, so it is reset on every bind of a
            // recycled row.
            holder.container1.setTag(photo);

            // Photos that fail the permission rule get the gray overlay and no checkbox, and
            // mItemClick ignores them too.
            if (CoreManager.getCore(GalleryCore.class).compareRule(mAnchorId, photo.permission)) {
                holder.hideView1.setVisibility(View.GONE);
                holder.select1.setVisibility(View.VISIBLE);
                // The tag is set before setChecked because setChecked fires mChecked; with the new
                // photo already tagged, its flag equals the checked state, so no dataChanged call
                // is made.
                holder.select1.setTag(photo);
                holder.select1.setChecked(photo.selected);
            } else {
                holder.hideView1.setVisibility(View.VISIBLE);
                holder.select1.setVisibility(View.GONE);
            }
            // A null or empty thumbnail URL is replaced by an empty string before loading.
            String url1 = CollectionUtils.isNullOrEmpty(photo.thumbsUrl) ? "" : photo.thumbsUrl;
            ImageLoader.loadImage(url1, holder.thumb1, ImageOptions.defaultConfig(), R.drawable.icon_default_live, 0);
        } else {
            // INVISIBLE rather than GONE keeps the space of missing cells, so the last row's
            // photos stay in their columns.
            holder.container1.setVisibility(View.INVISIBLE);
        }
        if (index + 1 < mData.size()) {
            holder.container2.setVisibility(View.VISIBLE);
            PhotoInfo photo = mData.get(index + 1);
            holder.container2.setTag(photo);

            if (CoreManager.getCore(GalleryCore.class).compareRule(mAnchorId, photo.permission)) {
                holder.hideView2.setVisibility(View.GONE);
                holder.select2.setVisibility(View.VISIBLE);
                holder.select2.setTag(photo);
                holder.select2.setChecked(photo.selected);
            } else {
                holder.hideView2.setVisibility(View.VISIBLE);
                holder.select2.setVisibility(View.GONE);
            }
            String url2 = CollectionUtils.isNullOrEmpty(photo.thumbsUrl) ? "" : photo.thumbsUrl;
            ImageLoader.loadImage(url2, holder.thumb2, ImageOptions.defaultConfig(), R.drawable.icon_default_live, 0);
        } else {
            holder.container2.setVisibility(View.INVISIBLE);
        }

        if (index + 2 < mData.size()) {
            holder.container3.setVisibility(View.VISIBLE);
            PhotoInfo photo = mData.get(index + 2);
            holder.container3.setTag(photo);
            if (CoreManager.getCore(GalleryCore.class).compareRule(mAnchorId, photo.permission)) {
                holder.hideView3.setVisibility(View.GONE);
                holder.select3.setVisibility(View.VISIBLE);
                holder.select3.setTag(photo);
                holder.select3.setChecked(photo.selected);
            } else {
                holder.hideView3.setVisibility(View.VISIBLE);
                holder.select3.setVisibility(View.GONE);
            }
            String url3 = CollectionUtils.isNullOrEmpty(photo.thumbsUrl) ? "" : photo.thumbsUrl;
            ImageLoader.loadImage(url3, holder.thumb3, ImageOptions.defaultConfig(), R.drawable.icon_default_live, 0);
        } else {
            holder.container3.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * A cell click toggles its photo's selected flag, tells the listener, and redraws the list so
     * the checkbox shows the new state.
     */
    private View.OnClickListener mItemClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            PhotoInfo item = (PhotoInfo) view.getTag();
            if (item == null)
                return;
            if (!CoreManager.getCore(GalleryCore.class).compareRule(mAnchorId, item.permission)) {
                return;
            }
            if (item.selected) {
                item.selected = false;
                if (mDataChanged != null) {
                    mDataChanged.dataChanged();
                }
            } else {
                item.selected = true;
                if (mDataChanged != null) {
                    mDataChanged.dataChanged();
                }
            }
            // Needed because the flag was changed directly rather than through the checkbox.
            notifyDataSetChanged();
        }

    };

    /**
     * Handles direct taps on a checkbox; the inequality check makes it do nothing when getView
     * only rebinds a checkbox to a photo's stored state.
     */
    private CompoundButton.OnCheckedChangeListener mChecked = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                PhotoInfo photo = (PhotoInfo) buttonView.getTag();
                if (photo != null && photo.selected != isChecked) {
                    photo.selected = isChecked;
                    if (mDataChanged != null) {
                        mDataChanged.dataChanged();
                    }
                }
            } catch (Exception e) {
                Logger.error(this,
                        "devname, exception occurs, e = "
                                + e);
            }

        }

    };

    private class ViewHolder {
        public View container1;
        public View hideView1;
        public RecycleImageView thumb1;
        public CheckBox select1;

        public View container2;
        public View hideView2;
        public RecycleImageView thumb2;
        public CheckBox select2;

        public View container3;
        public View hideView3;
        public RecycleImageView thumb3;
        public CheckBox select3;
    }

    /**
     * Returns a new list, in display order, of photos whose flag is set; the list itself is
     * separate from mData, but the PhotoInfo objects are shared with it.
     */
    public ArrayList<PhotoInfo> getSelectedData() {
        ArrayList<PhotoInfo> picks = new ArrayList<>();
        picks.clear();
        for (PhotoInfo picture : mData) {
            if (picture.selected) {
                picks.add(picture);
            }
        }
        return picks;
    }

    /**
     * Clears every selected flag without refreshing the view; changeDataItem follows it with its
     * own notifyDataSetChanged.
     */
    public void setOnSelected() {
        if (mData == null || mData.size() <= 0)
            return;
        for (PhotoInfo pictureInfo : mData) {
            if (pictureInfo.selected) {
                pictureInfo.selected = false;
            }
        }
    }

    /**
     * Only one listener is held; a later call replaces it, and null stops notifications.
     */
    public void setDataChanged(DataChangedListener dataChanged) {
        this.mDataChanged = dataChanged;
    }

    public DataChangedListener getDataChanged() {
        return mDataChanged;
    }

    public interface DataChangedListener {
        void dataChanged();
    }

}
