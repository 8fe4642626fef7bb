/*
 * Data model for a home banner configuration: an id, a description and a list of banner entries.
 * Each entry carries image and web URLs, a show flag, a jump-to-web flag and a list of app
 * versions to hide it from. canShow combines the show flag with a check of the running app version
 * against that list.
 */
package com.duowan.makefriends.home.data;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.main.data.Data;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

public class HomeBannerData extends Data {
    private String _id;
    private String desc;
    private List<HomeBannerBean> list;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<HomeBannerBean> getList() {
        return list;
    }

    public void setList(List<HomeBannerBean> list) {
        this.list = list;
    }

    public static class HomeBannerBean {
        private String desc;
        private String imageUrl;
        private String webUrl;
        private boolean show;
        private boolean jumpWeb;
        private List<String> invisibleVersion;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public boolean isJumpWeb() {
            return jumpWeb;
        }

        public void setJumpWeb(boolean jumpWeb) {
            this.jumpWeb = jumpWeb;
        }

        /**
         * Returns List<?> although the field and setter use List<String>, so callers see the
         * elements only as Object.
         */
        public List<?> getInvisibleVersion() {
            return invisibleVersion;
        }

        public void setInvisibleVersion(List<String> invisibleVersion) {
            this.invisibleVersion = invisibleVersion;
        }

        /**
         * An entry shows only if its flag is on and the running version is not listed. With show
         * true, list ["3.1.0"] and app version "3.1.0", the result is false. When FP.empty reports
         * the list empty, the version is never read and the result is true.
         */
        public boolean canShow() {
            if (!isShow())
                return false;

            if (!FP.empty(invisibleVersion)) {
                String currentVersion = VersionUtils.getAppVersion(MakeFriendsApplication.getContext());
                LogFacade.debug(this, "canShow currentVersion:" + currentVersion);

                for (String version: invisibleVersion) {
                    // Matching is exact string equality, with no prefix or range matching. Each
                    // listed element must be non-null, since equals is called on it.
                    if (version.equals(currentVersion))
                        return false;
                }
            }
            return true;
        }
    }
}
