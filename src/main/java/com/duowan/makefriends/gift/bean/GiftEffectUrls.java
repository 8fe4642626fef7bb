/*
 * Serializable holder of the resources for a gift's send animation: a large effect for the first
 * send, another for later sends, two orbit values, two color strings and a count string. It is
 * plain get/set state with no checks and no defaults, so every field stays null until its setter
 * is called. Colors and the count are kept as strings too.
 */
package com.duowan.makefriends.gift.bean;

import java.io.Serializable;

/**
 * 礼物动效地址
 */
public class GiftEffectUrls implements Serializable {
    /***
     * 礼物首次发送大动效。
     */
    private String first;
    /***
     * 非首次发送大动效。
     */
    private String common;
    private String numCir;//礼物动效数字orbit
    private String avartCir;// 动效头像orbit
    private String numClr;//数字颜色
    private String nickClr;//发送人昵称颜色
    private String num;//礼物个数

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getCommon() {
        return common;
    }

    public void setCommon(String common) {
        this.common = common;
    }

    public String getNumCir() {
        return numCir;
    }

    public void setNumCir(String numCir) {
        this.numCir = numCir;
    }

    public String getAvartCir() {
        return avartCir;
    }

    public void setAvartCir(String avartCir) {
        this.avartCir = avartCir;
    }

    public String getNumClr() {
        return numClr;
    }

    public void setNumClr(String numClr) {
        this.numClr = numClr;
    }

    public String getNickClr() {
        return nickClr;
    }

    public void setNickClr(String nickClr) {
        this.nickClr = nickClr;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
