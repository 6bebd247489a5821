/*
 * Read-only update-check reply: a code and an InfoBean with version numbers, version names, a
 * download URL and update flags.
 */
package com.teltemex.zhixin.bean;

public class UpdateBean {

    private InfoBean data;
    private int code;

    public InfoBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class InfoBean {

        private String content;
        private String max_version_name;
        private int max_version;
        private int version;
        /**
         * need_update and must_update sit beside needUpdate and mustUpdate, each with its own
         * getter; a reply fills only the keys it carries, so a reader checking one spelling gets 0
         * when the other is sent.
         */
        private int need_update;
        private int must_update;
        private String download_url;
        private int needUpdate;
        private int mustUpdate;
        /**
         * Likewise content and updateContent are separate fields, either of which may be null.
         */
        private String updateContent;
        private String highVer;

        public String getContent() {
            return content;
        }

        public String getMax_version_name() {
            return max_version_name;
        }

        public int getMax_version() {
            return max_version;
        }

        public int getVersion() {
            return version;
        }

        public int getNeed_update() {
            return need_update;
        }

        public int getMust_update() {
            return must_update;
        }

        public String getDownload_url() {
            return download_url;
        }

        public int getNeedUpdate() {
            return needUpdate;
        }

        public int getMustUpdate() {
            return mustUpdate;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public String getHighVer() {
            return highVer;
        }
    }
}
