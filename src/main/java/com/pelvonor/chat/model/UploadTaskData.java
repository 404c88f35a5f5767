/*
 * Holds a list of DataBean entries, each a set of strings naming an app id, an app key, a token,
 * an expire value, a host, a bucket and a path. The class only carries them and does not check,
 * combine or refresh any of them.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class UploadTaskData {
    private List<DataBean> data;

    /**
     * Returns the stored list, not a copy; it is null until set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String app_id;
        private String app_key;
        private String token;
        /**
         * expire is a String, not a number or time type, so any comparison against the current
         * time needs parsing first.
         */
        private String expire;
        private String host;
        private String bucket;
        private String path;

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getApp_key() {
            return app_key;
        }

        public void setApp_key(String app_key) {
            this.app_key = app_key;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getExpire() {
            return expire;
        }

        public void setExpire(String expire) {
            this.expire = expire;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
