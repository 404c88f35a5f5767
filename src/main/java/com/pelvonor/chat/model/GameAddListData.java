/*
 * Declares no fields of its own and only serves as the namespace for the nested ListBean, an entry
 * with id, name, icon, an int index and a value object that holds one more id String.
 */
package com.pelvonor.chat.model;

public class GameAddListData {

    public static class ListBean {
        private String id;
        private String name;
        private String icon;
        /**
         * index is a primitive int, so an unset index reads as 0, the same as an explicit 0.
         */
        private int index;
        private ValueBean value;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public ValueBean getValue() {
            return value;
        }

        public void setValue(ValueBean value) {
            this.value = value;
        }

        /**
         * ValueBean's id is separate from the enclosing ListBean's id; the two are stored
         * independently and nothing here keeps them equal.
         */
        public static class ValueBean {
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
