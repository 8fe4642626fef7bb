package com.yy.mobile.main.personalcenter;

import com.yy.mobile.mvp.IBasePresenter;
import com.yy.mobile.mvp.IBaseView;

/**
 * Contract for the personal-center info section. The view shows portrait, nickname, id, win rate,
 * game count and profile completeness.
 */
public interface IPersonalCenter {

    /**
     * 个人信息相关View
     */
    interface IInformationView extends IBaseView<IInformationPresenter> {

        /**
         * 显示资料完成度
         * @param percent 完成度
         */
        void showInfoPercent(int percent);

        /**
         * 隐藏资料完成度
         */
        void hideInfoPercent();

        /**
         * 设置头像
         * @param portraitUrl 头像的URL
         */
        void setPortrait(String portraitUrl);

        /**
         * 设置用户昵称
         * @param nickname 用户昵称
         */
        void setNickname(String nickname);

        /**
         * 设置用户ID
         * @param id 用户ID
         */
        void setId(long id);

        /**
         * 设置用户的胜率
         * @param rate 胜率
         */
        void setWinRate(float rate);

        /**
         * 设置用户的场次
         * @param count 场次
         */
        void setGameCount(int count);
    }

    /**
     * Adds nothing beyond IBasePresenter.
     */
    interface IInformationPresenter extends IBasePresenter {
    }

}
