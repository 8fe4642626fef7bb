package com.duowan.makefriends.common.provider.http.bannerconfig;

import java.util.List;

/**
 * Reply of the banner configuration (home room list, recharge page): a code (1 when valid) and
 * the banners, each an image with a link (web page, room, or other target by type).
 */
public class BannerData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        private List<BannerList12Bean> bannerList;

        public int getCode() {
            return code;
        }

        public List<BannerList12Bean> getbannerList() {
            return bannerList;
        }

        public static class BannerList12Bean {
            private String imgUrl;
            private LinkValueBean linkValue;

            public String getImgUrl() {
                return imgUrl;
            }

            public LinkValueBean getLinkValue() {
                return linkValue;
            }

            /** Where a banner leads: type 2 a web page (url); 3/5 a room (sid, ssid, owner uid); 4 other pages. */
            public static class LinkValueBean {
                private int type;
                private String url;
                private long sid;
                private long ssid;
                private long owUid;

                public int getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }

                public long getSid() {
                    return sid;
                }

                public long getSsid() {
                    return ssid;
                }

                public long getOwUid() {
                    return owUid;
                }
            }
        }
    }
}
