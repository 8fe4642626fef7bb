/*
 * Holds one section module read from a Parcel and flattens it into LineData rows for display: a
 * header row when head is 1, the item list as one row or as one row per item, and in some paths a
 * trailing row of module type 108. Convert, ConvertSideSlipData and ConvertData each build a fresh
 * list from the same fields. Convert can rewrite type, and ConvertSideSlipData writes into the
 * shared HomeItemInfo objects, so results depend on call order. Each row's view type is the
 * position of its module type in ItemTypes.types plus one.
 */
package com.garvato.core.live.livedata;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * 分区模块数据
 */

public class ContentSection extends BaseModule {
    public String content;//内容
    public int top; //是否置顶
    public int view;
    public String topimg; //图片
    public int recommend;

    public int tagswitch;
    public int showTag;//是否显示标签
    public List<HomeItemInfo> data = new ArrayList<>();

    /**
     * Reads the fields in exactly the order writeToParcel writes them, after the base-class
     * fields, so changing one side without the other shifts every later value. The items are
     * appended to the data list already created by the field initializer.
     */
    public ContentSection(Parcel in) {
        super(in);
        content = in.readString();
        top = in.readInt();
        view = in.readInt();
        topimg = in.readString();
        recommend = in.readInt();
        tagswitch = in.readInt();
        showTag = in.readInt();
        in.readTypedList(data, HomeItemInfo.CREATOR);
    }

    @Override
    public List<LineData> Convert() {
        List<LineData> list = new ArrayList<>();
        // An empty or null item list yields an empty result with no header row.
        if (StringUtils2.isEmpty(data)){
            LogFacade.info(this,"[Convert].[data is null].type="+ type+",name="+ name);
            return list;
        }
        // Type 1002 is rewritten in place to 10021 or 10022 depending on view. Because the field
        // itself changes, a later call sees the new type and skips this branch. Any other view
        // value returns an empty list.
        if (type == 1002) {
            if (view == 1) {
                type = 10021;
            } else if (view == 2) {
                type = 10022;
            }else {
                LogFacade.info(this,"[Convert].[preview type is wrong].type="+ type+",name="+ name);
                ///预览类型错误
                return list;
            }
        }
        if (head == 1){
            // Type 10021 gets no header row. Type 1115 gets a module-type 106 header whose config
            // carries tagswitch. Every other type gets a 101 header carrying head and topimg.
            if (type != 10021) {
                if (type == 1115){
                    ModuleConfig moduleConfig = new ModuleConfig(id, type, name, icon, url, tagswitch);
                    LineData lineData = new LineData(id, 106, ItemTypes.types.indexOf(106) + 1);
                    lineData.data = moduleConfig;
                    lineData.sort= sort;
                    lineData.noDuplication = noDulication;
                    list.add(lineData);
                }else {
                    ModuleConfig moduleConfig = new ModuleConfig(id, type, name, icon, head, url,topimg,false);
                    LineData lineData = new LineData(id, 101, ItemTypes.types.indexOf(101) + 1);
                    lineData.data = moduleConfig;
                    lineData.sort= sort;
                    lineData.noDuplication = noDulication;
                    list.add(lineData);
                }
            }
        }
        // The whole item list goes into one row. indexOf returns -1 for a type missing from
        // ItemTypes.types, which gives view type 0; a type at index 3 gets view type 4.
        list.add(new LineData.LineDataBuilder(id, type, ItemTypes.types.indexOf(type) + 1).setData(data).setSort(sort).setNoDuplication(noDulication).build());
        return list;

    }

    /**
     * 侧滑
     * @return
     */
    public List<LineData> ConvertSideSlipData() {
        // Builds side-scrolling rows. The result is empty when data is empty. Otherwise it holds
        // an optional 101 header whose ExtraInfo carries nameBgUrl, bgColor and textColor, then
        // one row for the whole list.
        List<LineData> list = new ArrayList<>();
        if (!StringUtils2.isEmpty(data)) {
            if (head == 1) {
                ModuleConfig moduleConfig = new ModuleConfig(id, type, name, icon, head, url, topimg, false, new ModuleConfig.ExtraInfo(nameBgUrl, bgColor, textColor));
                LineData lineData = new LineData(id, 101, ItemTypes.types.indexOf(101) + 1);
                lineData.data = moduleConfig;
                lineData.sort = sort;
                lineData.noDuplication = noDulication;
                list.add(lineData);
            }

            // Copies recommend and showTag into every item and gives each item its own
            // ContentStyle. These writes change the item objects held in data, so they persist
            // after this call.
            for (int i = 0; i < data.size(); i++) {
                data.get(i).recommend = recommend;
                data.get(i).showTag = showTag;
                data.get(i).contentStyleInfo = new ContentStyle(contentBgUrl, bgColor, textColor);
            }

            list.add(new LineData.LineDataBuilder(id, type, ItemTypes.types.indexOf(type) + 1).setData(data).setSort(sort).setNoDuplication(noDulication).setContentStyle(new ContentStyle(contentBgUrl, bgColor, textColor)).build());
            // The 108 row is added only when neither a background colour nor a background image is
            // set.
            if (TextUtils.isEmpty(bgColor) && TextUtils.isEmpty(contentBgUrl)){
                list.add(new LineData(id, 108, ItemTypes.types.indexOf(108) + 1));
            }
        }
        return list;
    }

    @Override
    public List<LineData> ConvertData() {
        List<LineData> list = new ArrayList<>();
        // As in Convert, empty data returns an empty list. Unlike Convert, type is never
        // rewritten, and the header is built for every type when head is 1.
        if (StringUtils2.isEmpty(data)){
            LogFacade.info(this,"[Convert].[data is null].type="+ type+",name="+ name);
            return list;
        }
        if (head == 1){
            ModuleConfig moduleConfig = new ModuleConfig(id, type, name, icon, head, url,topimg,true);
            LineData lineData = new LineData(id, 101, ItemTypes.types.indexOf(101) + 1);
            lineData.data = moduleConfig;
            lineData.sort= sort;
            lineData.noDuplication = noDulication;
            list.add(lineData);
        }

        if (!StringUtils2.isEmpty(data)){
            for (int i = 0; i < data.size(); i++) {
                HomeItemInfo info = data.get(i);
                // pos is 1-based and only the last item gets isEnd set; nothing here resets it to
                // false. For three items, pos runs 1, 2, 3 and the third is marked as the end.
                info.pos = i + 1;
                if (i == data.size() - 1) {
                    info.isEnd = true;
                }

                LineData lineData = new LineData(id, type, ItemTypes.types.indexOf(type) + 1);
                lineData.data = data.get(i);
                lineData.sort = sort;
                lineData.noDuplication = noDulication;
                list.add(lineData);
            }
        }

        // A 108 row always closes the list here, unlike the conditional one in
        // ConvertSideSlipData.
        list.add(new LineData(id, 108, ItemTypes.types.indexOf(108) + 1));
        return list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class fields go first so the Parcel constructor can pass the same Parcel to super
        // before reading these.
        super.writeToParcel(dest, flags);
        dest.writeString(content);
        dest.writeInt(top);
        dest.writeInt(view);
        dest.writeString(topimg);
        dest.writeInt(recommend);
        dest.writeInt(tagswitch);
        dest.writeInt(showTag);
        dest.writeTypedList(data);
    }

    public static final Parcelable.Creator<ContentSection> CREATOR = new Parcelable.Creator<ContentSection>() {
        @Override
        public ContentSection createFromParcel(Parcel in) {
            return new ContentSection(in);
        }

        @Override
        public ContentSection[] newArray(int size) {
            return new ContentSection[size];
        }
    };
}
