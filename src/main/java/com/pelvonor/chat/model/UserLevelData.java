/*
 * Holds a coin balance, a status, a wealth level and the progress toward the next level, with no
 * checks or conversions.
 */
package com.pelvonor.chat.model;

public class UserLevelData {

    private long coins;
    private String status;
    private int wealth_level;
    /**
     * Kept as text, so any numeric use such as a progress bar needs parsing by the caller; it is
     * null when unset.
     */
    private String next_wealth_level_percent;

    public long getCoins() {
        return coins;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public String getNext_wealth_level_percent() {
        return next_wealth_level_percent;
    }

    public void setNext_wealth_level_percent(String next_wealth_level_percent) {
        this.next_wealth_level_percent = next_wealth_level_percent;
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
