/*
 * Describes one level as parsed from the embedded JSON and turns it into a FaceDanceLevel with
 * randomly chosen faces. Face frequency rises linearly from presentFreqMin to presentFreqMax over
 * levelDuration seconds. Each next face time is the point where the integral of the frequency
 * since the last face reaches one. After the faces are scheduled, each pair in propFaceSection
 * marks a span of seconds in which one random face gets a random prop from propFaceList.
 */
package com.duowan.makefriends.pkgame.facedance.data;

import android.util.Log;

import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.werewolf.gift.DontProguardClass;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Random;

@DontProguardClass
public class FaceDanceLevelConfig {
    public int levelId;
    public int initialSpeed;
    public int levelDuration;
    public float presentFreqMin;
    public float presentFreqMax;
    public int[] presentFaceList;
    public int[] propFaceSection;
    public int[] propFaceList;

    private float slope = 0;

    public static final int FACE_TYPE_MIN = 5;
    private Random random;


    /**
     * Trapezoid area under the frequency line between x1 and x2, which is the expected face count
     * in that span.
     */
    private float getSectionValue(int x1, int x2) {
        float result = 0;
        float y1 = presentFreqMin + x1 * slope;
        float y2 = presentFreqMin + x2 * slope;

        result = (y1 + y2) * (x2 - x1) / 2;
        return result;
    }

    //return seconds;

    /**
     * 出脸频率为 y = presentFreqMin + slope * x
     * <p/>
     * 对频率求积分得到下一次出脸的时间
     */
    private float getNextFaceTime(float lastX) {
        float freq = presentFreqMin + slope * lastX;
        // Solves freq*d + slope*d*d/2 = 1 for the gap d. For level 1 (0.5 to 1 over 15 s, so slope
        // is 1/30), starting from 0: sqrt(60 + 225) - 15 ≈ 1.88 s. slope must be non-zero here.
        double nextX = Math.sqrt(2 / slope + (freq / slope) * (freq / slope)) - freq / slope;

        Log.e("getNextFaceTime","" + nextX);
        nextX += lastX;
        return (float) nextX;
    }


    private void initAssistData() {
        // 出脸频率在关卡时间内从 presentFreqMin 线性增长到 presentFreqMax
        slope = (presentFreqMax - presentFreqMin) / levelDuration;
        random = new Random();
    }

    public FaceDanceLevel createFaceDanceLevel(int gameType) {
        FaceDanceLevel faceDanceLevel = new FaceDanceLevel();

        faceDanceLevel.levelId = levelId;
        faceDanceLevel.levelDuration = levelDuration;
        faceDanceLevel.initialSpeed = initialSpeed;
        switch (gameType) {
            case FaceDanceTypes.PkType:
                break;
            case FaceDanceTypes.SingleType :
                faceDanceLevel.faceScore = FaceDanceLevel.FACE_SCORE_SINGLE;
                break;
        }
        faceDanceLevel.init();

        // Must run before the first createFaceData call, which draws from the Random created here.
        initAssistData();

        // The first face always appears at 0 ms, ahead of the frequency-driven ones.
        faceDanceLevel.addFace(createFaceData(0));

        float lastFaceTime = 0;
        // The loop ends once a computed time reaches levelDuration; a time beyond it is not added,
        // so every face shows within the level.
        while (lastFaceTime < levelDuration) {
            lastFaceTime = getNextFaceTime(lastFaceTime);
            if (lastFaceTime <= levelDuration) {
                FaceData nextFaceData = createFaceData((int) (lastFaceTime * 1000));
                faceDanceLevel.addFace(nextFaceData);
            }
        }

        // A missing, empty or odd-length section array places no props at all.
        if (propFaceSection != null && propFaceSection.length > 0 && propFaceSection.length % 2 == 0) {
            int size = propFaceSection.length / 2;
            for (int i = 0; i < size; i++) {
                int sectionStartSecond = propFaceSection[2 * i];
                int sectionEndSecond = propFaceSection[2 * i + 1];

                int startIndex = -1;
                int endIndex = -1;

                for (int j = 0; j < faceDanceLevel.faceList.size(); j++) {
                    FaceData faceData = faceDanceLevel.faceList.get(j);
                    if (startIndex < 0) {
                        // showTime / 1000 is whole seconds, so with section [5,10] a face at 5900
                        // ms counts as second 5 and is not chosen; the start is the first face at
                        // 6000 ms or later.
                        if (faceData.showTime / 1000 > sectionStartSecond) {
                            startIndex = j;
                        }
                    } else {
                        // If no face lies past sectionEndSecond, endIndex stays -1 and this
                        // section gets no prop.
                        if (faceData.showTime / 1000 > sectionEndSecond) {
                            endIndex = j - 1;
                            break;
                        }
                    }
                }

                if (startIndex >= 0 && endIndex > startIndex) {
                    // nextInt excludes its bound, so the face at endIndex itself is never picked.
                    int index = random.nextInt(endIndex - startIndex) + startIndex;
                    int propFace = propFaceList[random.nextInt(propFaceList.length)];

                    faceDanceLevel.faceList.get(index).prop = propFace;

                    // Speed-up and slow-down props are tallied on the level; other props are
                    // placed without being counted.
                    switch (propFace) {
                        case FaceDanceTypes.PropSpeedUp:
                            faceDanceLevel.speedUpSum++;
                            break;
                        case FaceDanceTypes.PropSlowDown:
                            faceDanceLevel.slowDownSum++;
                            break;
                    }

                }
            }
        }

        return faceDanceLevel;
    }



    private FaceData createFaceData(int time) {
        FaceData faceData = new FaceData();
        faceData.showTime = time;
        faceData.faceType = presentFaceList[random.nextInt(presentFaceList.length)];

        return faceData;
    }


    public static final String FACEDANCE_LEVEL_CONFIGS = "[{\"levelId\":1,\"initialSpeed\":200,\"levelDuration\":15,\"presentFreqMin\":0.5,\"presentFreqMax\":1,\"presentFaceList\":[0,5,10,11]},{\"levelId\":2,\"initialSpeed\":240,\"levelDuration\":15,\"presentFreqMin\":1,\"presentFreqMax\":1.5,\"presentFaceList\":[8,5,1,2,3,4],\"propFaceSection\":[5,10],\"propFaceList\":[2]},{\"levelId\":3,\"initialSpeed\":280,\"levelDuration\":15,\"presentFreqMin\":1,\"presentFreqMax\":1.5,\"presentFaceList\":[0,8,6,7,10,11],\"propFaceCount\":2,\"propFaceSection\":[5,7,8,10],\"propFaceList\":[1,2],\"limitTime\":10},{\"levelId\":4,\"initialSpeed\":320,\"levelDuration\":15,\"presentFreqMin\":1.5,\"presentFreqMax\":2,\"presentFaceList\":[10,11,3,4,6,7,1,2,8,9],\"propFaceCount\":3,\"propFaceSection\":[2,4,5,7,8,10],\"propFaceList\":[2,1],\"limitTime\":10}]";

    public static ArrayList<FaceDanceLevelConfig> getFaceDanceLevelConfigs() {
        // The anonymous TypeToken subclass carries the generic list type, which a plain class
        // literal cannot express.
        return (ArrayList<FaceDanceLevelConfig>) JsonHelper.fromJson(FACEDANCE_LEVEL_CONFIGS, new TypeToken<ArrayList<FaceDanceLevelConfig>>() {
        }.getType());
    }


}
