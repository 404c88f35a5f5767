/*
 * Holds a list of address entries, each with province, city and address parts, a separate
 * full_address string, an id, a name, a phone and an is_default int. DataBean implements
 * Serializable while the outer class does not, so single entries can be serialized and passed on.
 */
package com.pelvonor.chat.model;

import java.io.Serializable;
import java.util.List;

public class UserAddrListData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String province;
        private String city;
        private String address;
        private String addr_id;
        private String name;
        private String phone;
        /**
         * full_address is stored on its own and is not built from province, city and address here,
         * so updating those parts leaves it as it was.
         */
        private String full_address;
        /**
         * is_default is an int that reads 0 until set; nothing here ensures that only one entry in
         * the list is the default.
         */
        private int is_default;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddr_id() {
            return addr_id;
        }

        public void setAddr_id(String addr_id) {
            this.addr_id = addr_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getFull_address() {
            return full_address;
        }

        public void setFull_address(String full_address) {
            this.full_address = full_address;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
