/*
 * Keypad item for the delete key, drawn with the delete-key layout.
 */
package com.duowan.makefriends.pkgame.data;

import com.duowan.makefriends.R;

public class FaceToFaceDeleteBean extends FaceToFaceBaseInputBean {

    private static final String TAG = "FaceToFaceInputBean";

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_face_to_face_delete;
    }

}
