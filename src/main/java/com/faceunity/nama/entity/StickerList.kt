package com.faceunity.nama.entity

/** The server's sticker page (userInfo sticker_list): cover relative to the file host, file a bundle path. */
class StickerList {
    var sticker_list: List<Sticker> = ArrayList()

    class Sticker {
        var id = 0
        var name = ""
        var cover = ""
        var file = ""
    }
}
