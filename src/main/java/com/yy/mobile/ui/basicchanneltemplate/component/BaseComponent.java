package com.yy.mobile.ui.basicchanneltemplate.component;

/** The base of the channel components: a component fragment. */
public abstract class BaseComponent extends BaseComponentFragment {
}
