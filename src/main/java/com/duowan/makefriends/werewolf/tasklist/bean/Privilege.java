/*
 * Adapter row pairing a privilege config with its bonus info; membership in the static localPris
 * type set decides whether a privilege counts as local.
 */
package com.duowan.makefriends.werewolf.tasklist.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

import nativemap.java.Types;

public class Privilege implements BaseAdapterData {
    /**
     * Public and mutable, so changing it alters the result of both isLocal checks.
     */
    public static int[] localPris =  new int[] {2, 8};
    public Types.SWerewolfPrivConfigInfo configInfo;
    public Types.SWerewolfPrivBonusInfo privBonusInfo;
    public boolean opened;

    /**
     * Returns false when configInfo is null; otherwise true only if its type is 2 or 8 with the
     * current array.
     */
    public boolean isLocal() {
        boolean isLocal = false;
        for (Integer type : localPris) {
            if (configInfo != null && configInfo.type == type) {
                isLocal = true;
                break;
            }
        }
        return isLocal;
    }

    public static boolean isLocal(int type) {
        boolean isLocal = false;
        for (Integer temp : localPris) {
            if (type== temp) {
                isLocal = true;
                break;
            }
        }
        return isLocal;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_task_reward_item;
    }
}
