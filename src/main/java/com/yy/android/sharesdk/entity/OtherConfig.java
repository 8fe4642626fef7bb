package com.yy.android.sharesdk.entity;

/** Extra authorization settings of a platform (requested scope and state echo). */
public class OtherConfig {
    private final String scope;
    private final String state;

    public OtherConfig(String scope, String state) {
        this.scope = scope;
        this.state = state;
    }

    public String getScope() {
        return scope;
    }

    public String getState() {
        return state;
    }
}
