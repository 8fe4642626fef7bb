package com.yy.mobile.ui.utils.rest;

/**
 * Rest api's math code interface defines
 *
 */
public interface ApiMathCode {
    /**
     * invalid uri code, system define
     */
    int Invalid = 0;
}
