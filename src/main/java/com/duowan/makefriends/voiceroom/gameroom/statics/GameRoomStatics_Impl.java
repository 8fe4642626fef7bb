/*
 * Supplies the two report objects for GameRoomStatics, creating each on first request with
 * double-checked locking on this instance and returning that same object afterwards. Both fields
 * are volatile, so the unlocked first check sees a fully built object.
 */
package com.duowan.makefriends.voiceroom.gameroom.statics;

public class GameRoomStatics_Impl extends GameRoomStatics{
    private volatile GameRoomReport gameRoomReport;
    private volatile GameRoomAndCardReport gameRoomAndCardReport;

	@Override
	public GameRoomReport getGameRoomReport(){
	if (gameRoomReport != null) return gameRoomReport;
		synchronized (this){
			if (gameRoomReport == null){
				gameRoomReport = new GameRoomReport_Impl();
			}
		}
		return gameRoomReport;
	}

	@Override
	public GameRoomAndCardReport getGameRoomAndCardReport(){
	if (gameRoomAndCardReport != null) return gameRoomAndCardReport;
		synchronized (this){
			if (gameRoomAndCardReport == null){
				gameRoomAndCardReport = new GameRoomAndCardReport_Impl();
			}
		}
		return gameRoomAndCardReport;
	}

}
