/*
 * Serializable base giving each message class a package-private text field.
 */
package com.garvato.core.moment.msgParser.msg;

import java.io.Serializable;

public class BaseMsg implements Serializable {
    String text;
}
