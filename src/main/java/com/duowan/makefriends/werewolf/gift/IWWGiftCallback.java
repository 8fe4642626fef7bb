/*
 * Groups callback contracts for gift, recharge, prop and emotion events as nested single-method
 * interfaces, so a listener implements only the events it needs.
 */
package com.duowan.makefriends.werewolf.gift;

public interface IWWGiftCallback {

    public interface ISendGiftEnable {
        void onSendGiftEnable(boolean enable);
    }

    public interface ISelectedSeatChanged {
        void onSelectedSeatChanged(int seat);
    }

    public interface ISelectedGiftChanged {
        void onSelectedGiftChanged(long gift);
    }

    public interface ICoinCallback {
        void onCoinQueried();
    }

    public interface IRechargeCallback {
        void onChargeSucc();//充值成功

        void onChargeFail();//充值失败
    }

    public interface IEncryptAccountCallback {
        void onEncryptAccountToken(String token);
    }


    public interface INewUserGiftBagPrivilegeCallback {
        void onNewUserGiftBagPrivilege(WerewolfGiftModel.NewUserGiftBagPrivilegeAck event);
    }

    public interface IGetUserPropListCallback {
        void onGetUserPropList(WerewolfGiftModel.UserPropsDetailAck event);
    }

    public interface IGetUserPropGeneralCallback {
        void onGetUserGeneralProp(WerewolfGiftModel.UserPropsGeneralAck event);
    }

    public interface IGetUserGameGiftListCallback {
        void onGetUserGameGiftList(WerewolfGiftModel.UserGameGiftDetailAck event);
    }

    public interface IGetChargeConfigListCallback {
        void onGetChargeConfigList();
    }

    public interface ISendGiftResult {
        /**
         * result reports the outcome; msg is an int, so listeners receive a code rather than text.
         */
        void onSendGift(boolean result, int msg);
    }


    public interface IDiamondBoundsCallback {
        void onDiamondBounds();
    }

    public interface IComboTimer {
        void onComboTimeRemain(int remain);
    }

    public interface IActRefreshViewCallback {
        void onActRefreshView();
    }

    /**
     * Unlike the nested interfaces, this method belongs to the outer type, so any class
     * implementing IWWGiftCallback must handle emotion sends.
     */
    void onEmotionSend(int roomId, int gameId, WerewolfGiftModel.WerewolfEmotionInfo emotionInfo, int count, int type);

    public interface IRechargeAckCallback {
        public void onRechargeAckSuccess();
    }
}
