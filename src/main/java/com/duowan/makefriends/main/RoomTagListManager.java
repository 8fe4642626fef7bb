/*
 * Wraps the native room tab list query: sendQueryRoomTabList forwards the request to
 * SmallRoomModel with an inline callback that receives the result code and tab list.
 */
package com.duowan.makefriends.main;

import com.duowan.makefriends.main.util.NetworkVLResHandler;

import java.util.List;

import nativemap.java.SmallRoomModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomModelCallback;

/**
 * Describe: 负责房间Taglist的请求
 */
public class RoomTagListManager {

    /**
     * Private, so no instance can be created outside this class.
     */
    private RoomTagListManager() {

    }

    /**
     * 请求RoomTab列表数据
     * */
    public void sendQueryRoomTabList(final NetworkVLResHandler handler) {
        SmallRoomModel.sendQueryRoomTabList(new SmallRoomModelCallback.SendQueryRoomTabListCallback() {
            @Override
            public void sendQueryRoomTabList(Types.TRoomResultType result, List<Types.SRoomTabInfo> tagList) {

            }
        });
    }
}
