/*
 * Data holder for dan grade information. The Uint32 level and energy fields default to zero and
 * the name to an empty string. The int kLevel defaults to 0 as a Java field.
 */
package com.garvato.core.weekstar;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.HashMap;
import java.util.Map;

/**
 * @Desc：段位信息
 */

public class DanGradeInfo {
    /**
     * 等级
     */
    public int kLevel;

    /**
     * 等级
     */
    public Uint32 level = new Uint32(0);

    /**
     * @desc 能量值
     */
    public Uint32 energyValue = new Uint32(0);

    /**
     * 段位名字
     */
    public String name = "";

    /**
     * Free-form extra string pairs; it starts as an empty map, so it is never null unless
     * reassigned.
     */
    public Map<String, String> extend = new HashMap<>();

    @Override
    public String toString() {
        // Lists every field for logging; Uint32 values and the map print through their own
        // toString.
        return "DanGradeInfo{" +
                "kLevel=" + kLevel +
                ", level=" + level +
                ", energValue=" + energyValue +
                ", name='" + name + '\'' +
                ", extend=" + extend +
                '}';
    }
}
