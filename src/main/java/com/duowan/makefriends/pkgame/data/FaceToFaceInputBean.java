/*
 * Keypad item for a digit key, with a factory that builds the keypad's full set of keys.
 */
package com.duowan.makefriends.pkgame.data;

import com.duowan.makefriends.R;

import java.util.ArrayList;
import java.util.List;

public class FaceToFaceInputBean extends FaceToFaceBaseInputBean {

    private static final String TAG = "FaceToFaceInputBean";

    /**
     * The view type stays the input layout whatever inputType is passed.
     */
    public FaceToFaceInputBean(String num, int inputType) {
        this.num = num;
        this.inputType = inputType;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_face_to_face_input;
    }

    /**
     * Builds eleven keys in keypad order: 1 to 9 in three rows of three, then a blank key and 0.
     * The blank key's getInputNum returns an empty string. The list holds no delete item.
     */
    public static List<FaceToFaceInputBean> generateFaceToFaceInputData() {
        List<FaceToFaceInputBean> faceToFaceInputBeans = new ArrayList<>();
        faceToFaceInputBeans.add(new FaceToFaceInputBean("1", 1));
        faceToFaceInputBeans.add(new FaceToFaceInputBean("2", 1));
        faceToFaceInputBeans.add(new FaceToFaceInputBean("3", 1));
        faceToFaceInputBeans.add(new FaceToFaceInputBean("4", 1));
        faceToFaceInputBeans.add(new FaceToFaceInputBean("5", 1));
        faceToFaceInputBeans.add(new FaceToFaceInputBean("6", 1));
        faceToFaceInputBeans.add(new FaceToFaceInputBean("7", 1));
        faceToFaceInputBeans.add(new FaceToFaceInputBean("8", 1));
        faceToFaceInputBeans.add(new FaceToFaceInputBean("9", 1));
        faceToFaceInputBeans.add(new FaceToFaceInputBean("", 1));
        faceToFaceInputBeans.add(new FaceToFaceInputBean("0", 1));
        return faceToFaceInputBeans;
    }

}
