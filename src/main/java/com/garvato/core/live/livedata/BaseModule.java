/*
 * Abstract base for a page module: a titled block with images, colors, a sort order and a
 * de-duplication flag. It is parcelled in a fixed field order and filled from JSON by Gson, where
 * four style fields take their JSON keys from @SerializedName. Subclasses parcel their own fields
 * after the base ones and implement DataConverter to turn the module into LineData rows.
 */
package com.garvato.core.live.livedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public abstract class BaseModule implements Parcelable, DataConverter {
    public int id;
    public int type;//ModuleTypeDef
    public String name;//模块标题
    public int icon;//模块标题ICON
    public int head;//模块头部
    public String url;//模块背景图
    public String thumb;//模块缩略图
    public int sort;        //排序
    public int noDulication; //是否可以去重
    /**
     * Gson fills this field from the JSON key titleImg; the field can be renamed freely, but
     * changing the annotation value changes which key is read.
     */
    @SerializedName(value = "titleImg")
    public String nameBgUrl;     //直播列表标题背景
    @SerializedName(value = "dataImg")
    public String contentBgUrl; //直播列表条目背景
    @SerializedName(value = "dataColor")
    public String bgColor;
    @SerializedName(value = "titleColor")
    public String textColor;
    public BaseModule(){
        
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeInt(this.icon);
        dest.writeInt(this.head);
        dest.writeString(this.url);
        dest.writeString(this.thumb);
        dest.writeInt(this.sort);
        dest.writeInt(this.noDulication);
        dest.writeString(this.nameBgUrl);
        dest.writeString(this.contentBgUrl);
        dest.writeString(this.bgColor);
        dest.writeString(this.textColor);
    }


    /**
     * Protected so only subclasses build from a parcel; the read order mirrors writeToParcel field
     * for field, and a subclass reads its extra fields after this returns.
     */
    protected BaseModule(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.name = in.readString();
        this.icon = in.readInt();
        this.head = in.readInt();
        this.url = in.readString();
        this.thumb = in.readString();
        this.sort = in.readInt();
        this.noDulication = in.readInt();
        this.nameBgUrl = in.readString();
        this.contentBgUrl = in.readString();
        this.bgColor = in.readString();
        this.textColor = in.readString();
    }
}
