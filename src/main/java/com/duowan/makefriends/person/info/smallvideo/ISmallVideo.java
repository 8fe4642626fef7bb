/*
 * Pairs a small-video presenter, which supplies a uid and gender and accepts a gender, with a view
 * that has cover, title, background and count setters plus show and hide.
 */
package com.duowan.makefriends.person.info.smallvideo;

import com.yy.mobile.mvp.IBasePresenter;
import com.yy.mobile.mvp.IBaseView;

import nativemap.java.Types;

public interface ISmallVideo {
    interface IPresenter extends IBasePresenter {
        long getUid();
        int getGender();
        void setGender(Types.TSex gender);
    }

    interface IView extends IBaseView<IPresenter> {
        void setSmallVideoCover(String imageUrl);
        void setSmallVideoTitle(int titleRes);
        void setBackground(int bgRes);
        void setSmallVideoCount(int count);
        void show();
        void hide();
    }
}
