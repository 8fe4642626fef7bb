/*
 * Backs a list of an anchor's works that mixes replay entries and short-video entries, both typed
 * as AnchorWorkInfo. Callers replace, append to or clear the list through setData, addData and
 * clearData, and each change notifies observers. getView inflates or recycles a row holding a
 * VideoViewHolder tag and fills it according to the entry's runtime type. The thumbnail's height
 * follows each entry's heightRatio.
 */
package com.yy.mobile.ui.profile.anchor;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.extras_view.DynamicHeightImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.utils.FontUtils;
import com.yy.mobile.util.CollectionUtils;
import com.garvato.core.profile.AnchorWorksReplayItem;
import com.garvato.core.profile.AnchorWorksShortVideoItem;
import com.garvato.core.profile.AnchorWorkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播视频列表adapter
 */
public class AnchorWorksAdapter extends BaseAdapter {

    private Activity mContext;
    /**
     * getData and getBeanList hand out this same list, so changes callers make to it show up in
     * the adapter.
     */
    private List<AnchorWorkInfo> worksList = new ArrayList<>();

    public AnchorWorksAdapter(Activity context) {
        mContext = context;
    }

    /**
     * Replaces the content. Null or empty input leaves an empty list and still notifies.
     */
    public void setData(List<AnchorWorkInfo> data) {
        worksList.clear();
        if (!CollectionUtils.isEmpty(data)) {
            worksList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends. A null or empty batch changes nothing and sends no notification.
     */
    public void addData(List<AnchorWorkInfo> data) {
        if (!CollectionUtils.isEmpty(data)) {
            worksList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        worksList.clear();
        notifyDataSetChanged();
    }

    /**
     * Loads the typeface from assets on every call, and initViewHolder calls it once per inflated
     * row.
     */
    private void setFontTypeForPeople(TextView people) {
        Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/DINMittelschrift_Alternate.otf");
        FontUtils.setFontType(people, font);
    }

    public List<AnchorWorkInfo> getData() {
        return worksList;
    }

    public List<AnchorWorkInfo> getBeanList() {
        return worksList;
    }

    @Override
    public int getCount() {
        return worksList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (worksList.size() <= 0) {
            return view;
        }
        AnchorWorkInfo anchorWorkInfo = worksList.get(position);
        view = convertView;
        // New rows are inflated with their holder already set as the tag, so recycled and new
        // views are read the same way.
        if (view == null) {
            view = initViewHolder();
        }
        VideoViewHolder viewHolder = (VideoViewHolder) view.getTag();

        // Replay entries show the snapshot thumbnail and no left label. The right label depends on
        // vrFlag "1", and the count is the view count.
        if (anchorWorkInfo instanceof AnchorWorksReplayItem) {
            AnchorWorksReplayItem anchorWorksReplayItem = (AnchorWorksReplayItem)anchorWorkInfo;
            ImageLoader.displayImage(viewHolder.videoPic,anchorWorksReplayItem.snapshotUrl,R.drawable.shenqu_stagger_gray_bg);
            viewHolder.video_label_left.setVisibility(View.GONE);
            if(anchorWorksReplayItem.vrFlag.equals("1")){
                viewHolder.video_label_right.setText("VR回放");
            }else {
                viewHolder.video_label_right.setText("回放");
            }
            viewHolder.video_like_counts.setText(String.valueOf(anchorWorksReplayItem.viewCount));
            viewHolder.title_info.setText(anchorWorksReplayItem.title);
        } else if (anchorWorkInfo instanceof AnchorWorksShortVideoItem) {
            AnchorWorksShortVideoItem anchorWorksShortVideoItem = (AnchorWorksShortVideoItem)anchorWorkInfo;
            ImageLoader.displayImage(viewHolder.videoPic,anchorWorksShortVideoItem.coverUrl,R.drawable.shenqu_stagger_gray_bg);
            // For short videos, type "1" shows the shenqu label with the song title. Type "2"
            // shows the short-video label with the video title, plus the left label for labelType
            // "1" or "2".
            if (anchorWorksShortVideoItem.type.equals("1")) {
                viewHolder.video_label_left.setVisibility(View.GONE);
                viewHolder.video_label_right.setText("神曲");
                viewHolder.title_info.setText(anchorWorksShortVideoItem.songTitle);
            }else if (anchorWorksShortVideoItem.type.equals("2")){
                if (anchorWorksShortVideoItem.labelType.equals("1")
                        || anchorWorksShortVideoItem.labelType.equals("2")){
                    viewHolder.video_label_left.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.video_label_left.setVisibility(View.GONE);
                }
                viewHolder.video_label_right.setText("小视频");
                viewHolder.title_info.setText(anchorWorksShortVideoItem.videoTitle);
            }else {
                viewHolder.video_label_left.setVisibility(View.GONE);
            }
            // likeCount is applied directly as the text.
            viewHolder.video_like_counts.setText(anchorWorksShortVideoItem.likeCount);
        }

        // Applied to every entry, so the thumbnail scales by that item's own ratio.
        viewHolder.videoPic.setHeightRatio(anchorWorkInfo.heightRatio);

        return view;
    }

    /**
     * Inflates one row, binds its views into a holder stored as the view's tag, and applies the
     * count font.
     */
    private View initViewHolder() {
        View view = View.inflate(mContext, R.layout.anchor_works_item_view, null);
        VideoViewHolder viewholder = new VideoViewHolder();
        viewholder.videoPic = (DynamicHeightImageView) view.findViewById(R.id.videoPic);
        viewholder.video_label_left = (ImageView) view.findViewById(R.id.video_label_left);
        viewholder.video_label_right = (TextView) view.findViewById(R.id.video_label_right);
        viewholder.video_like_counts= (TextView) view.findViewById(R.id.video_like_counts);
        setFontTypeForPeople(viewholder.video_like_counts);
        viewholder.title_info = (TextView) view.findViewById(R.id.title_info);
        view.setTag(viewholder);
        return view;
    }

    private class VideoViewHolder {
        /**
         * 标签
         */
        private ImageView video_label_left;
        private TextView video_label_right;
        /**
         * 人数
         */
        private TextView video_like_counts;
        /**
         * 视频缩略图
         */
        private DynamicHeightImageView videoPic;
        /**
         * 标题
         */
        private TextView title_info;
    }

}
