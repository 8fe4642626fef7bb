/*
 * Interface implemented by these message classes; getType returns each class's fixed kind tag.
 */
package com.garvato.core.moment.msgParser.msg;

public interface Msg {
    public String getType();
}
