/*
 * Bean for the transcoding-result JSONP request. It carries video size, scale, bitrate, frame
 * rate, ids and client details through getters and setters. getUri supplies the request path, and
 * setExtendInfo fills a map of extra keys.
 */
package com.garvato.core.mobilelive;

import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.jsonp.IEntJSONPProtocol;

import java.util.HashMap;
import java.util.Map;

/**
 * Marks the class for ProGuard to leave untouched.
 */
@DontProguardClass
public class MobileLiveTranscodingReq implements IEntJSONPProtocol {


    /**
     * Public, static and not final: getUri returns the current value, so reassigning it changes
     * the path for every instance.
     */
    public static String JSONP_URI = "/mobtranscode/getTranscodeResultMob";

    private int width;

    private int height;

    private String scale;

    private int bitrate;

    private long uid;

    private long cid;

    private long subcid;

    private int framerate;

    private boolean ismac;

    private int terminalType;

    private String yyversion;

    /**
     * Starts empty and is filled only by the setExtendInfo overloads.
     */
    private Map<String, Object> extend = new HashMap<String, Object>();

    public String getYyversion() {
        return yyversion;
    }

    public void setYyversion(String yyversion) {
        this.yyversion = yyversion;
    }

    @Override
    public String getUri() {
        return JSONP_URI;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public long getSubcid() {
        return subcid;
    }

    public void setSubcid(long subcid) {
        this.subcid = subcid;
    }

    public int getFramerate() {
        return framerate;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    /**
     * Getter for ismac, named without a get or is prefix.
     */
    public boolean ismac() {
        return ismac;
    }

    public void setIsmac(boolean ismac) {
        this.ismac = ismac;
    }

    public int getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    /**
     * Puts three fixed keys, with the two ints boxed as Integer. A later call overwrites the same
     * keys rather than adding new ones.
     */
    public void setExtendInfo(String machine_type,int power_source,
        int electric_quantity) {
        try {
            extend.put("machine_type", machine_type);
            extend.put("power_source", power_source);
            extend.put("electric_quantity", electric_quantity);
        } catch (Exception e) {
            LogFacade.error(
                this,
                e);
        }
    }

    /**
     * Writes the three base keys first, then "hevc". A later three-argument call does not remove
     * an earlier "hevc" entry.
     */
    public void setExtendInfo(String machine_type,int power_source,
                              int electric_quantity,String hevc) {
        setExtendInfo(machine_type, power_source, electric_quantity);
        try {
            extend.put("hevc", hevc);
        } catch (Exception e) {
            LogFacade.error(this, e);
        }
    }
}
