/*
 * Listener interfaces for person-related requests: profile fetch and update, received gifts,
 * charging and discounts, follow and block, random nicknames, photo publish and delete,
 * play-with-me lists, server tags, charm score and cached user info. Most results carry a response
 * code or a success flag alongside the payload. Batch user lookup runs in two steps:
 * queryDBBaseInfoCallback reports the uids missing from the cache and the cached records, each
 * together with a GetBatchUserListener, which then receives both the fetched users and the cached
 * users.
 */
package com.duowan.makefriends.person.callback;

import com.duowan.makefriends.pkgame.data.PhotoCheckAndMatchingDelayBean;

import java.util.List;

import nativemap.java.Types;

public interface PersonCallBack {
	
	interface OnPersonInfoListener {
		void onPersonInfo(Types.TResponseCode code, Types.SPersonInfo personInfo);
	}
	
	interface OnUpdatePersonInfoListener {
		void onUpdatePersonInfo(Types.TResponseCode code);
	}
	
	/**
	 * Gives one page of gifts along with the total count, which may exceed the list size.
	 */
	interface OnGetReceivedGiftListener {
		void onGetReceivedGift(List<Types.SGiftInfo> pif,int totalCount);
	}
	
	/**
	 * Reports an int result code together with the payment type, account type and channel used for
	 * the charge.
	 */
	interface OnSendChargeListener {
		void onSendCharge(int resultCode,Types.TPaymentType payType,String accountType,String channelInfo);
	}
	
	/**
	 * One method per charge outcome: success, cancel or failure.
	 */
	interface OnChargeResultListener {
		void onChargeSuccess();
		void onChargeCancel();
		void onChargeFail();
	}
	
	interface OnQueryDiscountListListener {
		void onQueryDiscountList(List<Types.SPropDiscountInfo> discountInfos);
	}

    interface OnFollowListener {
        void onFollow(boolean success);
    }

    interface OnUnFollowListener {
        void onUnFollow(boolean success);
    }
    
    interface OnBlackListener {
        void onBlack(boolean success);
    }
    interface OnUnBlackListener {
        void onUnBlack(boolean success);
    }
    
    /**
     * Delivers four separate string lists that a caller combines into a nickname.
     */
    interface OnGetRandomNickListener {
    	void onGetRandomNick(List<String> randomFirstName,List<String> randomSex, List<String> randomName, List<String> randomName1);
    }

    interface OnChooseItemClickListener {
        void onChooseItemClick(int chooseIndex);
    }
    
    interface OnPersonGenderSelectFinishedListener {
        void onPersonGenderSelectFinished();
    }

    interface sendPublishPhotoCalbck {
        void onSendPublishPhoto(Types.TResponseCode code, Types.SPunishPhotosRes sPunishPhotosRes);
    }
    interface sendDelPhotosCalbck {
        void onSendDelPhotos(Types.TResponseCode code, Types.SDelPhotosRes sDelPhotosRes);
    }
    /**
     * Keeps timeout as its own method apart from the coded result, so a listener must handle both.
     */
    interface sendGetPlayWithMeListCalbck {
            void onSendGetPlayWithMeList(Types.TResponseCode code , List<Types.SPlayWithMeItem> list);
            void onSendGetPlayWithMeTimeOut();
    }
    interface sendGetServerTagCallback {
            void sendGetServerTag(Types.TResponseCode code, Types.SServerTag tag);
    }

    interface sendGetPhotoCheckAndMatchingDelayConfigCallBack {
            void onGetPhotoCheckStatus();
    }

    interface sendGetPhotoCheckConfigCallBack {
            void onGetPhotoCheckStatus(PhotoCheckAndMatchingDelayBean photoCheckConfig);
    }
    interface updateInfoLabelCallback {
            void onUpdateInfoLabel() ;
    }

    interface queryDBBaseInfoCallback {
            /**
             * Both methods pass along the listener of the original batch request so results can be
             * routed back to it.
             */
            void onGetDBUnCacheUidList(List<Long> uidLists,GetBatchUserListener getBatchUserListener);
            void onGetDBCacheList(List<Types.SPersonBaseInfo> cacheList, GetBatchUserListener getBatchUserListener);

    }

    /**
     * Fetched users and db cached users arrive through separate methods.
     */
    interface GetBatchUserListener {
            void onGetBatchUser(List<Types.SPersonBaseInfo> list);
            void onGetDbCacheUsers(List<Types.SPersonBaseInfo> mDbCacheList);
    }

    interface PhotosWallUpdateCallback {
            void onPhotosWallUpdate();
    }

    interface GetYYIdCallback {
            void onGetYYId(Types.SUserYYId id);
    }

    /**
     * Pairs the score with its uid so one listener can serve several users.
     */
    interface UserCharmScoreCalbck {
        void onCharmScore(long uid, int score);
    }

    interface SendPublicVideoCallback {
        void onSendPublicVideo(int result, Types.SPlayWithMeItem info);
    }
}
