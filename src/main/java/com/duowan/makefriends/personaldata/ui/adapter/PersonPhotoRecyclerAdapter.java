/*
 * Shows a three-column grid of user photos with a trailing load-more footer, in two modes. In mode
 * 0 a photo tap goes to a click listener; in mode 1 each photo shows a checkbox and a tap toggles
 * it. setPhotos replaces the list and resets checkedStates to one false entry per photo;
 * getSelectedPaths and countChecked read that list by adapter position. Bound holders are kept in
 * boundHolders so that setLoadStatus(0) can reload their images. Detaching a view removes its
 * holder from that set.
 */
package com.duowan.makefriends.personaldata.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.personaldata.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PersonPhotoRecyclerAdapter extends RecyclerView.Adapter {

    private static final String TAG = "PersonPhotoRecyclerAdapter";
    private int mode; // 0 查看模式, 1,编辑模式
    private OnViewModeClick viewModeClickListener; // 查看模式下的 点击事件
    private OnEditModeCheckChange editModeCheckListener; //编辑模式下的 勾选变化
    private OnItemsSizeChange itemsSizeListener;   // 有照片数量变化
    private List<YyfriendsWwuserinfo.PhotoInfo> photos = new ArrayList<>();
    /**
     * Holders whose views are currently attached. bindHolder adds to this set and recycleHolder
     * removes from it, and setLoadStatus walks it.
     */
    private Set<MyHolder> boundHolders = new HashSet<>();
    private int loadStatus = -1; // -1 绑定时加载图片, 0 重新加载已绑定项的图片

    /**
     * One entry per photo, in the same order as photos. setPhotos rebuilds it and the checkbox
     * listener writes to it by position.
     */
    private List<Boolean> checkedStates = new ArrayList<>();

    /**
     * The most recently created footer holder, kept so the scroll listener can change its text.
     */
    private MyFooterHolder footerHolder;

    public void setViewModeClickListener(OnViewModeClick viewModeClickListener) {
        this.viewModeClickListener = viewModeClickListener;
    }

    public void setEditModeCheckListener(OnEditModeCheckChange editModeCheckListener) {
        this.editModeCheckListener = editModeCheckListener;
    }

    public void setItemsSizeListener(OnItemsSizeChange itemsSizeListener) {
        this.itemsSizeListener = itemsSizeListener;
    }

    /**
     * With 0, reloads every attached holder from the portraitUrl saved at bind time. With -1, only
     * the flag changes, and later binds load images again. Each failure is logged per holder, so
     * one bad image does not stop the rest.
     */
    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
        if (this.loadStatus == 0) {
            for (MyHolder holder : boundHolders) {
                try {
                    Images.with(holder.imageView).loadPortrait(holder.portraitUrl).into(holder.imageView);
                } catch (Exception e) {
                    SLog.e(TAG, "setRecyclerViewStatue load error %s", e.getMessage());
                }
            }
        }
    }

    /**
     * A null list keeps the current photos but still resets all checks and refreshes the grid.
     */
    public void setPhotos(List<YyfriendsWwuserinfo.PhotoInfo> photos) {
        if (photos != null) {
            this.photos.clear();
            this.photos.addAll(photos);
        }
        // Clearing and refilling keeps checkedStates the same size as photos. For example, 4
        // photos give 4 false entries.
        checkedStates.clear();
        for (int i = 0 ; i < this.photos.size(); i++) {
            checkedStates.add(false);
        }
        int newitemssize = this.photos.size();
        notifyDataSetChanged();
        if (itemsSizeListener != null) {
            // The listener receives the photo count, not the item count, so the footer is
            // excluded.
            itemsSizeListener.onSizeChange(FP.size(this.photos));
        }
    }

    /**
     * Setting a mode always turns image loading on bind back on. Switching to mode 0 also clears
     * every check before the refresh.
     */
    public void setMode(int mode) {
        this.mode = mode;
        this.loadStatus = -1; //每次变化后 初始化为 -1
        if (mode == 0) {
            clearChecked();
        }

        notifyDataSetChanged();
    }

    private void clearChecked() {
        for (int i =0; i < checkedStates.size(); i++) {
            checkedStates.set(i, false);
        }
    }

    /**
     * Returns the description of each checked photo in list order, not its url. It reads
     * checkedStates by the same index as photos, so the two lists must stay the same size.
     */
    public List<String> getSelectedPaths() {
        List<String> mcheckedPaths = new ArrayList<>();
        int size = photos.size();
        for (int i = 0; i < size; i++) {
            if (checkedStates.get(i)) {
                mcheckedPaths.add(photos.get(i).getDescription());
            }
        }
        return mcheckedPaths;
    }

    /**
     * Counts the true entries in checkedStates; the checkbox listener reports this count to the
     * edit-mode listener.
     */
    private int countChecked() {
        int count = 0;
        for (Boolean isChecked : checkedStates) {
            if (isChecked) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Every holder this adapter creates is a MyHolder, including the footer, so this cast holds.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        MyHolder myHolder = (MyHolder) holder;
        recycleHolder(myHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MyHolder holder1 = (MyHolder) holder;
        bindHolder(holder1, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {

                    return getItemViewType(position) == -1 ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }

        // When scrolling stops and the condition below holds, only the footer text is changed to
        // the loading label; no data request is made in this adapter.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisible;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisible + 1 >= getItemCount() && footerHolder != null ) {

                    footerHolder.loadMoreText.setText("加载中");
                }

            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view type comes from getItemViewType, so it is 0 for a photo and -1 for the footer.
        return createHolder(parent, viewType);
    }

    /**
     * Calls the base detach method directly, because onViewDetachedFromWindow in this class is
     * overridden to come here.
     */
    public void recycleHolder(@NonNull MyHolder holder) {
        boundHolders.remove(holder);
        super.onViewDetachedFromWindow(holder);
    }

    public MyHolder createHolder(ViewGroup parent, int viewType) {
        // Photo cells are made square by tying the height to a third of the parent width. For
        // example, a parent measured 1080 px wide gives cells 360 px high.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pd_item_person_photo, parent, false);
            // 根据父控件的宽度确定item的大小
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = parent.getMeasuredWidth() / 3;
            view.setLayoutParams(params);
            return new MyHolder(view);
        } else {

            // Any view type other than 0 builds a footer and remembers it in footerHolder.
            this.footerHolder = new MyFooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pd_item_album_loadmore, parent, false));
            return footerHolder;
        }
    }

    public void bindHolder( @NonNull final MyHolder holder, final int position) {

        // The footer sits at the last position and has no photo, so it is not bound or tracked.
        if (position + 1 == getItemCount() && holder instanceof MyFooterHolder) {
            return;
        }
        boundHolders.add(holder);
        // The holder keeps the photo and position of its latest bind.
        holder.photoInfo = photos.get(position);
        holder.position = position;

        if (mode == 1) {
            holder.radioButton.setVisibility(View.VISIBLE);
            // In edit mode the checkbox writes its state into checkedStates at this bind's
            // position and reports the new checked count.
            holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkedStates.set(position, isChecked);
                    if (editModeCheckListener != null) {
                        editModeCheckListener.onChanged(countChecked());
                    }
                }
            });
        } else {
            holder.radioButton.setVisibility(View.GONE);
        }

        // setChecked runs after the listener is installed. When it changes the box, the listener
        // writes the stored value back and reports the count.
        if (position < checkedStates.size()) {

            if (checkedStates.get(position)) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }

        } else {
            SLog.e(TAG, "crash for checklist out of index");
        }

        // Images load on bind only while loadStatus is -1. With 0, setLoadStatus drives the reload
        // instead.
        if (loadStatus == -1) {
            try {
                Images.with(holder.imageView).loadPortrait(photos.get(position).getUrl()).into(holder.imageView);
            } catch (Exception e) {
                SLog.e(TAG, "onBindViewHolder load image error %s", e.getMessage());
            }
        }

        // Saved so setLoadStatus(0) can reload this holder later without reading photos again.
        holder.portraitUrl = photos.get(position).getUrl();

        // Replaces the debounced listener installed during ButterKnife binding. In edit mode a tap
        // toggles the checkbox, which also runs its check listener; in view mode the position goes
        // to viewModeClickListener.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 1) {
                    holder.radioButton.setChecked(!holder.radioButton.isChecked());
                } else {
                    SLog.info(TAG, "holder.imageView.setOnClickListener");
                    if (viewModeClickListener != null) {
                        viewModeClickListener.onClick(position);
                    }
                }
            }
        });

        // 设置item 的 横向间距
        if ((position+1)%3 == 0) {
            // The third cell of each row (positions 2, 5, 8 and so on) gets only a bottom gap.
            // Other cells also get a right gap, so there are 3 dp gaps between columns and none at
            // the right edge.
            RelativeLayout.LayoutParams imageLp = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
            imageLp.setMargins(0, 0, 0, DimensionUtil.dipToPx(holder.imageView.getContext(), 3.0F));
            holder.imageView.setLayoutParams(imageLp);
        } else {
            RelativeLayout.LayoutParams imageLp = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
            imageLp.setMargins(0, 0, DimensionUtil.dipToPx(holder.imageView.getContext(), 3.0F), DimensionUtil.dipToPx(holder.imageView.getContext(), 3.0F));
            holder.imageView.setLayoutParams(imageLp);
        }
    }
    
    @Override
    public int getItemCount() {
        // One extra item for the footer, except when there are no photos. For example, 5 photos
        // give 6 items and 0 photos give 0.
        return photos.size() == 0 ? 0 : photos.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The last position is the footer (-1) and every other position is a photo (0); the span
     * lookup also relies on these values.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一项为加载更多的 footer
        return (position + 1 == getItemCount()) ? -1 : 0;
    }

    /**
     * Holder for one photo cell. The footer subclass reuses it without the photo bindings.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        YyfriendsWwuserinfo.PhotoInfo photoInfo;
        String portraitUrl;

        @BindView(R.id.iv_photo)
        ImageView imageView;
        @BindView(R.id.photo_select_rb)
        CheckBox radioButton;

        int position;

        public MyHolder(View itemView) {
            super(itemView);
            // The footer layout contains ww_album_loadmore, so ButterKnife binding is skipped for
            // it. Its imageView and radioButton stay null.
            if (itemView.findViewById(R.id.ww_album_loadmore) == null) {

                ButterKnife.bind(this, itemView);
            }
        }

        @OnClick({R.id.iv_photo, R.id.photo_select_rb})
        public void onClick(View v) {

        }

    }

    /**
     * Footer holder whose only view is the load-more text.
     */
    private class MyFooterHolder extends MyHolder {

        TextView loadMoreText;

        public MyFooterHolder(View itemView) {
            super(itemView);
            loadMoreText = (TextView) itemView.findViewById(R.id.ww_album_loadmore);
        }
    }

    public interface OnViewModeClick {
        void onClick(int pos);
    }

    public interface OnEditModeCheckChange{
        void onChanged(int checkedSize);
    }

    public interface OnItemsSizeChange {
        void onSizeChange(int size);
    }
}
