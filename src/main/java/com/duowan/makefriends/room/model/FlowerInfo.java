/*
 * Plain data holder with three public string fields and no behaviour.
 */
package com.duowan.makefriends.room.model;

public class FlowerInfo {
    public String name;
    public String bigFlower;
    public String smallFlower;
}
