/*
 * Base list item for the face-to-face number keypad. It holds the text of one key and a view type
 * that defaults to the delete holder's layout.
 */
package com.duowan.makefriends.relation.data;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.relation.ui.holder.FaceToFaceDeleteHolder;

public class FaceToFaceBaseInputBean implements BaseAdapterData {

    public int viewType = FaceToFaceDeleteHolder.layoutRes;

    public String input;

    // Normalizes the typed digits; empty when the input is not a number
    public String getInputNum() {
        int inputNum = 0;
        try {
            inputNum = Integer.parseInt(input);
        } catch (Exception e) {
            SLog.e("FaceToFaceBaseInputBean", "getInputNum error", e, new Object[0]);
            return "";
        }
        return inputNum + "";
    }

    @Override
    public int getItemViewId() {
        return 0;
    }
}
