package com.yy.mobile.ui.utils.rest.base;

/**
 * A deep link of the app: the authority and path pattern it answers (UriMatcher syntax: # a
 * number, * any text) and the work it runs with the parameter the handler sets (a NavParam).
 */
public abstract class RestApi extends RestMatchRule<Object> {

    /** The path pattern under the authority. */
    public abstract String getPattern();

    public abstract void setParamFromObject(Object object);

    public abstract Object getParamAsObject();

    @Override
    public String getPath() {
        return getPattern();
    }

    @Override
    public Object getParam() {
        return getParamAsObject();
    }

    @Override
    public void setParam(Object param) {
        setParamFromObject(param);
    }
}
