/*
 * A module whose payload is a list of DataItem entries. It parcels the base module fields and then
 * the list, and Convert turns it into at most one LineData row that carries the whole list.
 */
package com.garvato.core.live.livedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

public class DataListItem extends BaseModule {
    public List<DataItem> data = new ArrayList<DataItem>();

    public static final Parcelable.Creator<DataListItem> CREATOR = new Parcelable.Creator<DataListItem>() {

        public DataListItem createDataListItem(Parcel source) {
            return new DataListItem(source);
        }

        public DataListItem[] newDataListItemArray(int size) {
            return new DataListItem[size];
        }

        @Override
        public DataListItem createFromParcel(Parcel source) {
            return createDataListItem(source);
        }

        @Override
        public DataListItem[] newArray(int size) {
            return newDataListItemArray(size);
        }
    };

    public DataListItem(Parcel in) {
        super(in);
        // readList fills data, which the field initializer has already created, using DataItem's
        // class loader to rebuild each element; it must follow super(in) because writeToParcel
        // writes the list after the base fields.
        in.readList(this.data, DataItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.data);
    }

    @Override
    public List<LineData> Convert() {
        List<LineData> lineDatas = new ArrayList<>();
        // Null or empty data yields an empty list after a log line, so callers get no row rather
        // than a row with nothing in it.
        if (StringUtils2.isNullOrEmpty(data)) {
            LogFacade.info(this, "[Convert].[data is null]." +
                    "type=" + type + ",name=" + name);
        } else {
            LineData lineData =
                new LineData(id, type, ItemTypes.typeOrder.indexOf(type) + 1);
            // The row holds a reference to this module's list, not a copy, so later changes to
            // data show in the row.
            lineData.data = data;
            lineData.sort = sort;
            lineDatas.add(lineData);
        }
        return lineDatas;
    }

    @Override
    public List<LineData> ConvertData() {
        return null;
    }
}
