/*
 * TaskData itself has no fields; it only namespaces TaskPanelBean, a panel with a title, intro,
 * progress strings, a color, a background and a list of ListBean task rows. Each ListBean
 * describes one task with an id, texts, a percent, a button label, a button_click string and an
 * int button_state. All accessors store and return fields as given, so percent values stay
 * strings, and any parsing or color decoding happens in the code that reads them.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class TaskData {

    public static class TaskPanelBean {
        private List<ListBean> list;
        // Panel header, read by TaskAdapter: color ("#RRGGBB") tints the panel's rows, bg is its
        // background image, percent the panel's progress.
        private String title;
        private String intro;
        /**
         * percent and percent_text are separate strings. Neither is computed from the other, so
         * updating one does not update the other.
         */
        private String percent;
        private String percent_text;
        private String color;
        private String bg;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public String getPercent_text() {
            return percent_text;
        }

        public void setPercent_text(String percent_text) {
            this.percent_text = percent_text;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getBg() {
            return bg;
        }

        public void setBg(String bg) {
            this.bg = bg;
        }

        /**
         * Returns this list itself, null until set, so row edits made through it affect the panel.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * task_id is a String, so matching rows by id means comparing text, and rows with a
             * null id cannot be told apart by it.
             */
            private String task_id;
            private String title;
            private String intro;
            /**
             * A row's percent is its own string, independent of the panel's percent; the panel
             * value is not derived from its rows here.
             */
            private String percent;
            private String prize_text;
            private String button_text;
            /**
             * button_click is opaque text here. Nothing in this class interprets it or relates it
             * to button_state, which reads 0 when unset.
             */
            private String button_click;
            private int button_state;

            public String getTask_id() {
                return task_id;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getPercent() {
                return percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }

            public String getPrize_text() {
                return prize_text;
            }

            public void setPrize_text(String prize_text) {
                this.prize_text = prize_text;
            }

            public String getButton_text() {
                return button_text;
            }

            public void setButton_text(String button_text) {
                this.button_text = button_text;
            }

            public String getButton_click() {
                return button_click;
            }

            public void setButton_click(String button_click) {
                this.button_click = button_click;
            }

            public int getButton_state() {
                return button_state;
            }

            public void setButton_state(int button_state) {
                this.button_state = button_state;
            }
        }
    }
}
