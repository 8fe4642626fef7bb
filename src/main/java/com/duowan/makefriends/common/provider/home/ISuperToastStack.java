/*
 * Declares push and pop operations that take lists of toast type names, and a check of whether a
 * single type may currently be shown.
 */
package com.duowan.makefriends.common.provider.home;

import com.duowan.makefriends.common.provider.ICoreApi;

import java.util.List;

public interface ISuperToastStack extends ICoreApi{
    void push(List<String> types);
    void pop(List<String> types);
    boolean checkSuperToastTypeCanShow(String type);
}
