/*
 * Describes one dress-up store item with id, name, picture, intro, anime and webp strings, a
 * no_sale_text, and a single PriceListBean. The id is a String, unlike the numeric ids in Coin_log
 * or Comment. All fields start null and accessors do no checks.
 */
package com.pelvonor.chat.model;

public class DressUpStoreData {
    private String id;
    private String name;
    private String pic;
    private String intro;
    private String anime;
    private String webp;
    /**
     * Held as given, and nothing here ties no_sale_text to whether price_list is set.
     */
    private String no_sale_text;
    /**
     * Holds a single PriceListBean object, not a List, and is null until setPrice_list is called.
     */
    private PriceListBean price_list;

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAnime() {
        return anime;
    }

    public void setAnime(String anime) {
        this.anime = anime;
    }

    public String getWebp() {
        return webp;
    }

    public void setWebp(String webp) {
        this.webp = webp;
    }

    public String getNo_sale_text() {
        return no_sale_text;
    }

    public void setNo_sale_text(String no_sale_text) {
        this.no_sale_text = no_sale_text;
    }

    public PriceListBean getPrice_list() {
        return price_list;
    }

    public void setPrice_list(PriceListBean price_list) {
        this.price_list = price_list;
    }
}
