package com.yy.mobile.ui.basicchanneltemplate.component;

/** Position and size of a component's view, in pixels of its parent. */
public class ComponentDimension {
    public float x;
    public float y;
    public int width;
    public int height;
}
