/*
 * Data payload that holds a single Live entry.
 */
package com.duowan.makefriends.main.data;

public class StageLiveData extends Data {
    public Live live;
}
