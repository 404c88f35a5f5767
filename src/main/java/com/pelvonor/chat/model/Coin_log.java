/*
 * Records four long values for one coin log entry: id, money, coins and has_coins. All default to
 * 0, setters accept any long including negatives, and the class keeps no link between the values.
 */
package com.pelvonor.chat.model;

public class Coin_log {
    private long id;
    private long money;
    private long coins;
    private long has_coins;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public long getCoins() {
        return coins;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public long getHas_coins() {
        return has_coins;
    }

    public void setHas_coins(long has_coins) {
        this.has_coins = has_coins;
    }
}
