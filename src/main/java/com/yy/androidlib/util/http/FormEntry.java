package com.yy.androidlib.util.http;

/** One field of a multipart form posted by AsyncHttp: a text value, or a file given by its content. */
public class FormEntry {

    public enum Type {
        String,
        FileData
    }

    public final Type type;
    public final java.lang.String name;
    public final java.lang.String value;

    public FormEntry(Type type, java.lang.String name, java.lang.String value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }
}
