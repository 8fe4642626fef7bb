package com.duowan.makefriends.werewolf.user.data;

/**
 * configName starts null, and the nested bean classes declare no members.
 */
public class StarShinePrivilegeConfig {
    public String configName;

    public static class BubbleBean {
        public static class AndroidBean {
            public static class ArgumentsBean {
            }
        }
    }
}
