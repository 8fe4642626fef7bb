/*
 * Feeds a looping ViewPager with room cards. updateRooms copies the room list, stores the PK map
 * and calls notifyDataSetChanged, and because getItemPosition returns POSITION_NONE every page is
 * rebuilt. InfinitePagerAdapter maps each pager position to a room index. getRealView inflates a
 * card view or reuses one whose holder sits in the view tag, then bindHolder fills it from rooms,
 * pkInfos and bgImageUrl. The fragment supplies the lifecycle for owner lookups, the scope for
 * image loads and the host page for joining a room on click.
 */
package com.duowan.makefriends.xunhuan.roomlist.adapter;

import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi;
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo;
import com.duowan.makefriends.common.provider.xunhuan.data.RoomLabel;
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomLabelType;
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.xunhuan.R;
import com.duowan.makefriends.xunhuan.data.PKRunningInfo;
import com.duowan.makefriends.xunhuan.roomlist.data.RoomTagData;
import com.duowan.makefriends.xunhuan.roomlist.holder.RoomTagHolder;
import com.duowan.makefriends.xunhuan.statics.XhStatics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThreeHourItemAdapter extends InfinitePagerAdapter {
    /**
     * Host fragment: lifecycle owner for the one-shot owner lookup, scope for image loads, and the
     * page passed to joinRoom, which casts it to BaseSupportFragment.
     */
    private Fragment fragment;
    /**
     * Own copy of the rooms; updateRooms replaces its contents rather than keeping the caller's
     * list.
     */
    private List<RoomInfo> rooms = new ArrayList<>();
    /**
     * PK state keyed by room ssid; updateRooms stores the caller's map as given, and it may be
     * null, which bindHolder checks.
     */
    private Map<Long, PKRunningInfo> pkInfos = new HashMap<>();
    private String bgImageUrl;
    /**
     * Holds only the tag adapter of the most recently inflated card; binding reads each card's own
     * adapter from its RecyclerView instead.
     */
    @Nullable
    private BaseRecyclerAdapter tagAdapter;

    public ThreeHourItemAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // With no rooms the parent's formula would compute 400 % 0 and throw ArithmeticException,
        // so an empty list gives zero pages.
        if (rooms.size() == 0) return 0;
        return super.getCount();
    }

    @Override
    public float getPageWidth(int position) {
        // Each page fills 90% of the pager width, leaving part of the next card in view.
        return 0.9f;
    }

    @Override
    public int getRealCount() {
        return rooms.size();
    }

    @Override
    public int getRealPosition(int position) {

        // Same guard as getCount, because the parent takes a modulo by getRealCount(). With 3
        // rooms (401 pages) the parent maps position 0 to room 2, position 1 to room 0, position 5
        // to room 1 and the last position, 400, to room 0.
        if (rooms.size() == 0) return position;
        return super.getRealPosition(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Makes ViewPager drop and recreate every page on notifyDataSetChanged, so refreshed rooms
        // are rebound even when the page count stays the same.
        return POSITION_NONE;
    }

    @Override
    public View getRealView(int position, View view, ViewGroup container) {
        ThreeHourViewHolder holder;
        // A null view means a fresh card: inflate it, cache its child views in a holder kept in
        // the tag, and give its tag list a horizontal layout.
        if (view == null) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.xh_item_main_hot_tab_three_hour_list, container, false);
            holder = new ThreeHourViewHolder();
            holder.pkIcon = view.findViewById(R.id.ivPking);
            holder.avatar = view.findViewById(R.id.mainSmallRoomImage);
            holder.lockIcon = view.findViewById(R.id.mainSmallRoomLock);
            holder.nameText = view.findViewById(R.id.mainSmallRoomName);
            holder.onlineCountText = view.findViewById(R.id.mainSmallRoomOnlineCount);
            holder.tagList = view.findViewById(R.id.mainSmallRoomTag);
            holder.threeHourIcon = view.findViewById(R.id.iv_three_hour);
            holder.tagList.setLayoutManager(new LinearLayoutManager(container.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The tag adapter is built only when the fragment has a context. If building it fails,
            // the error is logged and the card has no tag adapter, which bindHolder tolerates by
            // null-checking.
            if (fragment.getContext() != null) {
                try {
                    tagAdapter = new BaseRecyclerAdapter(fragment);
                    tagAdapter.registerHolder(RoomTagHolder.class, RoomTagHolder.Companion.getLayoutId());
                    holder.tagList.setAdapter(tagAdapter);
                } catch (Exception e) {
                    SLog.error("ThreeHourItemAdapter", "adapter error", e);
                }
            }
            view.setTag(holder);
        } else {
            holder = (ThreeHourViewHolder) view.getTag();
        }

        bindHolder(holder, view, position);

        return view;
    }

    private void bindHolder(ThreeHourViewHolder holder, View view, int position) {
        final RoomInfo info = rooms.get(position);
        // Reset first so a reused card does not keep the previous room's portrait while the owner
        // lookup is pending.
        holder.avatar.setImageResource(R.drawable.default_portrait);
        if(info == null) {
            return;
        }

        String nameText = info.getName();
        holder.nameText.setText(nameText);
        String onlineCountText = String.valueOf(info.getUserCount());
        // Counts above 999 are capped, e.g. 1234 shows as "999+".
        if (info.getUserCount() > 999) {
            onlineCountText = "999+";
        }
        holder.onlineCountText.setText(onlineCountText);
        if (info.isLocked()) {
            holder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the lock's space in the layout.
            holder.lockIcon.setVisibility(View.INVISIBLE);
        }

        UserInfo userInfo = Transfer.getImpl(IPersonal.class).getUserInfo(info.getOwnerInfo().getUid()).getValue();
        // With no cached owner info yet, this observes the owner's LiveData under the fragment's
        // lifecycle and loads the portrait on the first update. It then removes the observer, so
        // it fires once even if that update is null.
        if (userInfo == null) {
            SafeLiveData<UserInfo> liveData = Transfer.getImpl(IPersonal.class).getUserInfo(info.getOwnerInfo().getUid());
            ImageView avatar = holder.avatar;
            liveData.observe(fragment, new Observer() {
                @Override
                public void onChanged(@Nullable Object userInfo) {
                    handleUserInfo((UserInfo) userInfo);
                }

                public void handleUserInfo(@Nullable UserInfo userInfo) {
                    if (userInfo != null && fragment != null) {
                        Images.with(fragment).load(userInfo.portrait).into(avatar);
                    }
                    liveData.removeObserver(this);
                }

            });
        } else {
            Images.with(fragment).load(userInfo.portrait).into(holder.avatar);
        }
        //三小时图标使用返回的图片
        if(!FP.empty(bgImageUrl)) {
            // When bgImageUrl is empty the icon keeps whatever it already shows.
            Images.with(fragment).load(bgImageUrl).into(holder.threeHourIcon);
        }
        PKRunningInfo pkInfo = null;
        if (pkInfos == null) {
            pkInfo = null;
        } else {
            pkInfo = pkInfos.get(info.getKey().getSsid());
        }
        // The PK badge shows only for a room with an entry whose stage is nonzero; a missing entry
        // or a null map hides it.
        holder.pkIcon.setVisibility((pkInfo != null && pkInfo.getStage() != 0) ? View.VISIBLE : View.GONE);

        // Collects display tags from the room labels, skipping unnamed labels and user-type
        // labels.
        List<RoomTagData> tags = new ArrayList<>();
        if (!FP.empty(info.getRoomLabels())) {
            for (RoomLabel label : info.getRoomLabels()) {
                if (!FP.empty(label.getName()) && label.getType() != XhRoomLabelType.ERoomLabelTypeUser) {
                    long color = label.getColor();
                    // Colors given as plain 0xRRGGBB get a full alpha byte, e.g. 0x3366FF becomes
                    // 0xFF3366FF, so the int cast yields an opaque ARGB color.
                    if (color <= 0xffffff) {
                        color = 0xff000000L + color;
                    }
                    // Inserting at index 0 reverses the label order on screen.
                    tags.add(0, new RoomTagData(label.getName(), (int) color));
                }
            }
        }

        BaseRecyclerAdapter pageTagAdapter = (BaseRecyclerAdapter) holder.tagList.getAdapter();
        if(pageTagAdapter != null) {
            pageTagAdapter.setData(tags);
        }
        // Tags show only when there are any and the PK badge is hidden.
        if (!FP.empty(tags) && holder.pkIcon.getVisibility() != View.VISIBLE) {
            holder.tagList.setVisibility(View.VISIBLE);
        } else {
            holder.tagList.setVisibility(View.GONE);
        }

        // A click refreshes the server time, then reports the room with code 3 for DATE or 4 for
        // NORMAL (other templates are not reported), then joins the room by its key.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fragment != null) {
                    XhStatics.getInstance().updateServerTime();
                    if (info.getTemplate() == XhRoomTemplate.DATE) {
                        XhStatics.getInstance().getRoomListReport().reportXhRoomClick(info.getOwnerInfo().getUid(), 5, XhStatics.getInstance().getLastTime(), 3);
                    } else if (info.getTemplate() == XhRoomTemplate.NORMAL) {
                        XhStatics.getInstance().getRoomListReport().reportXhRoomClick(info.getOwnerInfo().getUid(), 5, XhStatics.getInstance().getLastTime(), 4);
                    }
                    Transfer.getImpl(IXhRoomApi.class).joinRoom((BaseSupportFragment) fragment, false, info.getKey(), null);
                }
            }
        });
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public void updateRooms(List<RoomInfo> rooms, Map<Long, PKRunningInfo> pkInfos) {
        // The list is copied, so later changes to the caller's list do not reach the pager until
        // the next update.
        this.rooms.clear();
        this.rooms.addAll(rooms);
        this.pkInfos = pkInfos;
        notifyDataSetChanged();
    }

    /**
     * Card child views, looked up once at inflation and stored in the card's tag.
     */
    private static class ThreeHourViewHolder {
        PersonCircleImageView avatar;
        ImageView lockIcon;
        TextView nameText;
        TextView onlineCountText;
        RecyclerView tagList;
        ImageView threeHourIcon;
        ImageView pkIcon;

    }
}
