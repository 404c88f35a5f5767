/*
 * Holds a startup payload as plain mutable objects: the top-level class carries stream settings,
 * domain strings, profile fields and identifiers, and nests a menu configuration tree plus a
 * NeteaseData block. No method computes anything; each getter returns the stored field and each
 * setter replaces it, so lists and nested objects are shared by reference rather than copied.
 * Unset int fields read as 0 and unset references as null, so a caller walking from menu_config
 * down to a menu list must check every level for null. Field names are snake_case and match their
 * accessor suffixes one to one.
 */
package com.pelvonor.chat.model;

import java.io.Serializable;
import java.util.List;

public class UserStartData {
    /**
     * Stream settings are stored exactly as given; no setter checks ranges or relations between
     * them, such as min_live_bitrate against live_bitrate.
     */
    private int live_fps;
    private int live_bitrate;
    private int live_resolution;
    private int min_live_bitrate;
    private String noble_server_domain;
    /**
     * The three tls ids are ints while tls_sign is a String, so a missing id reads as 0 rather
     * than null and cannot be told apart from a real 0.
     */
    private int tls_biz_id;
    private int tls_sdk_app_id;
    private int tls_app_id;
    private String room_ann;
    private String nickname;
    private String avatar;
    private int gender;
    private String domain;
    private String file_domain;
    private String first_room;
    private String tls_sign;
    /**
     * uid is a String here, while the entries in ViewList, WantTalkUserListData and WardListData
     * hold uid as long; matching them needs a conversion such as Long.parseLong, which throws
     * NumberFormatException on non-numeric text.
     */
    private String uid;
    /**
     * getWhite_domain hands back this same list object, so a caller that adds or removes entries
     * changes the state held here.
     */
    private List<String> white_domain;
    /**
     * Root of the menu tree; it stays null until setMenu_config is called, and so does every
     * section inside it until its own setter runs.
     */
    private MenuConfigBean menu_config;
    private NeteaseData netease;

    /**
     * Returns null until setNetease has run, so is_im, is_signal and the credentials are reachable
     * only after a null check.
     */
    public NeteaseData getNetease() {
        return netease;
    }

    public void setNetease(NeteaseData netease) {
        this.netease = netease;
    }

    public int getLive_fps() {
        return live_fps;
    }

    public void setLive_fps(int live_fps) {
        this.live_fps = live_fps;
    }

    public int getLive_bitrate() {
        return live_bitrate;
    }

    public void setLive_bitrate(int live_bitrate) {
        this.live_bitrate = live_bitrate;
    }

    public int getLive_resolution() {
        return live_resolution;
    }

    public void setLive_resolution(int live_resolution) {
        this.live_resolution = live_resolution;
    }

    public int getMin_live_bitrate() {
        return min_live_bitrate;
    }

    public void setMin_live_bitrate(int min_live_bitrate) {
        this.min_live_bitrate = min_live_bitrate;
    }

    public String getNoble_server_domain() {
        return noble_server_domain;
    }

    public void setNoble_server_domain(String noble_server_domain) {
        this.noble_server_domain = noble_server_domain;
    }

    public int getTls_biz_id() {
        return tls_biz_id;
    }

    public void setTls_biz_id(int tls_biz_id) {
        this.tls_biz_id = tls_biz_id;
    }

    public int getTls_sdk_app_id() {
        return tls_sdk_app_id;
    }

    public void setTls_sdk_app_id(int tls_sdk_app_id) {
        this.tls_sdk_app_id = tls_sdk_app_id;
    }

    public int getTls_app_id() {
        return tls_app_id;
    }

    public void setTls_app_id(int tls_app_id) {
        this.tls_app_id = tls_app_id;
    }

    public String getRoom_ann() {
        return room_ann;
    }

    public void setRoom_ann(String room_ann) {
        this.room_ann = room_ann;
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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getFile_domain() {
        return file_domain;
    }

    public void setFile_domain(String file_domain) {
        this.file_domain = file_domain;
    }

    public String getFirst_room() {
        return first_room;
    }

    public void setFirst_room(String first_room) {
        this.first_room = first_room;
    }

    public String getTls_sign() {
        return tls_sign;
    }

    public void setTls_sign(String tls_sign) {
        this.tls_sign = tls_sign;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<String> getWhite_domain() {
        return white_domain;
    }

    public void setWhite_domain(List<String> white_domain) {
        this.white_domain = white_domain;
    }

    public MenuConfigBean getMenu_config() {
        return menu_config;
    }

    public void setMenu_config(MenuConfigBean menu_config) {
        this.menu_config = menu_config;
    }

    /**
     * Groups seven menu sections, each pairing a first value with a menu list, but the type of
     * first differs: InRoomRankMenuBean and RankMenuBean use String, the other five use int, so
     * code reading first across sections cannot treat them alike.
     */
    public static class MenuConfigBean {

        private IndexMenuBean index_menu;
        private RankMenuBean rank_menu;
        private LiveMenuBean live_menu;
        private RoomMenuBean room_menu;
        private DynamicMenuBean dynamic_menu;
        private GiftMenuBean gift_menu;
        private InRoomRankMenuBean in_room_rank_menu;

        public IndexMenuBean getIndex_menu() {
            return index_menu;
        }

        public void setIndex_menu(IndexMenuBean index_menu) {
            this.index_menu = index_menu;
        }

        public RankMenuBean getRank_menu() {
            return rank_menu;
        }

        public void setRank_menu(RankMenuBean rank_menu) {
            this.rank_menu = rank_menu;
        }

        public LiveMenuBean getLive_menu() {
            return live_menu;
        }

        public void setLive_menu(LiveMenuBean live_menu) {
            this.live_menu = live_menu;
        }

        public RoomMenuBean getRoom_menu() {
            return room_menu;
        }

        public void setRoom_menu(RoomMenuBean room_menu) {
            this.room_menu = room_menu;
        }

        public DynamicMenuBean getDynamic_menu() {
            return dynamic_menu;
        }

        public void setDynamic_menu(DynamicMenuBean dynamic_menu) {
            this.dynamic_menu = dynamic_menu;
        }

        public GiftMenuBean getGift_menu() {
            return gift_menu;
        }

        public void setGift_menu(GiftMenuBean gift_menu) {
            this.gift_menu = gift_menu;
        }

        public InRoomRankMenuBean getIn_room_rank_menu() {
            return in_room_rank_menu;
        }

        public void setIn_room_rank_menu(InRoomRankMenuBean in_room_rank_menu) {
            this.in_room_rank_menu = in_room_rank_menu;
        }

        /**
         * Two-level menu: its list holds MenuBeanX entries, each with its own label, type, first
         * and a nested list of MenuBean items.
         */
        public static class InRoomRankMenuBean {
            private String first;
            private List<MenuBeanX> menu;

            public String getFirst() {
                return first;
            }

            public void setFirst(String first) {
                this.first = first;
            }

            public List<MenuBeanX> getMenu() {
                return menu;
            }

            public void setMenu(List<MenuBeanX> menu) {
                this.menu = menu;
            }

            public static class MenuBeanX {

                private String label;
                private String type;
                private String first;
                /**
                 * MenuBean here resolves to the class nested just below, which has link and is
                 * Serializable, not to UserStartData.MenuBean, because the nested member shadows
                 * the outer class of the same simple name.
                 */
                private List<MenuBean> menu;

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getFirst() {
                    return first;
                }

                public void setFirst(String first) {
                    this.first = first;
                }

                public List<MenuBean> getMenu() {
                    return menu;
                }

                public void setMenu(List<MenuBean> menu) {
                    this.menu = menu;
                }

                /**
                 * The only menu type in this tree that implements Serializable, so its instances
                 * can go through ObjectOutputStream; as a static nested class it is written
                 * without its enclosing MenuBeanX.
                 */
                public static class MenuBean implements Serializable{

                    private String label;
                    private String type;
                    private String link;

                    public String getLabel() {
                        return label;
                    }

                    public void setLabel(String label) {
                        this.label = label;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getLink() {
                        return link;
                    }

                    public void setLink(String link) {
                        this.link = link;
                    }
                }
            }
        }

        public static class GiftMenuBean {
            private int first;
            /**
             * Holds GiftMenu entries; unlike the ZoneMenu-based sections, each entry here also
             * carries its own gift list.
             */
            private List<GiftMenu> menu;

            public int getFirst() {
                return first;
            }

            public void setFirst(int first) {
                this.first = first;
            }

            public List<GiftMenu> getMenu() {
                return menu;
            }

            public void setMenu(List<GiftMenu> menu) {
                this.menu = menu;
            }

           public static class GiftMenu {
                private String name;
                private String type;
                private String action;
                /**
                 * is_red, first_gift and select are ints rather than booleans; the setters store
                 * whatever number they are given.
                 */
                private int is_red;
                private int first_gift;

               public int getSelect() {
                   return select;
               }

               public void setSelect(int select) {
                   this.select = select;
               }

               /**
                * Declared after its own getter and setter; Java allows a field anywhere in the
                * class body, so those accessors still compile.
                */
               private int select;
                /**
                 * Elements are typed Object, so readers must check and cast each one; the compiler
                 * cannot catch a wrong element type.
                 */
                private List<Object> gift;

                public int getFirst_gift() {
                    return first_gift;
                }

                public void setFirst_gift(int first_gift) {
                    this.first_gift = first_gift;
                }

                public int getIs_red() {
                    return is_red;
                }

                public void setIs_red(int is_red) {
                    this.is_red = is_red;
                }

                public String getAction() {
                    return action;
                }

                public void setAction(String action) {
                    this.action = action;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public List<Object> getGift() {
                    return gift;
                }

                public void setGift(List<Object> gift) {
                    this.gift = gift;
                }
            }
        }

        /**
         * Same shape as RoomMenuBean and LiveMenuBean, an int first plus a List of ZoneMenu, yet
         * the three are distinct types, so one cannot be assigned to another's field.
         */
        public static class DynamicMenuBean {
            private int first;
            private List<ZoneMenu> menu;

            public int getFirst() {
                return first;
            }

            public void setFirst(int first) {
                this.first = first;
            }

            public List<ZoneMenu> getMenu() {
                return menu;
            }

            public void setMenu(List<ZoneMenu> menu) {
                this.menu = menu;
            }
        }


        /**
         * Shares the int first and ZoneMenu list layout with DynamicMenuBean and LiveMenuBean.
         */
        public static class RoomMenuBean {
            private int first;
            private List<ZoneMenu> menu;

            public int getFirst() {
                return first;
            }

            public void setFirst(int first) {
                this.first = first;
            }

            public List<ZoneMenu> getMenu() {
                return menu;
            }

            public void setMenu(List<ZoneMenu> menu) {
                this.menu = menu;
            }
        }

        /**
         * Shares the int first and ZoneMenu list layout with DynamicMenuBean and RoomMenuBean.
         */
        public static class LiveMenuBean {
            private int first;
            private List<ZoneMenu> menu;

            public int getFirst() {
                return first;
            }

            public void setFirst(int first) {
                this.first = first;
            }

            public List<ZoneMenu> getMenu() {
                return menu;
            }

            public void setMenu(List<ZoneMenu> menu) {
                this.menu = menu;
            }
        }


        public static class RankMenuBean {
            private String first;
            /**
             * MenuBean here is UserStartData.MenuBean, with label and type but no link, because
             * the Serializable MenuBean nested in MenuBeanX is not in scope at this point.
             */
            private List<MenuBean> menu;

            public String getFirst() {
                return first;
            }

            public void setFirst(String first) {
                this.first = first;
            }

            public List<MenuBean> getMenu() {
                return menu;
            }

            public void setMenu(List<MenuBean> menu) {
                this.menu = menu;
            }

        }

        public static class IndexMenuBean {
            private int first;
            /**
             * Uses the same outer MenuBean as RankMenuBean, but first is an int here rather than a
             * String.
             */
            private List<MenuBean> menu;

            public int getFirst() {
                return first;
            }

            public void setFirst(int first) {
                this.first = first;
            }

            public List<MenuBean> getMenu() {
                return menu;
            }

            public void setMenu(List<MenuBean> menu) {
                this.menu = menu;
            }
        }
    }

    /**
     * Bound by simple name in RankMenuBean and IndexMenuBean; it differs from the MenuBean nested
     * in MenuBeanX, which adds link and implements Serializable.
     */
    public static class MenuBean {

        private String label;
        private String type;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


    /**
     * Both flags are stored as ints, and accid and token stay null until their setters run, so a
     * login step reading them must handle null.
     */
    public static class NeteaseData{

        private String netease_accid;
        private String netease_token;
        private int is_im;
        private int is_signal;

        public int getIs_im() {
            return is_im;
        }

        public void setIs_im(int is_im) {
            this.is_im = is_im;
        }

        public int getIs_signal() {
            return is_signal;
        }

        public void setIs_signal(int is_signal) {
            this.is_signal = is_signal;
        }

        public String getNetease_accid() {
            return netease_accid;
        }

        public void setNetease_accid(String netease_accid) {
            this.netease_accid = netease_accid;
        }

        public String getNetease_token() {
            return netease_token;
        }

        public void setNetease_token(String netease_token) {
            this.netease_token = netease_token;
        }
    }
}
