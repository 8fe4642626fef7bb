/*
 * Wraps a list of tags as a module and turns it into two display rows: the tag list itself, marked
 * with data type 1011, then a row of module type 108. Both constructors start data as an empty
 * list, so Convert sees an empty list rather than null unless data is reassigned.
 */
package com.garvato.core.live.livedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签列表
 */

public class TagListData extends BaseModule {
    public List<TagItem> data;

    public TagListData(Parcel in) {
        super(in);
        data = new ArrayList<>();
        // The list is created before readTypedList because that call fills an existing list.
        in.readTypedList(data, TagItem.CREATOR);
    }

    public TagListData() {
        data = new ArrayList<>();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(data);
    }

    public static final Parcelable.Creator<TagListData> CREATOR = new Parcelable.Creator<TagListData>() {
        @Override
        public TagListData createFromParcel(Parcel in) {
            return new TagListData(in);
        }

        @Override
        public TagListData[] newArray(int size) {
            return new TagListData[size];
        }
    };

    @Override
    public List<LineData> Convert() {
        List<LineData> list = new ArrayList<>();
        // With no tags, no rows are produced at all, not even the 108 row.
        if (StringUtils2.isEmpty(data)){
            LogFacade.info(this,"[Convert].[data is null].type="+ type+",name="+ name);
            return list;
        }
        // Unlike ContentSection, noDuplication is left at 0 here. The view type is the index of
        // type in ItemTypes.types plus one, so an unknown type gives 0.
        LineData lineData = new LineData(id,type, ItemTypes.types.indexOf(type) + 1);
        lineData.data = data;
        lineData.sort = sort;
        lineData.dataType = 1011;
        list.add(lineData);
        list.add(new LineData(id,108,ItemTypes.types.indexOf(108)+1));

        return list;
    }

    @Override
    public List<LineData> ConvertData() {
        return null;
    }
}
