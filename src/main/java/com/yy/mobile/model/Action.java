package com.yy.mobile.model;

/**
 * Marker for actions that report a type name; Reducer requires it.
 */
public interface Action {
    String getActionTypeName();
}
