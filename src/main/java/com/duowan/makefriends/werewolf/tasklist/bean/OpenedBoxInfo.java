/*
 * Holds what opening a box yielded: a box type, a coin count and one list of privileges and items
 * as SkillInfo rows. genBoxInfo builds it from a server bonus record by looking up each privilege
 * and item config through the shared WerewolfModel user model, and the stored box type then picks
 * the animation resource and frame number.
 */
package com.duowan.makefriends.werewolf.tasklist.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.werewolf.WerewolfModel;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

/**
 * 开宝箱得到的金币和道具
 */
public class OpenedBoxInfo {
    private int boxType;
    private int coinCount;
    private List<SkillInfo> skillList;

    public OpenedBoxInfo() {

    }

    public int getBoxType() {
        return boxType;
    }

    /**
     * Instances made by the public constructor have no list, so a new empty list is returned on
     * each call and anything added to it is not kept.
     */
    public List<SkillInfo> getSkillList() {
        return skillList == null ? new ArrayList<SkillInfo>() : skillList;
    }

    public int getCoinCount() {
        return coinCount;
    }

    /**
     * Types 1 and 5 map to the wood animation, 2 and 6 to the silver one, and any other type falls
     * back to gold.
     */
    public int getOpenSvgaId() {
        int svgaId = R.raw.open_box_gold;
        switch (boxType) {
            case 1:
            case 5:
                svgaId = R.raw.open_box_wood;
                break;
            case 2:
            case 6:
                svgaId = R.raw.open_box_sliver;
                break;
            default:
                break;
        }
        return svgaId;
    }

    /**
     * Uses the same grouping as getOpenSvgaId: types 1 and 5 give 48, 2 and 6 give 49, and any
     * other type gives 67.
     */
    public int getContinueFrame() {
        int svgaFrame = 67;
        switch (boxType) {
            case 1:
            case 5:
                svgaFrame = 48;
                break;
            case 2:
            case 6:
                svgaFrame = 49;
                break;
            default:
                break;
        }
        return svgaFrame;
    }
    

    /**
     * Returns null for a null response; otherwise privileges are added before items, so the list
     * keeps that order.
     */
    public static OpenedBoxInfo genBoxInfo(int boxType, Types.SWerewolfBonusInfo rspOpenBox){
        if (rspOpenBox == null) {
            return null;
        }
        OpenedBoxInfo openedBoxInfo = new OpenedBoxInfo();
        openedBoxInfo.boxType = boxType;
        openedBoxInfo.coinCount = rspOpenBox.coinBonus;
        openedBoxInfo.skillList = new ArrayList<>();
        if (!FP.empty(rspOpenBox.privs)) {
            for (Types.SWerewolfPrivBonusInfo privInfo : rspOpenBox.privs) {
                Types.SWerewolfPrivConfigInfo privConfig = WerewolfModel.instance.userModel().getPrivByType(privInfo.type);
                // A bonus whose config is not found is skipped rather than failing the whole
                // result.
                if (privConfig == null) {
                    continue;
                }

                // Integer division drops partial hours: 7200 seconds gives 2 and 5399 gives 1.
                int hours = (int)(privInfo.remainTime / 3600);
                SkillInfo skillInfo = new SkillInfo(privConfig.icon, privConfig.title, hours, privConfig.level, 0, false);

                openedBoxInfo.skillList.add(skillInfo);
            }
        }


        if (!FP.empty(rspOpenBox.items)) {
            for (Types.SWerewolfItemBonusInfo itemInfo : rspOpenBox.items) {
                Types.SWerewolfItemConfigInfo itemConfig = WerewolfModel.instance.userModel().getItemConfigByType(itemInfo.itemId);
                if (itemConfig == null) {
                    continue;
                }
                // Item rows use the count constructor, so hours stays 0 and hoursOrCount shows the
                // count.
                SkillInfo skillInfo = new SkillInfo(itemConfig.icon, itemConfig.level, itemConfig.title, itemInfo.count, itemConfig.itemValue, itemConfig.showExp);
                openedBoxInfo.skillList.add(skillInfo);
            }

        }

        return openedBoxInfo;
    }
}
