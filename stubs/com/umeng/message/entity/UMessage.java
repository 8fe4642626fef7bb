// Stand-in for the Umeng push SDK's message: its id, the notification's title and text, how it is shown
// (display_type "notification" or "custom") and what a tap does (after_open, e.g. "go_custom"), the custom
// text and the extra fields it carries.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String msg_id;
    public String title;
    public String text;
    public String display_type;
    public String after_open;
    public String custom;
    public Map<String, String> extra = new HashMap<>();
}
