/*
 * Carries one user's diamond-recharge progress toward the membership levels the field comments
 * describe, and tracks pending reward levels. paseDrawAward fills rewardLevels from a
 * comma-separated string, hasReward reads that list together with the flags, and delDrawAward
 * removes one level.
 */
package com.garvato.core.cavalier;

import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.NumberParser;

import java.util.ArrayList;

@DontProguardClass
public class RechargeTaskInfo {

	public long	uid;
	public int result;
	public String msg = "";
	public float value;//钻石数量
	public boolean exists;//是否是气质宝座成员，false不是；true是
	public int level;// 当前气质宝座组员等级
	public boolean isdraw;// 是否领取奖励,成员升级,isdraw=true
	public boolean upgrade;// 更新过去等级
	public int isshow;//是否显示通知0：不显示 1显示
	public int ispromote;// 是否非第一次升级：0：第一次 1：非第一次
	public boolean fullLevel;// 是否达到最大级
	public float upgradeValue;//升级需要的钻石总数量
	public float growValue;//差多钻石升级
	public int maxLevel;//最大宝座等级
	public String arawd = "";//所有奖品等级
	public boolean isnoble;

	public ArrayList<Integer> rewardLevels = new ArrayList<>();
	public String drawAward = "";

	public boolean hasReward(){
		// True when a draw is pending and at least one level is listed, or when the top level is
		// reached with ispromote 0; isdraw true with an empty list and fullLevel false gives
		// false.
		return (isdraw && !rewardLevels.isEmpty()) || (fullLevel && ispromote == 0);
	}

	/**
	 * Appends rather than replaces, so a second call adds the same levels again; "1,3,5" adds 1, 3
	 * and 5. Null or blank input adds nothing, and the drawAward field is left untouched.
	 */
	public void paseDrawAward(String drawAward){
		if(drawAward != null && drawAward.trim().length() > 0){
			String[] split = drawAward.split(",");
			if(split != null && split.length > 0){
				for(String s : split){
					rewardLevels.add(NumberParser.parseInt(s));
				}
			}
		}
	}

	/**
	 * Removes only the first matching entry, then stops; the Integer from get is unboxed, so
	 * values compare by number. With [2,3,2] and 2 the list becomes [3,2].
	 */
	public void delDrawAward(int rewardLevel){
		int size = rewardLevels.size();
		for(int i = 0 ; i < size; i++){
			if(rewardLevels.get(i) == rewardLevel){
				rewardLevels.remove(i) ;
				return;
			}
		}
	}

	@Override
	public String toString() {
		return "CavalierInfo{" +
				", uid=" + uid +
				", result=" + result +
				", msg=" + msg +
				", value=" + value +
				", exists=" + exists +
				", leve=" + level +
				", isdraw=" + isdraw +
				", upgrade=" + upgrade +
				", isshow=" + isshow +
				", ispromote=" + ispromote +
				", fullLevel=" + fullLevel +
				", upgradeValue=" + upgradeValue +
				", arawd=" + arawd +
				", isDraw=" + isdraw +
				", drawAward=" + drawAward +
				", rewardLevels="+rewardLevels+
				", isnoble="+isnoble+
				'}';
	}
}
