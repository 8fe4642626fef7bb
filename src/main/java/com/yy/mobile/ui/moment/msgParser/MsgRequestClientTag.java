/*
 * Lets a message request receive the moment and timestamp it was made from.
 */
package com.yy.mobile.ui.moment.msgParser;

import com.garvato.core.moment.MomentInfo;

/**
 * Description : MsgRequest子类如果想获得msgLayout对应的momentInfo；需要实现该接口
 */
public interface MsgRequestClientTag {

    public void setClickedMomentInfo(MomentInfo momentInfo);

    public void setTimeStamp(long timeStamp);
}
