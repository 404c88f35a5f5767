package com.pelvonor.chat.modules.fav.pl;

/**
 * A list page that can scroll its list back to the first item.
 */
public interface IScrollTopable {
    void needScrollTop();
}
