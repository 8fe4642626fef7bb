package com.yy.mobile.ui.basicchanneltemplate.component;

/**
 * marker interface for component relative behavior extension interface
 * <p>
 *
 */
public interface ComponentMarker {
}
