/*
 * Holds signals asking a listener to show the room game's rank dialog or its happy bean dialog.
 */
package com.duowan.makefriends.voiceroom.gameroom.callback

public interface RoomGameCallback {




    public interface ShowRoomGameRankDialogCallback{
        public fun showRoomGameRankDialog()
    }

    public interface ShowRoomGameHappyBeanDialogCallback{
        public fun showRoomGameHappyBeanDialog()
    }

}
