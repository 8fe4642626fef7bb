/*
 * Builds a tree of ObjectNode objects from an XML document read through an Android pull parser.
 * The file, stream and raw-resource overloads all lead into the recursive parser overload. That
 * overload turns each element into a node, copies its attributes through onSetAttribute and
 * attaches the node to the one built for its enclosing element. A node is requested first from the
 * parent node, then from the overridable createChildNode hook, then from the caller's callback. An
 * optional part name limits building to the matching part element, and a root element is passed
 * over without creating anything.
 */
package com.duowan.makefriends.animplayer.objectbuilder;

import android.content.res.Resources;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 依据树状的配置文件自动生成对象。
 */
public class ObjectBuilder {

    /**
     * Last factory consulted when neither the parent node nor createChildNode can make a node for
     * a tag; returning null ends that call early with the parent as result.
     */
    public interface OnCreateChildNode {
        ObjectNode createChildNode(String tagName);
    }

    /**
     * Returns null without parsing when the path does not exist or is not a regular file;
     * otherwise parses the stream and closes it in finally, ignoring any error from close.
     */
    public Object createObject(String file, String partName, OnCreateChildNode onCreateChildNode) {
        Object objectNode = null;
        File _file=new File(file);
        if(!_file.exists() || !_file.isFile())
        {
            return objectNode;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(_file);
            objectNode = createObject(inputStream, partName, onCreateChildNode);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }finally {
            if(inputStream!=null)
            {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        }
        return objectNode;
    }

    /**
     * Parses the stream as UTF-8 starting with no parent node; parser and I/O errors are printed
     * and yield null. This overload does not close the stream.
     */
    public Object createObject(InputStream inputStream, String partName, OnCreateChildNode onCreateChildNode) {
        Object objectNode = null;
        try {
            XmlPullParser parse = Xml.newPullParser();
            parse.setInput(inputStream, "UTF-8");
            objectNode = createObject(null, parse, onCreateChildNode, partName);
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        } catch (IOException e4) {
            e4.printStackTrace();
        }
        return objectNode;
    }

    /**
     * Opens the raw resource and hands it to the stream overload.
     */
    public Object createObject(Resources resources, int xmlId, String partName, OnCreateChildNode onCreateChildNode) {
        InputStream inputStream = resources.openRawResource(xmlId);
        return createObject(inputStream, partName, onCreateChildNode);
    }

    /**
     * Skips the whole subtree of the element whose start tag is current. The end tag at the same
     * depth as that start tag is its matching end tag, so the loop leaves the parser on it and the
     * caller's next() moves past the element.
     */
    private void passToEndTag(final XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        int depth = xmlPullParser.getDepth();
        while(!(xmlPullParser.next() == XmlPullParser.END_TAG && depth == xmlPullParser.getDepth())){
        }
    }

    /**
     * Each call builds one element. The first start tag it handles fixes rootDepth and creates
     * that element's node. Deeper start tags recurse with that node as parent, and the recursive
     * call attaches the child itself through addNode. Nested end tags are consumed by those
     * recursive calls, so the first end tag this call sees is the element's own, and it returns
     * the node there. For example <a><b/></a> yields node a with child b and returns a.
     */
    public Object createObject(ObjectNode objectNode, XmlPullParser xmlPullParser, OnCreateChildNode onCreateChildNode, String partName) throws XmlPullParserException, IOException {
        int eventType = xmlPullParser.getEventType();
        Integer rootDepth = null;
        ObjectNode childNode = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    String tagName = xmlPullParser.getName();
                    if ("root".equals(tagName)) {
                        break;
                    }
                    // With a non-empty partName, a part element whose name attribute differs is
                    // skipped entirely; a matching one is entered, so its children are built as if
                    // they were top-level elements.
                    if(partName!=null && !partName.isEmpty() &&"part".equals(tagName))
                    {
                        String childPartName = xmlPullParser.getAttributeValue(null, "name");
                        if (!partName.equals(childPartName)) {
                            passToEndTag(xmlPullParser);
                            break;
                        }
                        break;
                    }

                    // Depth of the first element this call builds; later start tags deeper than
                    // this belong to that element's subtree.
                    if (rootDepth == null) {
                        rootDepth = xmlPullParser.getDepth();
                    }
                    if (xmlPullParser.getDepth() > rootDepth) {
                        createObject(childNode, xmlPullParser, onCreateChildNode, partName);
                        break;
                    }
                    if (objectNode != null) {
                        childNode = objectNode.createChildNode(tagName);
                    }
                    if (childNode == null) {
                        childNode = createChildNode(tagName);
                    }
                    if (childNode == null && onCreateChildNode != null) {
                        childNode = onCreateChildNode.createChildNode(tagName);
                    }
                    // When no factory produces a node, the call returns the parent without
                    // consuming the element.
                    if (childNode == null) {
                        return objectNode;
                    }

                    // Attributes are applied before the node is attached to its parent.
                    for (int i = 0; i < xmlPullParser.getAttributeCount(); ++i) {
                        onSetAttribute(childNode, xmlPullParser.getAttributeName(i), xmlPullParser.getAttributeValue(i));
                    }
                    if (objectNode != null) {
                        objectNode.addNode(childNode);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    return childNode;
            }
            eventType = xmlPullParser.next();
        }
        // Reached only when the document ends before this call handles any end tag.
        return objectNode == null ? childNode : objectNode;
    }

    /**
     * Subclasses can override this to convert or filter attributes; the default passes each
     * name/value pair straight to the node.
     */
    protected void onSetAttribute(ObjectNode objectNode, String key, String value) {
        objectNode.setAttribute(key, value);
    }

    protected ObjectNode createChildNode(String tagName) {
        //视业务需要继承，如果创建不了对象返回null即可
        return null;
    }
}
