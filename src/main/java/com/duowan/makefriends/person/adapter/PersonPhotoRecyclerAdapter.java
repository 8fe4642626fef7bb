/*
 * Feeds a three-column album grid, with one extra footer cell after the photos that shows
 * load-more status. setListAndUpdate keeps infoList and checklist the same length, and each holder
 * indexes both by its bound position. Edit mode is read from the static PhotoAlbumFragment.isEdit
 * on every bind and click. In edit mode, taps flip checklist entries and the static selectedCount.
 * When the list comes to rest on its last item outside edit mode, the scroll listener asks
 * PersonModel for more photos. The next setListAndUpdate then sets the footer text by comparing
 * the new size with the size saved before the request.
 */
package com.duowan.makefriends.person.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.person.PersonAlbumActivity;
import com.duowan.makefriends.person.PersonAlbumDetailActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.AlbumUpdateCallback;
import com.duowan.makefriends.person.fragment.PhotoAlbumFragment;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.ui.utils.DensityUtils;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class PersonPhotoRecyclerAdapter extends RecyclerView.Adapter<PersonPhotoRecyclerAdapter.MyHolder> {

    private static final String TAG = PersonPhotoRecyclerAdapter.class.getSimpleName();

    /**
     * Stays null when the constructor gets another activity type; the load-more request and detail
     * navigation read targetUid from it.
     */
    private PersonAlbumActivity context;
    private List<Boolean> checklist = new ArrayList<>();
    private List<Types.SPhotoInfo> infoList = new ArrayList<>();
    private MyFooterHolder footerHolder;
    public List<Boolean> getChecklist() {
        return checklist;
    }

    public PersonPhotoRecyclerAdapter(FragmentActivity context) {
        if (context instanceof PersonAlbumActivity) {
            this.context = (PersonAlbumActivity) context;
        } else {
            // The activity is closed instead of failing, but the adapter is still built, with a
            // null context.
            context.finish();
        }
    }
    // 上照最后一个Item之后再次加载数量和列表的比较
    private int lastItemCount;
    /**
     * Size of infoList after the latest setListAndUpdate; when it equals lastItemCount, the last
     * load brought no new photos.
     */
    private int CurrentItemCount;
    // 当前选中的相片数量
    public static int selectedCount;
    /**
     * 更新数据同时更新勾选列表的数据
     */
    public void setListAndUpdate(List<Types.SPhotoInfo> infoList) {
        // A null list keeps the current photos but still resets every check mark to unchecked.
        if (infoList != null) {
            this.infoList.clear();
            this.infoList.addAll(infoList);
        }
        checklist.clear();
        for (int i = 0; i < this.infoList.size(); i++) {
            checklist.add(new Boolean(false));
        }
        CurrentItemCount = this.infoList.size();
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // The footer takes the whole row, so it sits below the grid instead of in one cell.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_FOOTER ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
        // 上拉加载更多监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            int lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                // Saved here because the idle state change carries no position. With 9 photos
                // there are 10 items, and coming to rest with position 9 visible meets
                // lastVisibleItem + 1 >= 10.
                lastVisibleItem = manager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当滑到最后一项的时候
                if(newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 >= getItemCount() && !PhotoAlbumFragment.isEdit){
                    // 加载更多
                    VLApplication.instance().getModel(PersonModel.class).sendGetPhotoListReq(context.targetUid, false);
                    // Without a footer, lastItemCount is not refreshed, so the end-of-list check
                    // compares against an older size.
                    if (footerHolder != null) {
                        footerHolder.textView.setText("加载中");
                        lastItemCount = infoList.size(); // 保存一下刷新前的数量
                    }
                }
            }
        });
    }

    private static final int TYPE_FOOTER = -1;
    private static final int TYPE_NORMAL = 0;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ww_item_person_photo, parent, false);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Height is one third of the list's measured width to match the three columns, which
            // relies on the parent having been measured already.
            params.height = parent.getMeasuredWidth()/3;
            view.setLayoutParams(params);
            return new MyHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ww_item_album_loadmore, parent, false);
            footerHolder = new MyFooterHolder(view);
            return footerHolder;
        }
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        if (position + 1 == getItemCount() && holder instanceof MyFooterHolder) {
            MyFooterHolder footerHolder = (MyFooterHolder) holder;
            // Example: if 9 photos are saved before a load and 9 come back, the counts are equal
            // and the end-of-list text shows; if 18 come back, the load-more hint shows again.
            // Before any load, lastItemCount is 0, so a non-empty list shows the hint.
            if (CurrentItemCount == lastItemCount) {
                footerHolder.textView.setText("已经到底了");
            } else {
                footerHolder.textView.setText("上拉加载更多");
            }
        } else {
            holder.data = infoList.get(position);
            holder.position = position;
            if (PhotoAlbumFragment.isEdit) {
                holder.radioButton.setVisibility(View.VISIBLE);
            } else {
                holder.radioButton.setVisibility(View.GONE);
            }

            // 显示当前的勾选状态
            if (position < checklist.size()) {
                if (checklist.get(position)) {
                    holder.radioButton.setChecked(true);
                } else {
                    holder.radioButton.setChecked(false);
                }
            } else {
                // Logged rather than thrown; the check box then keeps whatever state the recycled
                // view had.
                LogFacade.error(TAG, "crash for checklist out of index");
            }

            // Stops any image load still pending on this recycled view, so an earlier photo does
            // not land in it after the new one.
            Image.cancelDisplayTask(holder.imageView);
            Image.loadAlbumThumb(infoList.get(position).url, holder.imageView);
            // 3 * 3列表 各种边距
            if ((position+1) % 3 == 0) {
                // Positions 2, 5, 8 and so on close a row ((position + 1) % 3 == 0), so they get
                // only the 3dp bottom gap; other cells also get a 3dp right gap.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
                params.setMargins(0, 0, 0, DensityUtils.dip2px(holder.imageView.getContext(), 3f));
                holder.imageView.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
                params.setMargins(0, 0, DensityUtils.dip2px(holder.imageView.getContext(), 3f), DensityUtils.dip2px(holder.imageView.getContext(), 3f));
                holder.imageView.setLayoutParams(params);
            }
        }

    }

    @Override
    public int getItemCount() {
        // The footer is added only when there is at least one photo: 9 photos give 10 items, and
        // none give 0.
        return infoList.size() == 0 ? 0 : infoList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_NORMAL;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One grid cell; the footer subclass reuses this type so the adapter can stay typed on
     * MyHolder.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo)
        ImageView imageView;
        @BindView(R.id.photo_select_rb)
        CheckBox radioButton;

        int position;
        Types.SPhotoInfo data;

        public MyHolder(View itemView) {
            super(itemView);
            // Footer layouts contain ww_album_loadmore and lack the photo views that binding
            // requires, so binding is skipped and imageView and radioButton stay null for them.
            if (itemView.findViewById(R.id.ww_album_loadmore) == null)
                ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.iv_photo, R.id.photo_select_rb})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_photo:
                    if (PhotoAlbumFragment.isEdit) {
                        // A tap on the photo toggles the check box by hand and keeps checklist and
                        // selectedCount in step.
                        if (radioButton.isChecked()) {
                            radioButton.setChecked(false);
                            checklist.set(position, false);
                            selectedCount--;
                        } else {
                            radioButton.setChecked(true);
                            checklist.set(position, true);
                            selectedCount++;
                        }
                    } else {
                        // Outside edit mode, either view opens the detail screen for the whole
                        // list at this position.
                        PersonAlbumDetailActivity.navigateFrom(context, infoList, context.targetUid, position, true);
                    }
                    break;
                case R.id.photo_select_rb:
                    if (PhotoAlbumFragment.isEdit) {
                        // The check box has already toggled itself before this click, so its new
                        // state is recorded as it is.
                        if (radioButton.isChecked()) {
                            checklist.set(position, true);
                            selectedCount++;
                        } else {
                            checklist.set(position, false);
                            selectedCount--;
                        }
                    } else {
                        PersonAlbumDetailActivity.navigateFrom(context, infoList, context.targetUid, position, true);
                    }
                    break;
            }

            if (PhotoAlbumFragment.isEdit) {
                NotificationCenter.INSTANCE.getObserver(AlbumUpdateCallback.class).updateSelectedCount(selectedCount);// 通知界面显示选中相片数量
            }

            // Recounts the flags only to log whether the static selectedCount still matches
            // checklist.
            int checkedCount = 0;
            for (int i=0; i<checklist.size(); i++) {
                if (checklist.get(i)) {
                    checkedCount++;
                }
            }
            LogFacade.debug(this , String.format("checked size:%d   compare with selectedcount: %d %b", checkedCount, selectedCount, checkedCount==selectedCount));

        }
    }

    private class MyFooterHolder extends MyHolder {

        TextView textView;

        public MyFooterHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.ww_album_loadmore);
        }
    }

}
