package com.duowan.makefriends.pkgame.facedance.data;

import com.duowan.makefriends.repository.FileHelper;

import java.io.File;

public class FaceDanceScreenShotData {
    public int width;
    public int height;
    public String path;
    public String name;


    public FaceDanceScreenShotData() {
        width = 640;
        height = 768;
        // the share folder of the single face dance game (FaceDanceSingleLogic.getShareDirPath; that game's screen is not in the tree)
        path = FileHelper.getAppFilesDirPath() + File.separator + "singleFacedance";
        name = "singleFacedanceShare.jpg";
    }

    /**
     * Puts into whArray[1] the height that keeps the 640:768 ratio for the width in whArray[0].
     * Width 320 gives ratio 2 and height 384.
     */
    public void getScreenShotWH(int[] whArray){
        float ratio = width * 1f / whArray[0] ;
        whArray[1] = (int) (height / ratio);
    }
}
