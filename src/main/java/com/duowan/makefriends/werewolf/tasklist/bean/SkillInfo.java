/*
 * Display data for one privilege or item reward; the two constructors differ in argument order and
 * in whether they fill hours or itemCount, and hoursOrCount turns those fields into a label.
 */
package com.duowan.makefriends.werewolf.tasklist.bean;

import com.duowan.makefriends.common.util.StringUtils;

/**
 * 技能或者道具信息
 */
public class SkillInfo {
    private String skillPic;
    private String skillName;
    private int hours;
    private int level;
    private int value;
    private int itemCount;
    private boolean showExp;
    /**
     * Privilege form: itemCount stays 0, so the label comes from hours.
     */
    public SkillInfo(String skillPic, String skillName, int hours, int level, int value, boolean showExp) {
        this.skillPic = skillPic;
        this.skillName = skillName;
        this.hours = hours;
        this.level = level;
        this.value = value;
        this.showExp = showExp;
    }

    /**
     * Item form: hours stays 0, so a positive itemCount yields the count label.
     */
    public SkillInfo(String skillPic, int level, String skillName, int itemCount, int value, boolean showExp) {
        this.skillPic = skillPic;
        this.skillName = skillName;
        this.itemCount = itemCount;
        this.level = level;
        this.value = value;
        this.showExp = showExp;
    }

    public boolean isShowExp() {
        return showExp;
    }

    public int getValue() {
        return value;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Checks in order: a count with no hours, whole days, hours, otherwise permanent. For example
     * itemCount 3 gives 获得:3, hours 48 gives 2天, hours 30 gives 30小时 because 30 % 24 is 6, and
     * hours 0 with no count gives 永久.
     */
    public String hoursOrCount(){
        int days = hours / 24;
        if (itemCount > 0 && hours == 0) {
            return StringUtils.safeFormat("获得:%d", itemCount);
        }else if (days > 0 && 0 == (hours % 24)){
            return  StringUtils.safeFormat("%d天", days);
        } else if (hours > 0) {
            return  StringUtils.safeFormat("%d小时", hours);
        }else {
            return  "永久";
        }
    }

    public String getSkillPic() {
        return skillPic == null ? "" : skillPic;
    }

    public String getSkillName() {
        return skillName == null ? "" : skillName;
    }
}
