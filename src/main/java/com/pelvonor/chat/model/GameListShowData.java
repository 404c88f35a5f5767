/*
 * Wraps a list of game entries, each holding String ids for the entry, game, area and level along
 * with a name, icon, intro and nickname. Only the entry type implements Serializable, so a single
 * entry can be serialized on its own while the outer wrapper cannot. Nothing is validated, and
 * every field reads as null until it is set.
 */
package com.pelvonor.chat.model;

import java.io.Serializable;
import java.util.List;

public class GameListShowData {
    /**
     * The list is stored and returned by reference, so changes a caller makes to it show up here.
     */
    private List<GameListBean> game_list;

    public List<GameListBean> getGame_list() {
        return game_list;
    }

    public void setGame_list(List<GameListBean> game_list) {
        this.game_list = game_list;
    }

    /**
     * Serializable without a declared serialVersionUID, so the runtime computes one from the class
     * shape; adding, removing or renaming fields changes that value and stops entries serialized
     * before the change from being read back.
     */
    public static class GameListBean implements Serializable {
        /**
         * id is separate from game_id, and the entry keeps its own id alongside the game, area and
         * level ids, all as Strings.
         */
        private String id;
        private String game_id;
        private String area_id;
        private String level_id;
        private String game_name;
        private String game_icon;
        private String game_intro;
        private String nickname;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getLevel_id() {
            return level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getGame_icon() {
            return game_icon;
        }

        public void setGame_icon(String game_icon) {
            this.game_icon = game_icon;
        }

        public String getGame_intro() {
            return game_intro;
        }

        public void setGame_intro(String game_intro) {
            this.game_intro = game_intro;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
