/*
 * Holds one int is_admin flag, which reads 0 until set.
 */
package com.pelvonor.chat.model;

public class Room_User_Info {
    private int is_admin;

    public int getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }
}
