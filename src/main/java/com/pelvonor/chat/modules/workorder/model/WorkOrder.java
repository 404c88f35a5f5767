package com.pelvonor.chat.modules.workorder.model;

import java.util.List;

/**
 * One feedback or report ticket (customer/list) or one message of a ticket (customer/view "list").
 * type is "problem" or "report"; end_at is when the ticket was closed (0 while open). A message
 * carries its text in title, and either photos or one video (video_url with its video_cover).
 * Two items are equal when their ids are, so a page read twice adds no rows.
 */
public class WorkOrder {
    private long id;
    private String type;
    private String title;
    private String state_text;
    private String created_at_text;
    private long end_at;
    private WorkOrderTypeStrBean work_order_type_str;
    private List<PhotoListBean> photo_list;
    private String video_url;
    private String video_cover;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getState_text() {
        return state_text;
    }

    public void setState_text(String state_text) {
        this.state_text = state_text;
    }

    public String getCreated_at_text() {
        return created_at_text;
    }

    public void setCreated_at_text(String created_at_text) {
        this.created_at_text = created_at_text;
    }

    public long getEnd_at() {
        return end_at;
    }

    public void setEnd_at(long end_at) {
        this.end_at = end_at;
    }

    public WorkOrderTypeStrBean getWork_order_type_str() {
        return work_order_type_str;
    }

    public void setWork_order_type_str(WorkOrderTypeStrBean work_order_type_str) {
        this.work_order_type_str = work_order_type_str;
    }

    public List<PhotoListBean> getPhoto_list() {
        return photo_list;
    }

    public void setPhoto_list(List<PhotoListBean> photo_list) {
        this.photo_list = photo_list;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof WorkOrder && id == ((WorkOrder) obj).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    /**
     * The ticket's type as the user picked it from customer/type (its label).
     */
    public static class WorkOrderTypeStrBean {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class PhotoListBean {
        private String filename;

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }
    }

    /**
     * The reported user shown above a report's messages (customer/view "user").
     */
    public static class User {
        private long id;
        private String nickname;
        private String avatar;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
