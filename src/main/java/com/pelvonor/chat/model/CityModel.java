/*
 * Holds a two-level list in which each ProvinceBean in user carries a name and its own list of
 * CityBean entries, and each CityBean has only a name. Values go in and out through plain getters
 * and setters with no checks, so any list may be null or empty.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class CityModel {
    /**
     * The field is named user but holds provinces, and it stays null until setUser is called.
     */
    private List<ProvinceBean> user;

    public List<ProvinceBean> getUser() {
        return user;
    }

    public void setUser(List<ProvinceBean> user) {
        this.user = user;
    }

    public static class ProvinceBean {
        private String name;
        private List<CityBean> city;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
        }

        public static class CityBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
