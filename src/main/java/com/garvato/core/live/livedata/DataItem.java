/*
 * One data entry inside a module, extending BaseLiveData with display text, images and tag fields.
 * Parcelling chains through the base class: the constructor calls super(in) and writeToParcel
 * calls super first, so the base fields lead and the seven fields here follow in a fixed order.
 * equals and hashCode first apply the base versions and then add every field declared here, so two
 * items are equal only when the base identity fields and all display fields match.
 */
package com.garvato.core.live.livedata;

import android.os.Parcel;
import android.os.Parcelable;

//模块数据
public class DataItem extends BaseLiveData {

    public String title;//文字标题
    public String thumb;//图片标题
    public String pic;//图标
    public String dataText;
    public String dataColor;
    public int tag = 0; //标签信息
    public int dataType; //标签类型

    public DataItem() {
    }

    public DataItem(Parcel in) {
        super(in);
        title = in.readString();
        thumb = in.readString();
        pic = in.readString();
        // tag and dataType are read before dataText and dataColor, following the write order
        // rather than the declaration order; both sides must change together.
        tag = in.readInt();
        dataType = in.readInt();
        dataText = in.readString();
        dataColor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields must go first because the Parcel constructor calls super(in) before reading
        // anything declared here.
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(thumb);
        dest.writeString(pic);
        dest.writeInt(tag);
        dest.writeInt(dataType);
        dest.writeString(dataText);
        dest.writeString(dataColor);
    }

    public static final Parcelable.Creator<DataItem> CREATOR = new Parcelable.Creator<DataItem>() {

        // Helpers that createFromParcel and newArray delegate to.
        public DataItem createDataItem(Parcel source) {
            return new DataItem(source);
        }

        public DataItem[] newDataItemArray(int size) {
            return new DataItem[size];
        }

        @Override
        public DataItem createFromParcel(Parcel source) {
            return createDataItem(source);
        }

        @Override
        public DataItem[] newArray(int size) {
            return newDataItemArray(size);
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Adds the base comparison of id, uid, type, scale and pid before the field checks below.
        if (!super.equals(o)) return false;

        DataItem dataItem = (DataItem) o;

        if (tag != dataItem.tag) return false;
        if (dataType != dataItem.dataType) return false;
        if (title != null ? !title.equals(dataItem.title) : dataItem.title != null) return false;
        if (thumb != null ? !thumb.equals(dataItem.thumb) : dataItem.thumb != null) return false;
        if (pic != null ? !pic.equals(dataItem.pic) : dataItem.pic != null) return false;
        if (dataText != null ? !dataText.equals(dataItem.dataText) : dataItem.dataText != null)
            return false;
        return dataColor != null ? dataColor.equals(dataItem.dataColor) : dataItem.dataColor == null;

    }

    @Override
    public int hashCode() {
        // Starts from the base hash, so the result covers the same fields equals compares and
        // equal items get equal hashes.
        int result = super.hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (thumb != null ? thumb.hashCode() : 0);
        result = 31 * result + (pic != null ? pic.hashCode() : 0);
        result = 31 * result + tag;
        result = 31 * result + dataType;
        result = 31 * result + (dataText != null ? dataText.hashCode() : 0);
        result = 31 * result + (dataColor != null ? dataColor.hashCode() : 0);
        return result;
    }
}
