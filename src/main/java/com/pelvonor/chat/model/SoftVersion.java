/*
 * Wraps a single SoftVersionBean under the field soft_version, whose accessors keep the snake_case
 * spelling. The bean holds a name, two integer numbers, an intro text and a filename. Nothing is
 * derived: each getter returns what was last set, or 0 or null if nothing was.
 */
package com.pelvonor.chat.model;

public class SoftVersion {
    private SoftVersionBean soft_version;

    public SoftVersionBean getSoft_version() {
        return soft_version;
    }

    public void setSoft_version(SoftVersionBean soft_version) {
        this.soft_version = soft_version;
    }

    public static class SoftVersionBean {
        private String name;
        /**
         * number and support_number are independent ints; this class compares neither, and both
         * read 0 until set.
         */
        private int number;
        private int support_number;
        private String intro;
        private String filename;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getSupport_number() {
            return support_number;
        }

        public void setSupport_number(int support_number) {
            this.support_number = support_number;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }
    }
}
