/*
 * Describes one display row: the module id and type, the view type used to lay it out, an
 * arbitrary data payload, ordering and duplication settings, and an optional content style. Rows
 * are made directly through the constructors or through LineDataBuilder, whose build copies every
 * builder field into a new LineData. copy and clone return a shallow copy, so the payload and
 * style object are shared with the original.
 */
package com.garvato.core.live.livedata;

import android.util.Log;

/**
 * <p>项目显示的数据，类型：布局</p >
 */

public class LineData implements Cloneable{
    /*********************** moduletype *************************/
    public int id;
    public int moduleType;
    /*********************** 布局  ************************************/
    public int viewType;
    /**
     * 数据
     */
    public Object data;
    /*********************** 排序 **************************************/
    public int noDuplication;//是否允许重复
    public int dataType;//数据类型
    public int sort;//排序值
    /*********************** 内容样式信息 **********************************/
    public ContentStyle contentStyle;

    /**
     * Leaves viewType at 0; callers that need a layout use the three-argument form or set it
     * afterwards.
     */
    public LineData(int id, int moduleType){
        this.id = id;

        this.moduleType = moduleType;
    }

    public LineData(int id, int moduleType, int viewtype){
        this.id = id;

        this.moduleType = moduleType;
        this.viewType = viewtype;
    }
    public LineData(){

    }

    /**
     * Fields not set before build keep Java defaults: 0 for ints and null for data and
     * contentStyle. Each setter returns the builder so calls can chain.
     */
    public static class LineDataBuilder {
        public int id;
        public int moduleType;
        public int viewType;
        public Object data;
        public int dataType;
        public int sort;
        public int noDuplication;//是否允许重复
        public ContentStyle contentStyle;
        public LineDataBuilder(int id,int moduleType,int viewType){
            this.id = id;
            this.moduleType = moduleType;
            this.viewType = viewType;
        }

        public LineDataBuilder(int id, int moduleType, int viewType, Object data, int dataType, int sort, int noDuplication, ContentStyle contentStyle) {
            this.id = id;
            this.moduleType = moduleType;
            this.viewType = viewType;
            this.data = data;
            this.dataType = dataType;
            this.sort = sort;
            this.noDuplication = noDuplication;
            this.contentStyle = contentStyle;
        }

        public LineDataBuilder setId(int id) {
            this.id = id;
            return this;
        }

        public LineDataBuilder setModuleType(int moduleType) {
            this.moduleType = moduleType;
            return this;
        }

        public LineDataBuilder setViewType(int viewType) {
            this.viewType = viewType;
            return this;
        }

        public LineDataBuilder setData(Object data) {
            this.data = data;
            return this;
        }

        public LineDataBuilder setDataType(int dataType) {
            this.dataType = dataType;
            return this;
        }

        public LineDataBuilder setSort(int sort) {
            this.sort = sort;
            return this;
        }

        public LineDataBuilder setNoDuplication(int noDuplication) {
            this.noDuplication = noDuplication;
            return this;
        }

        public LineDataBuilder setContentStyle(ContentStyle contentStyle) {
            this.contentStyle = contentStyle;
            return this;
        }

        /**
         * build
         *
         * @return LineData
         */
        public LineData build() {
            // Each build makes a new LineData, so one builder can produce several rows. The data
            // and contentStyle references are shared, not copied.
            LineData lineData = new LineData(id, moduleType, viewType);
            lineData.data = data;
            lineData.dataType = dataType;
            lineData.sort = sort;
            lineData.noDuplication = noDuplication;
            lineData.contentStyle = contentStyle;
            return lineData;
        }
    }
    /**
     * 数据复制
     *
     * @return LineData
     */
    public LineData copy() {
        // Object.clone copies the fields one by one without deep copying. Since the class
        // implements Cloneable the catch is not reached, but if it were, the method would return
        // null.
        LineData lineData = null;
        try {
            lineData = (LineData) super.clone();
        } catch (CloneNotSupportedException e) {
            Log.e("AudioRecorder","printStackTrace",e);
        }
        return lineData;

    }

    @Override
    public String toString() {
        // Only id, moduleType, viewType and data appear; sort, dataType, noDuplication and
        // contentStyle are left out.
        return "LineData{" +
                "id=" + id +
                ", moduletype=" + moduleType +
                ", viewType=" + viewType +
                ", data=" + data +
                '}';

    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, which calls Object.clone directly, so there is no recursion, and the
        // exception is handled there.
        return copy();
    }

}
