/*
 * Holds one page of a live-room list as received and turns it into display rows. convertData first
 * drops entries already shown, then emits an optional recommended-anchors row followed by rows of
 * up to three live items, and hands every channel it displays to NearByCore as slip data.
 * NearByCore also keeps the items already shown and a store of leftovers that an incomplete last
 * row pushes into the next page. For that reason pages must be converted in order, and page 1
 * starts afresh.
 */
package com.garvato.core.social.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.ui.common.baselist.BaseListItem;
import com.yy.mobile.util.CollectionUtils;
import com.garvato.core.channel.slipchannel.SlipChannelInfo;
import com.garvato.core.CoreManager2;
import com.garvato.core.social.NearByCore;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class LiveListInfo implements Parcelable {
    public int isLastPage;
    public int type;
    @SerializedName(value = "recomAnchors")
    public RecommendAnchorsInfo recommendAnchors;
    @SerializedName(value = "popanchor")
    public LiveItemInfo popAnchor;
    public List<LiveItemInfo> data = new ArrayList<>();

    /**
     * Count of items shown before this page; deDuplication sets it and convertData uses it to
     * number positions.
     */
    private int lastsize;

    public LiveListInfo() {
    }

    /**
     * Reads in writeToParcel order; lastsize is not carried, so an unparceled copy starts at 0.
     */
    protected LiveListInfo(Parcel in) {
        isLastPage = in.readInt();
        type = in.readInt();
        recommendAnchors = in.readParcelable(RecommendAnchorsInfo.class.getClassLoader());
        popAnchor = in.readParcelable(LiveItemInfo.class.getClassLoader());
        data = in.createTypedArrayList(LiveItemInfo.CREATOR);
    }

    public static final Creator<LiveListInfo> CREATOR = new Creator<LiveListInfo>() {
        @Override
        public LiveListInfo createFromParcel(Parcel in) {
            return new LiveListInfo(in);
        }

        @Override
        public LiveListInfo[] newArray(int size) {
            return new LiveListInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isLastPage);
        dest.writeInt(type);
        dest.writeParcelable(recommendAnchors, flags);
        dest.writeParcelable(popAnchor, flags);
        dest.writeTypedList(data);
    }

    @Override
    public String toString() {
        return "LiveListInfo{" +
                "isLastPage=" + isLastPage +
                ", type=" + type +
                '}';
    }

    /**
     * Example with lastsize 10, seven new items, page 2, no refresh and an empty store: the rows
     * hold items 0-2, 3-5 and 6, with positions 11 to 17. The last row has no item3, so item 6
     * goes to the store, its slip entry is dropped and the row is removed, which leaves two rows.
     */
    public List<BaseListItem> convertData(int page, boolean isRefresh) {
        List<BaseListItem> outList = new ArrayList<>();
        List<SlipChannelInfo> data2 = new ArrayList<>();
        deDuplication();
        if (recommendAnchors != null && CollectionUtils.size(recommendAnchors.recommendList) > 0) {
            // Looks up row type 240 in SocialItemTypes.types and uses that index plus one; if the
            // type is missing, indexOf gives -1 and the row gets 0.
            int index = SocialItemTypes.types.indexOf(240);
            BaseListItem item = new BaseListItem(240, index + 1);
            item.content = recommendAnchors;
            for (LiveItemInfo info : recommendAnchors.recommendList) {
                data2.add(new SlipChannelInfo(info.uid, info.sid, info.ssid, info.tpl));
            }
            outList.add(item);
        }

        if (data != null && data.size() > 0) {
            // Page 1 discards leftovers held back from an earlier list.
            if (page == 1) {
                CoreManager2.getCore(NearByCore.class).getStoreLiveItemInfo().clear();
            }

            // Leftovers are inserted one by one at index 0, which reverses the store. The store is
            // filled item2 before item1, so the reversal puts them back in their first order,
            // ahead of this page's items.
            if (CoreManager2.getCore(NearByCore.class).getStoreLiveItemInfo().size() > 0) {
                for (int i = 0; i < CoreManager2.getCore(NearByCore.class).getStoreLiveItemInfo().size(); i++) {
                    data.add(0, CoreManager2.getCore(NearByCore.class).getStoreLiveItemInfo().get(i));
                }
                CoreManager2.getCore(NearByCore.class).getStoreLiveItemInfo().clear();
            }

            int i = 0;
            // Each pass fills up to three slots. A slot past the end stays null, and i advances
            // only for filled slots, so the loop ends once every item is placed.
            while (i < data.size()) {
                SocialLiveData content = new SocialLiveData();
                int index2 = SocialItemTypes.types.indexOf(2000);
                BaseListItem item2 = new BaseListItem(type, index2 + 1);

                content.item1 = safeGetData(data, i);
                if (content.item1 != null) {
                    // Positions are one-based and carry on from earlier pages through lastsize.
                    content.item1.pos = lastsize + i + 1;
                    data2.add(new SlipChannelInfo(content.item1.uid, content.item1.sid, content.item1.ssid, content.item1.tpl));
                    i++;
                }
                content.item2 = safeGetData(data, i);
                if (content.item2 != null) {
                    content.item2.pos = lastsize + i + 1;
                    data2.add(new SlipChannelInfo(content.item2.uid, content.item2.sid, content.item2.ssid, content.item2.tpl));
                    i++;
                }
                content.item3 = safeGetData(data, i);
                if (content.item3 != null) {
                    content.item3.pos = lastsize + i + 1;
                    data2.add(new SlipChannelInfo(content.item3.uid, content.item3.sid, content.item3.ssid, content.item3.tpl));
                    i++;
                }
                item2.content = content;
                outList.add(item2);
            }

            if (!isRefresh) {
                // The last row here is always a live row, because the loop added at least one, so
                // the cast holds.
                SocialLiveData socialLiveData = (SocialLiveData) ((BaseListItem) outList.get(outList.size() - 1)).content;
                // A row without item3 is held back whole. Its items go to the store for the next
                // page, and their slip entries, the last ones added, are removed from the end of
                // data2.
                if (socialLiveData.item3 == null) {
                    if (socialLiveData.item2 != null) {
                        CoreManager2.getCore(NearByCore.class).getStoreLiveItemInfo().add(socialLiveData.item2);
                        data2.remove(data2.size() - 1);
                    }
                    if (socialLiveData.item1 != null) {
                        CoreManager2.getCore(NearByCore.class).getStoreLiveItemInfo().add(socialLiveData.item1);
                        data2.remove(data2.size() - 1);
                    }
                    outList.remove(outList.size() - 1);
                }
            }
            // Slip data lists the recommended anchors and then every live item still on screen, in
            // display order.
            CoreManager2.getCore(NearByCore.class).setSlipData(data2);
        }

        return outList;
    }

    /**
     * Returns null for a position past the end instead of throwing.
     */
    private LiveItemInfo safeGetData(List<LiveItemInfo> data, int pos) {
        return (pos >= data.size()) ? null : data.get(pos);
    }

    /**
     * Puts the items already shown first and this page after them into an insertion-ordered set,
     * so an item equal to an earlier one, or repeated within the page, is kept once. Example:
     * shown A, B and page B, C, C give A, B, C, so data becomes C and lastsize becomes 2. When
     * nothing new appears, data is left unchanged. The resulting data is then passed to
     * setNearByLiveData.
     */
    private void deDuplication() {
        if (!CollectionUtils.isEmpty(data)) {
            List<LiveItemInfo> oldList = new ArrayList<>();
            oldList.addAll(CoreManager2.getCore(NearByCore.class).getNearByLiveData());

            Set<LiveItemInfo> oldSet = new LinkedHashSet<>();
            int lastSize = oldList.size();
            oldSet.addAll(oldList);
            oldSet.addAll(data);
            List<LiveItemInfo> newList = new ArrayList<>(oldSet);
            int newSize = newList.size();
            lastsize = lastSize;
            if (lastSize < newSize) {
                data.clear();
                data.addAll(newList.subList(lastSize, newSize));
            }
            CoreManager2.getCore(NearByCore.class).setNearByLiveData(data);
        }
    }
}
