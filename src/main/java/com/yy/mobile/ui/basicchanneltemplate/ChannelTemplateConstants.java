/*
 * Formats tag strings with the shared pattern; formatTag("ui") yields "#channel_template# ui".
 */
package com.yy.mobile.ui.basicchanneltemplate;

public class ChannelTemplateConstants {

    public static class TemplateTag {
        public static final String TAG = "channel_template";
        public static final String FORMAT = "#" + TAG + "# %s";

        public static String formatTag(String tag) {
            return String.format(FORMAT, tag);
        }
    }
}
