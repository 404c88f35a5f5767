/*
 * Holds a list of entries, each pairing a uid with a score, both stored as strings with no parsing
 * or checks.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class PkScoreData {

    private List<PkUserListBean> pk_user_list;

    public List<PkUserListBean> getPk_user_list() {
        return pk_user_list;
    }

    public void setPk_user_list(List<PkUserListBean> pk_user_list) {
        this.pk_user_list = pk_user_list;
    }

    public static class PkUserListBean {

        /**
         * pk_score is a String, so ordering by it compares text unless the caller parses it first;
         * as text, "10" sorts before "9".
         */
        private String pk_score;
        private String uid;

        public String getPk_score() {
            return pk_score;
        }

        public void setPk_score(String pk_score) {
            this.pk_score = pk_score;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
