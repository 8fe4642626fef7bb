package com.duowan.makefriends.werewolf.user.data;

/**
 * configName starts null. The star-shine privilege as its JSON config gives it: the portrait
 * frame and the chat bubble (the background image of each side, and for Android the nine-patch
 * insets of each side and the text colours).
 */
public class StarShinePrivilegeConfig {
    public String configName;
    public String portrait;
    public BubbleBean bubble;

    public static class BubbleBean {
        public String send_bg;
        public String receive_bg;
        public AndroidBean android;

        public static class AndroidBean {
            public ArgumentsBean sendArguments;
            public ArgumentsBean receiverArguments;
            public String originTextColor;
            public String textLinkColor;

            /** The nine-patch insets (px of the bubble image) that do not stretch. */
            public static class ArgumentsBean {
                public int left;
                public int right;
                public int top;
                public int bottom;
            }
        }
    }
}
