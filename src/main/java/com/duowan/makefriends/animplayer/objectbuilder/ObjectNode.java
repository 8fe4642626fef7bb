/*
 * Declares a node in an object tree that reports attribute types and values, accepts attribute
 * values, and creates and adds child nodes.
 */
package com.duowan.makefriends.animplayer.objectbuilder;

public interface ObjectNode {

    Class getAttributeValueType(String attrName);

    Object getAttributeValueInstance(String attrName);

    void setAttribute(String attrName, Object value);

    void addNode(ObjectNode childNode);

    ObjectNode createChildNode(String className);

}
