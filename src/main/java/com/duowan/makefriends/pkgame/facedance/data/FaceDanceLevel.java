/*
 * Holds one level's generated faces and its runtime state. The config fills levelId, levelDuration
 * and initialSpeed, then calls init to derive the timing. During play, getMoveSpeed reports the
 * speed adjusted by the active prop, which setCurrentProp turns on for five seconds.
 */
package com.duowan.makefriends.pkgame.facedance.data;

import java.util.LinkedList;

/**
 * 关卡纯数据结构
 */
public class FaceDanceLevel {
    public LinkedList<FaceData> faceList = new LinkedList<>();
    public int[] faceDetailArray;

    public int levelId;
    public int levelDuration;
    public int faceScore = FACE_SCORE_DEFAULT;

    /**
     * 初始速度，道具生效时按比例调整
     */
    public int initialSpeed;

    /**
     * 关卡经历的总时间
     * 取决于
     * 1. 转圈出场的表现
     * 2. 关卡经历的时间
     */
    public int levelTotalTime;

    public int faceMoveDuration;

    public int speedUpSum;
    public int slowDownSum;


    public long propEndTime;
    public int currentProp;
    public long startTime;

    public static final int FACE_SCORE_DEFAULT = 10;
    public static final int FACE_SCORE_SINGLE = 10;


    public FaceDanceLevel() {
        faceDetailArray = new int[FaceDanceTypes.FACE_TYPE_SUM];
        faceScore = FACE_SCORE_DEFAULT;
        currentProp = FaceDanceTypes.PropNormal;
    }


    public void init() {
        // Time to cross the design height at initialSpeed, in whole seconds by integer division,
        // so initialSpeed must be non-zero. Example: 1334 / 200 = 6, so with levelDuration 15
        // levelTotalTime is (15 + 6) * 1000 = 21000 ms.
        faceMoveDuration = (FaceDanceTypes.IPHONE6_HEIGHT) / initialSpeed;
        levelTotalTime = (levelDuration + faceMoveDuration) * 1000;
    }


    public int getMoveSpeed(long now) {
        int result = initialSpeed;
        switch (currentProp) {
            case FaceDanceTypes.PropSpeedUp:
                if (propEndTime > now) {
                    // The compound assignment truncates back to int, so 200 becomes 340; slow-down
                    // halves 200 to 100.
                    result *= 1.7;
                } else {
                    // An expired prop is reset here as a side effect of reading the speed.
                    currentProp = FaceDanceTypes.PropNormal;
                }
                break;
            case FaceDanceTypes.PropSlowDown:
                if (propEndTime > now) {
                    result /= 2;
                } else {
                    currentProp = FaceDanceTypes.PropNormal;
                }
                break;
        }
        return result;
    }


    public void addFace(FaceData faceData) {
        // faceType must lie in 0..FACE_TYPE_SUM-1 or the array index fails; the array counts faces
        // per type.
        faceDetailArray[faceData.faceType]++;
        faceList.add(faceData);
    }


    public void setCurrentProp(int prop, long now) {
        currentProp = prop;
        propEndTime = now + 5000;
    }


}
