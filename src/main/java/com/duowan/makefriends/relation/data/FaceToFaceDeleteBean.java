/*
 * Keypad list item for the delete key, bound to the delete holder's layout.
 */
package com.duowan.makefriends.relation.data;

import com.duowan.makefriends.relation.ui.holder.FaceToFaceDeleteHolder;

public class FaceToFaceDeleteBean extends FaceToFaceBaseInputBean {


    @Override
    public int getItemViewId() {
        return FaceToFaceDeleteHolder.layoutRes;
    }
}
