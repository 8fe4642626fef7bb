/*
 * Keypad list item for digit keys, with a factory that builds the keypad in display order.
 */
package com.duowan.makefriends.relation.data;

import com.duowan.makefriends.relation.ui.holder.FaceToFaceInputHolder;

import java.util.ArrayList;
import java.util.List;

public class FaceToFaceInputBean extends FaceToFaceBaseInputBean {

    /**
     * The given viewType replaces the default taken from the delete holder's layout.
     */
    public FaceToFaceInputBean(String input, int viewType) {
        this.input = input;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewId() {
        return FaceToFaceInputHolder.layoutRes;
    }

    /**
     * Builds eleven keys: 1 to 9, then a key with empty text, then 0, all with viewType 1. Because
     * the empty key's input is "", getInputNum on it returns "" rather than a number.
     */
    public static List<FaceToFaceInputBean> createKeypadList() {
        List<FaceToFaceInputBean> keypadList = new ArrayList<>();
        keypadList.add(new FaceToFaceInputBean("1",1));
        keypadList.add(new FaceToFaceInputBean("2",1));
        keypadList.add(new FaceToFaceInputBean("3",1));
        keypadList.add(new FaceToFaceInputBean("4",1));
        keypadList.add(new FaceToFaceInputBean("5",1));
        keypadList.add(new FaceToFaceInputBean("6",1));
        keypadList.add(new FaceToFaceInputBean("7",1));
        keypadList.add(new FaceToFaceInputBean("8",1));
        keypadList.add(new FaceToFaceInputBean("9",1));
        keypadList.add(new FaceToFaceInputBean("",1));
        keypadList.add(new FaceToFaceInputBean("0",1));
        return keypadList;
    }

}
