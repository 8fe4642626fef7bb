/*
 * Groups the listener interfaces for channel and engagement events, each with one to three
 * methods. A receiver implements only the interfaces it needs. The channel user list screen, for
 * example, implements ChannelUserArrivedCallback and ChannelOnlineCountCallback and rebuilds its
 * list in both. Most of the events carry plain ids, counts or model types from nativemap.
 */
package com.duowan.makefriends.engagement;

import com.duowan.makefriends.engagement.data.GiftPayConfirmData;
import com.duowan.makefriends.engagement.data.TextMessage;

import java.util.List;

import nativemap.java.Types;

/**
 * Nested interfaces are implicitly static, so each can be implemented without an
 * EngagementCallbacks instance, and their methods are implicitly public.
 */
public interface EngagementCallbacks {

    public interface JoinChannelStartCallback{
        public void onJoinChannelStart();
    }

    /**
     * An implementer must handle both outcomes, since failure and success arrive through the same
     * listener.
     */
    public interface JoinChannelResultCallback{
        public void onJoinChannelFailed(int errorCode);

        public void onJoinChannelSuccess(boolean isReconnect);
    }

    public interface SubChannelChangedCallback {
        public void onSubChannelChanged();
    }

    public interface SubChannelDetailChangedCallback{
        public void onSubChannelDetailChanged(long channelId);
    }

    public interface ChannelFullInfoCallback{
        public void onChannelFullInfo(long channelId);
    }

    /**
     * The list screen treats this value as the expected number of users and compares it with its
     * cached list size.
     */
    public interface ChannelOnlineCountCallback{
        public void onChannelOnlineCount(int count);
    }

	/**
	 * Carries no data; receivers read the users again from EngagementModel, as the list screen
	 * does in initDatas.
	 */
	public interface ChannelUserArrivedCallback {
		public void onChannelUserArrived();
	}
	
	public interface CompereInfoCallback {
		public void onCompereInfo(long hostid, String nick, String icon);
	}

	public interface ChannelKickedByOtherClientCallback {
		public void onChannelKickedByOtherClient();
	}
	

	/**
	 * Text messages and gift messages share one listener, so implementers must handle both.
	 */
	public interface TextMessageCallback {
		public void onTextMessage(TextMessage msg);
		public void onSendGiftMessage(Types.SSendGiftInfo giftInfo);
	}
	
	public interface SpeakCallback{
		public void onStartSpeak(long uid);
		public void onStopSpeak(long uid);
	}
    public interface QuitChannelCallback{
        public void onQuitChannel();
    }

    public interface sendLoveCallback{
        public void onSendLove(long lovedUid);
    }

    public interface UserCharacterCallback{
        public void onUserCharacter(long uid, int character);
    }

    public interface ReportCallback{
        public void onReport();
    }

    /**
     * Both the consume result and the payment confirmation data arrive through this one listener.
     */
    public interface SendGiftCallback{
        public void onSendGiftResult(Types.TConsumeAndUseResult result);
        public void onSendGiftConfirm(GiftPayConfirmData confirmData);
    }

    public interface GiftNotification {
        public void onGiftNotification(Types.SSendGiftInfo giftInfo);
    }

    public interface ChorusChangedCallback{
        public void onChorusChanged(long micSeat, boolean bChorus);
    }



	public interface sendUserLikeGuestCallback{
		public void onSendUserSuccess();
		public void onSendUserSupport();
		public void onGuestCannotSupportSameSex();
	}

	public interface KeyInfoCallback {
		public void onKeyInfo(Types.SActivityKeyInfo info);
	}

	/**
	 * Two separate lists are delivered together, so a receiver gets both in a single call.
	 */
	public interface CandidateListUpdateCallback {
		public void onCandidateListUpdate(List<Types.SCandidateInfo> candidates, List<Types.SCandidateInfo> remainderCandidate);
	}

	public interface CandidateResponseCallback{
		public void onCandidateResponse(List<Types.SCandidateInfo> candidates, Types.TSex sex);
	}

	public interface ActivityInfoCallback {
		public void onActivityInfo(Types.SShowLoveInfo showLoveInfo, Types.SPublicLoveInfo publicLoveInfo, Types.SGuestLeaveInfo sGuestLeaveInfo);
	}

	public interface sendSayHiCallback{
		public void sendSayHiFail();
		public void sendSayHiSend();
		public void sendSayHiSuccess();
	}

	/**
	 * Cancel, failure and success share one listener; only success carries an id.
	 */
	public interface JoinGameCallback{
		public void onCancelJoinSuccess();
		public void onJoinFailed();
		public void onJoinSuccess(long compereId);
	}
}
