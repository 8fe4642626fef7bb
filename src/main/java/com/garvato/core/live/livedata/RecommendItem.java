/*
 * A recommendation entry built on BaseModule, created either from a parcel or from explicit image,
 * link and placement values. Its Convert and ConvertData methods return null; convertToLineData
 * instead turns a given item into two LineData rows, the item's own row followed by a type 108 row
 * with the same id.
 */
package com.garvato.core.live.livedata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RecommendItem extends BaseModule{
    public int fromType; //数据来源模块的类型
    public String report;
    public int modId;
    public int pos; //末条下移位置
    public int recommend; //末条下移底标
    /**
     * Reads the base fields and then report, the same order writeToParcel writes them.
     */
    public RecommendItem(Parcel in) {
        super(in);
        this.report = in.readString();
    }


    public static final Parcelable.Creator<RecommendItem> CREATOR = new Parcelable.Creator<RecommendItem>() {

        public RecommendItem createRecommendItem(Parcel source) {
            return new RecommendItem(source);
        }

        public RecommendItem[] newRecommendItemArray(int size) {
            return new RecommendItem[size];
        }

        @Override
        public RecommendItem createFromParcel(Parcel source) {
            return createRecommendItem(source);
        }

        @Override
        public RecommendItem[] newArray(int size) {
            return newRecommendItemArray(size);
        }
    };

    /**
     * Assigns inherited fields directly because BaseModule's no-arg constructor sets nothing;
     * name, sort and the style fields keep their defaults.
     */
    public RecommendItem(int id,String img,String url,int type,int fromType,int modId, int pos, int recommend) {
        this.id = id;
        this.thumb = img;
        this.url = url;
        this.type = type;
        this.fromType = fromType;
        this.modId = modId;
        this.pos = pos;
        this.recommend =recommend;
    }

    @Override
    public List<LineData> ConvertData() {
        return null;
    }

    @Override
    public List<LineData> Convert() {
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.report);
    }

    public List<LineData> convertToLineData(RecommendItem item) {
        List<LineData> lineDatas = new ArrayList<>();
        LineData lineData =
            new LineData(item.id, item.type, ItemTypes.typeOrder.indexOf(item.type) + 1);

        // Writes fromType on the passed-in item itself, not on a copy, so the caller's object
        // changes too.
        item.fromType = 1004;
        lineData.data = item;
        // sort is taken from the receiving object, not from item; the two are the same only when
        // the method is called on item itself.
        lineData.sort = sort;
        lineDatas.add(lineData);

        //尾部追加一行类型为108的数据
        lineDatas.add(new LineData(item.id, 108,
            ItemTypes.typeOrder.indexOf(108) + 1));
        // The list always holds exactly two rows, and the trailing row has no data or sort
        // assigned.
        return lineDatas;
    }
}
