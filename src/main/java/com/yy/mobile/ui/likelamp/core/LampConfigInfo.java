/*
 * Serializable configuration for one lamp entry whose identity is its id alone; selection and
 * editability flags sit alongside the string data.
 */
package com.yy.mobile.ui.likelamp.core;

import com.yy.mobile.util.DontProguardClass;

import java.io.Serializable;

@DontProguardClass
public class LampConfigInfo implements Serializable {

    /**
     * String fields start empty rather than null, so equals and hashCode see a null id only if one
     * is assigned.
     */
    public String id="";
    public String imgurl="";
    public String name = "";
    public String type="";
    public String isHot="";
    public String reportId="";
    public String isDefault="";

    public boolean selected;
    // 是否可以编辑
    public boolean isEditable;

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a LampConfigInfo,
     * and then compares id only.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LampConfigInfo that = (LampConfigInfo) o;

        if (id != null ? !id.equals(that.id) : that.id != null) {
            return false;
        }

        return true;
    }

    /**
     * Hashes id alone, matching equals; a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "LampConfigInfo{" +
                "id='" + id + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", isHot='" + isHot + '\'' +
                ", selected=" + selected +
                ", isEditable=" + isEditable +
                '}';
    }

    /**
     * Each constant carries its lowercase code, e.g. PAY.getType() returns "pay".
     */
    public enum LampType{
        FREE_ME("free_me"), // 免费，且为当前用户
        FREE_OTHER("free_other"), // 免费，且不为当前用户
        PAY("pay"); // 付费

        private String type;

        LampType(String type) {
            this.type = type;
        }

        public String getType() {

            return type;
        }
    }
}
