/*
 * Feeds a small photo grid on a profile page. setData loads the photos and turns the fourth slot
 * into an "add" tile for one's own profile or a "+N more" tile for others, or appends a blank add
 * tile when the owner has fewer than four photos. Two view types map to AddViewHolder and
 * ShowViewHolder. Binding wires click handlers that check the network, open gallery screens and
 * report statistics. The size helpers derive grid dimensions from the square column size computed
 * in the constructor.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.DpUtils;
import com.yy.mobile.ui.widget.AutoAdjustLinearlayout;
import com.yy.mobile.ui.widget.AutoAdjustRoundConerImageView;
import com.yy.mobile.ui.widget.BaseListAdapter;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.ResolutionUtils;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.GalleryClient;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseListAdapter {
    /**
     * These spacing constants are plain pixel counts; the helpers below add them without any dp
     * conversion.
     */
    public static final int maxColumnCount = 4;
    public static final int leftSpacing = 10;
    public static final int rightSpacing = 10;
    public static final int UpAndDownMiddleSpacing = 10;
    public static final int LeftAndRightMiddleSpacing = 10;
    /**
     * Set equal to columnHeight in the constructor, so each cell is square.
     */
    public int columnWidth;

    protected Context mContext;

    /**
     * View type values must lie in 0 to getViewTypeCount()-1, which is why they are 0 and 1 with a
     * count of 2.
     */
    protected final int ITEM_TYPE_SHOW = 1;
    protected final int ITEM_TYPE_ADD = 0;
    public List<PhotoInfo> photos = new ArrayList<>();
    private long anchorUid;

    /**
     * Number shown after "+" on the more tile; updated only by a non-empty setData call.
     */
    private int moreSize;
    private boolean isMyself;

    private int mRoundConerRadius;
    private int screenWidth;
    private int columnHeight;

    public GridViewAdapter(Context context, long anchorUid) {
        mContext = context;
        this.anchorUid = anchorUid;
        mRoundConerRadius = DensityUtil.dip2px(mContext, 5);
        // Example at 1080 px width and density 3: 70dp is 210 px, so screenWidth is 870. Then (870
        // - 120) / 4 gives 187 after integer division, and columns are 187 px square.
        screenWidth = ResolutionUtils.getScreenWidth(context) - DensityUtil.dip2px(mContext, 70);
        columnHeight = (screenWidth - DpUtils.dp2px(context, 40)) / 4;
        columnWidth = columnHeight;
    }

    public int getTwoLineGridViewHeight() {
        if (mContext != null) {
            // Two rows plus a 10dp gap; with 187 px columns at density 3 this is 187*2 + 30 = 404
            // px. Without a context it returns 0.
            return columnHeight * 2 + DpUtils.dp2px(mContext, 10);
        } else {
            return 0;
        }
    }

    public int getOneLineGridViewHeight() {
        if (mContext != null) {
            // One row plus 10 raw pixels, for example 187 + 10 = 197.
            return columnHeight + UpAndDownMiddleSpacing;
        } else {
            return 0;
        }
    }

    public int getOneLineGridViewWidth() {
        if (mContext != null) {
            // Four columns each followed by 10 px, for example (187 + 10) * 4 = 788.
            return (columnWidth + LeftAndRightMiddleSpacing) * maxColumnCount;
        }
        return 0;
    }

    public void clearData() {
        photos.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list. The PhotoInfo objects are shared by reference with the caller's
     * list, so the flags set below also change the caller's objects.
     */
    public void setData(int moreSize, boolean isMyself, List<PhotoInfo> photos) {

        if (this.photos == null) {
            this.photos = new ArrayList<>();
        } else {
            this.photos.clear();
        }

        // moreSize and the isMyself field change only when photos are given; an empty call keeps
        // their previous values, while the branch below reads the parameter.
        if (CollectionUtils.size(photos) > 0) {
            this.moreSize = moreSize;
            this.isMyself = isMyself;
            this.photos.addAll(photos);
        }

        if (isMyself) {
            // Owner with fewer than four photos: a blank PhotoInfo is appended as the add tile.
            // For example, 2 photos give 3 cells, the last being the add tile.
            if (this.photos.size() < 4) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.addPhotoFlag = true;
                this.photos.add(photoInfo);
            } else {
                // Owner with four or more photos: the fourth photo itself becomes the add tile,
                // and isRemoveListEnd is cleared so the show-click handler keeps it in the list
                // passed to the gallery.
                PhotoInfo photoInfo = this.photos.get(3);
                photoInfo.addPhotoFlag = true;
                photoInfo.isRemoveListEnd = false;
            }
        } else {
            // For other users the fourth photo becomes the "+moreSize" tile; fewer than four
            // photos get no extra tile.
            if (this.photos.size() >= 4) {
                PhotoInfo photoInfo = this.photos.get(3);
                photoInfo.morePhotoFlag = true;
                photoInfo.isRemoveListEnd = false;
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photos != null ? photos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (photos != null && photos.size() > position) ? photos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        PhotoInfo photoInfo = (PhotoInfo) getItem(position);
        // Cast without a null check: a position past the list makes getItem return null.
        return photoInfo.addPhotoFlag ? ITEM_TYPE_ADD : ITEM_TYPE_SHOW;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public BaseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseListViewHolder holder;

        switch (viewType) {
            case ITEM_TYPE_SHOW:
                holder = new ShowViewHolder(LayoutInflater.from(mContext).inflate(R.layout.person_page_graller_show_item, parent, false));
                break;
            case ITEM_TYPE_ADD:
                holder = new AddViewHolder(LayoutInflater.from(mContext).inflate(R.layout.person_page_graller_add_item, parent, false));
                break;
            default:
                // Unknown types fall back to the show layout so a holder is always returned.
                holder = new ShowViewHolder(LayoutInflater.from(mContext).inflate(R.layout.person_page_graller_show_item, parent, false));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseListViewHolder holder, int position) {
        if (photos.size() > position) {
            final PhotoInfo photoInfo = (PhotoInfo) getItem(position);
            if (holder instanceof ShowViewHolder) {
                ShowViewHolder showViewHolder = (ShowViewHolder) holder;
                if (photoInfo != null) {
                    if (!TextUtils.isEmpty(photoInfo.thumbsUrl)) {
                        ImageLoader.loadImage(photoInfo.thumbsUrl, showViewHolder.imageView, ImageOptions.showItemOptions(), R.drawable.default_portrait, R.drawable.default_portrait);
                        showViewHolder.imageView.setRoundConerRadius(mRoundConerRadius);
                    } else {
                        showViewHolder.imageView.setImageResource(R.drawable.default_portrait);
                    }

                    // Recycled holders may carry an earlier tile's state, so both branches set
                    // desc and size visibility, alpha and the click listener every time.
                    if (photoInfo.morePhotoFlag) {
                        showViewHolder.desc.setVisibility(View.VISIBLE);
                        showViewHolder.desc.setAlpha(0.8f);
                        showViewHolder.size.setVisibility(View.VISIBLE);
                        showViewHolder.size.setText("+" + String.valueOf(moreSize));

                        showViewHolder.clickArea.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NetworkUtils2.isNetworkAvailable(mContext)) {
                                    if (mContext != null && anchorUid > 0) {
                                        CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "52501", "0005");

                                        NavigationUtils.toUserGallery(mContext, anchorUid, false);
                                    }
                                } else {
                                    // Each click handler tests the network first and shows only a
                                    // short toast when it is unavailable.
                                    Toast.makeText(mContext, "网络不可用！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        showViewHolder.desc.setBackgroundColor(Color.WHITE);
                        showViewHolder.desc.setAlpha(1.0f);
                        showViewHolder.desc.setVisibility(View.GONE);
                        showViewHolder.size.setVisibility(View.GONE);
                        showViewHolder.clickArea.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NetworkUtils2.isNetworkAvailable(mContext)) {
                                    if (mContext != null && anchorUid > 0) {
                                        // A copy is passed on, so dropping the trailing item below
                                        // does not change the adapter's list.
                                        ArrayList<PhotoInfo> itemList = new ArrayList<>(photos);
                                        // For an owner with at most four cells, the last cell is
                                        // dropped when its isRemoveListEnd flag is set; a fourth
                                        // photo turned into the add tile had the flag cleared in
                                        // setData and stays.
                                        if (isMyself && itemList.size() <= 4) {
                                            int index = itemList.size() - 1;
                                            if (itemList.get(index).isRemoveListEnd) {
                                                itemList.remove(index);
                                            }
                                        }
                                        NavigationUtils.toGalleryNewPersonPageActivity(mContext, anchorUid, photoInfo.photoAlumId, photoInfo, itemList, 4, 100);

                                        CoreManager.getCore(GalleryClient.class).addGalleryStatics(anchorUid, (int) photoInfo.photoId, 1);

                                        Property property = new Property();
                                        property.putString("key1", String.valueOf(photoInfo.photoId));
                                        CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "52501", "0006", property);
                                    }
                                } else {
                                    Toast.makeText(mContext, "网络不可用！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }
            } else if (holder instanceof AddViewHolder) {
                AddViewHolder addViewHolder = (AddViewHolder) holder;

                if (photoInfo != null && photoInfo.addPhotoFlag) {
                    // A thumbnail means the add tile is a real photo from the fourth slot, drawn
                    // under the add overlay. The blank appended tile has none, so its image is
                    // hidden and its background made transparent.
                    if (!TextUtils.isEmpty(photoInfo.thumbsUrl)) {
                        ImageLoader.loadImage(photoInfo.thumbsUrl, addViewHolder.imageView, ImageOptions.addItemOptions(), R.drawable.default_portrait, R.drawable.default_portrait);
                        addViewHolder.imageView.setRoundConerRadius(mRoundConerRadius);
                        addViewHolder.imageView.setVisibility(View.VISIBLE);
                        addViewHolder.desc.setBackgroundResource(R.drawable.add_grallery_none_corner);
                        addViewHolder.size.setVisibility(View.VISIBLE);
                    } else {
                        addViewHolder.imageView.setVisibility(View.GONE);
                        addViewHolder.desc.setBackgroundColor(Color.TRANSPARENT);
                        addViewHolder.size.setVisibility(View.VISIBLE);
                    }

                    addViewHolder.clickArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtils2.isNetworkAvailable(mContext)) {
                                // Clicks do nothing unless anchorUid is positive, matching the
                                // show-tile handlers.
                                if (mContext != null && anchorUid > 0) {
                                    NavigationUtils.toUserGallery(mContext, anchorUid, false);
                                    CoreManager.getCore(GalleryClient.class).addGalleryStatics(anchorUid, (int) photoInfo.photoId, 1);
                                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50207", "0004");
                                }
                            } else {
                                Toast.makeText(mContext, "网络不可用！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }


    }


    /**
     * Holder for the add tile; desc is a different widget type here than in ShowViewHolder, though
     * both come from R.id.desc in their own layouts.
     */
    public class AddViewHolder extends BaseListViewHolder {

        public ImageView size;
        public AutoAdjustRoundConerImageView imageView;
        private AutoAdjustLinearlayout desc;

        public AddViewHolder(View itemView) {
            super(itemView);
            this.imageView = (AutoAdjustRoundConerImageView) itemView.findViewById(R.id.image);
            this.desc = (AutoAdjustLinearlayout) itemView.findViewById(R.id.desc);
            this.size = (ImageView) itemView.findViewById(R.id.size);
        }

    }

    /**
     * Holder for a photo tile; size is a TextView here because it shows the "+N" count.
     */
    public class ShowViewHolder extends BaseListViewHolder {

        public TextView size;
        public LinearLayout desc;
        public AutoAdjustRoundConerImageView imageView;

        public ShowViewHolder(View itemView) {
            super(itemView);
            this.imageView = (AutoAdjustRoundConerImageView) itemView.findViewById(R.id.image);
            this.desc = (LinearLayout) itemView.findViewById(R.id.desc);
            this.size = (TextView) itemView.findViewById(R.id.size);
        }
    }

}
