/*
 * Listener with two boolean callbacks, registered through BackPressedDispatcher.careBackPressed.
 */
package com.yy.mobile.ui.basicchanneltemplate;

public interface BackPressedListener {
    boolean persist();

    boolean onBackPressed();

}
