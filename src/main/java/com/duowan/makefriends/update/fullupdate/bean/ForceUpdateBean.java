package com.duowan.makefriends.update.fullupdate.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the force-update query: a status (1000 when the list is valid) and the app versions
 * that must update at once.
 */
public class ForceUpdateBean {

    private int status;
    private List<String> data = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public List<String> getData() {
        return data;
    }
}
