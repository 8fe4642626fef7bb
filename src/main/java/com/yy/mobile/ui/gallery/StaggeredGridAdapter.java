/*
 * Feeds photo entries into a staggered grid, building each cell from a recycled or newly inflated
 * layout. The list is replaced by changeDataItem or extended by addDataItem, and both call
 * notifyDataSetChanged so the grid redraws. getView sizes the thumbnail from the photo's aspect
 * ratio and the grid's column width, then starts the image load and formats the comment count.
 * When the constructor flag is set, getView also fills in the author row and attaches its click
 * handler.
 */
package com.yy.mobile.ui.gallery;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.extras_view.DynamicHeightImageView;
import com.handmark.pulltorefresh.library.extras_view.StaggeredGridView;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.List;

public class StaggeredGridAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<PhotoInfo> mInfos;
    private boolean isShowInfo;
    /**
     * May be null; getView then gives every thumbnail the fixed fallback height.
     */
    private StaggeredGridView staggeredGridView;

    public StaggeredGridAdapter(Context context,StaggeredGridView staggeredGridView, boolean isShowInfo) {
        this.mContext = context;
        this.mInfos = new ArrayList<PhotoInfo>();
        this.staggeredGridView = staggeredGridView;
        this.isShowInfo = isShowInfo;
    }

    /**
     * Appends to the current list; a null argument adds nothing but still triggers a redraw.
     */
    public void addDataItem(List<PhotoInfo> infos) {
        if (infos != null) {
            mInfos.addAll(infos);
        }
        notifyDataSetChanged();
    }
    /**
     * Returns the adapter's own list, so edits made through it change what the grid shows, but the
     * grid is not redrawn until notifyDataSetChanged is called.
     */
    public ArrayList<PhotoInfo> getData() {
        return mInfos;
    }
    /**
     * Clears first, so a null argument leaves the grid empty.
     */
    public void changeDataItem(List<PhotoInfo> infos) {
        mInfos.clear();
        if (infos != null) {
            mInfos.addAll(infos);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mInfos != null ? mInfos.size() : 0;
    }

    @Override
    public PhotoInfo getItem(int position) {
        // An out-of-range position throws from ArrayList.get rather than returning null.
        return mInfos != null ? mInfos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PhotoInfo photoInfo = mInfos.get(position);
        ViewHolder holder;
        // The holder stored as the view's tag lets recycled cells skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_photo_staggeredgrid_item, null);
            holder = new ViewHolder();
            holder.thumb = (DynamicHeightImageView) convertView.findViewById(R.id.thumb1);
            holder.mDanmuNum = (TextView) convertView.findViewById(R.id.stagger_danmu_num);
            holder.infoLinearLayout = (RelativeLayout) convertView.findViewById(R.id.item_gallery_image_info);
            holder.userImage = (CircleImageView) convertView.findViewById(R.id.gallery_item_user_image);
            holder.userNameTv = (TextView) convertView.findViewById(R.id.gallery_item_username_tv);
            holder.timeTv = (TextView) convertView.findViewById(R.id.gallery_item_time_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Logger.debug(mContext, "photoIndfo.photos.get(0).width " + photoInfo.width + " photoIndfo.photos.get(0).height " + photoInfo.height);

        // All three values must be nonzero, since width, height and column width each act as a
        // divisor or ratio term. For example, a 400x800 photo gives a ratio of 0.5, and a 300 px
        // column then yields 600 px before clamping.
        if(photoInfo.width != 0 && staggeredGridView != null && staggeredGridView.getColumnWidth() != 0 && photoInfo.height != 0) {
            double widthAndHeightRatio = photoInfo.width / (float)photoInfo.height;
            double height = staggeredGridView.getColumnWidth() / widthAndHeightRatio;
            // keep the thumbnail height between 105dp and 269dp
            if(height > (int) ResolutionUtils.convertDpToPixel(269, mContext)){
                height = (int) ResolutionUtils.convertDpToPixel(269, mContext);
            }else if(height < (int) ResolutionUtils.convertDpToPixel(105, mContext)){
                height = (int) ResolutionUtils.convertDpToPixel(105, mContext);
            }
            RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
            holder.thumb.setLayoutParams(imageViewParams);
        }else {
            // Photos without usable dimensions, or a grid without a measured column width, get a
            // fixed 180dp height.
            Logger.debug(mContext, "ResolutionUtils.convertDpToPixel(20, mContext) " + ResolutionUtils.convertDpToPixel(180, mContext));
            RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ResolutionUtils.convertDpToPixel(180, mContext));
            holder.thumb.setLayoutParams(imageViewParams);
        }
        Logger.debug(mContext, "photoIndfo.photos.get(0).thumbsUrl " + photoInfo.thumbsUrl + " ImageManager.isGif(photoInfo.photoUrl) " + ImageLoader.isGif(photoInfo.photoUrl));
        // GIF entries load thumbsUrl instead of photoUrl. Both branches first paint the loading
        // color so a recycled cell doesn't keep showing its previous image while the new one
        // loads.
        if (ImageLoader.isGif(photoInfo.photoUrl)) {
            holder.thumb.setImageResource(R.color.gallery_loading_list);
            ImageLoader.loadImage(photoInfo.thumbsUrl, holder.thumb, ImageOptions.defaultOptions(), R.drawable.default_stagger, R.drawable.default_stagger);
        } else {
            holder.thumb.setImageResource(R.color.gallery_loading_list);
            ImageLoader.loadImage(photoInfo.photoUrl, holder.thumb, ImageOptions.defaultOptions(), R.drawable.default_stagger, R.drawable.default_stagger);
        }

        // Counts of 10000 and up are shortened by wrapShowData; smaller counts are shown as plain
        // digits.
        if(photoInfo.commentNum > 9999){
            holder.mDanmuNum.setText(wrapShowData((int) photoInfo.commentNum));
        }else {
            holder.mDanmuNum.setText("" + photoInfo.commentNum);
        }

        Logger.debug(mContext, "holder.thumb.getLayoutParams().width " + holder.thumb.getLayoutParams().width + " holder.thumb.getLayoutParams().height " + holder.thumb.getLayoutParams().height);

        // Visibility is set in both branches because a recycled cell may carry the other state
        // from an earlier row.
        if(isShowInfo){
            holder.infoLinearLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(photoInfo.photoAuthorName)) {
                holder.userNameTv.setText(photoInfo.photoAuthorName);
            } else {
                // Blank values still overwrite the text so a recycled cell doesn't show the
                // previous author.
                holder.userNameTv.setText("");
            }
            if (!TextUtils.isEmpty(photoInfo.createTime)) {
                holder.timeTv.setText(photoInfo.createTime);
            } else {
                holder.timeTv.setText("");
            }
            FaceHelper.loadFace(photoInfo.photoAuthorLogo, -1, FaceHelperFactory.FaceType.FriendFace, holder.userImage, ImageOptions.defaultOptions(), R.drawable.default_portrait);
            // A new listener is attached on each bind, capturing this row's photoInfo.
            holder.infoLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(),"1003","0004");

                    // Only isAnchor values 1 and 0 navigate; any other value only sends the
                    // statistic event.
                    if(photoInfo.isAnchor == 1){
                        NavigationUtils.toUserInfo(mContext,photoInfo.photoAnchorId);
                    }else if(photoInfo.isAnchor == 0){
                        NavigationUtils.toPersonPage(mContext,photoInfo.photoAnchorId,3);
                    }
                }
            });
        }else {
            holder.infoLinearLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    // shows counts of ten thousand or more in units of ten thousand with one decimal
    private String wrapShowData(int num){
        String str = "" + num;
        // Example: 12345 becomes 1.2345, times 10 is 12.345, rounded to 12, divided by 10 gives
        // "1.2".
        if(num/10000.0 >= 1){
            str = "" + (double) Math.round(num/10000.0 * 10)/10;
            // For 20000 the double prints as "2.0". Stripping one trailing zero gives "2.", and
            // stripping the dot gives "2", so whole values lose their decimal part.
            if(str.indexOf(".")>0){
                str = str.replaceAll("[0]$","");
                str = str.replaceAll("[.]$","");
            }

            // The unit suffix is added only in the shortened branch; smaller numbers return
            // unchanged.
            str = str + "万";
        }
        return str;
    }

    /**
     * Caches the child views of one grid cell; getView fills it once per inflation and reuses it
     * through the view's tag.
     */
    static class ViewHolder {
        DynamicHeightImageView thumb;
        TextView mDanmuNum;
        RelativeLayout infoLinearLayout;
        CircleImageView userImage;
        TextView userNameTv;
        TextView timeTv;
    }
}
