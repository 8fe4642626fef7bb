/*
 * Base for chat list items built from an ImMessage: subclasses fill text in parseContent and
 * supply a view id.
 */
package com.duowan.makefriends.im.msg.extend.uimsg;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.im.msg.ImMessage;

public abstract class BaseUIMsg implements BaseAdapterData {

    public ImMessage message;
	public String text = "";
	public boolean selected;

    public BaseUIMsg(ImMessage message) {
        this.message = message;
    }

    public abstract void parseContent();

    /**
     * Two items are equal when both messages share the same uid and msgId; a null message on
     * either side makes them unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BaseUIMsg) || message == null) {
            return false;
        }
        BaseUIMsg rq = (BaseUIMsg) o;
        return rq.message != null &&
                rq.message.uid == message.uid &&
                rq.message.msgId == message.msgId;
    }

    public boolean canExpand() {
        return false;
    }
}
