/*
 * Base keypad item for a recycler adapter; it holds a key's text and turns it into a normalized
 * number string.
 */
package com.duowan.makefriends.pkgame.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.yy.mobile.util.log.LogFacade;

public class FaceToFaceBaseInputBean implements BaseAdapterData {

    private static final String TAG = "FaceToFaceBaseInputBean";

    public String num;//键盘上的数字
    public int inputType = R.layout.ww_item_face_to_face_delete;//类型

    /**
     * Parsing normalizes the text, so "07" gives "7". An empty or null num fails to parse, is
     * logged, and yields an empty string.
     */
    public String getInputNum() {
        try {
            int o = Integer.parseInt(num);
            return o + "";
        } catch (Exception e) {
            //无法解析时返回空字符串
            LogFacade.exception(TAG, "getInputNum error", e);
        }
        return "";
    }

    @Override
    public int getItemViewType() {
        return 0;
    }
}
