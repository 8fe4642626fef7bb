package com.duowan.makefriends.im.session;

import com.duowan.makefriends.im.R;

public class SessionConstant {

    public static class SessionViewId {
        public static final int layoutId = R.layout.im_item_normal_session;
    }

    public static class SessionLevel {
    }
}
