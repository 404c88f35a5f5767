package com.faceunity.nama.entity

/** The server's preset makeups (userInfo makeup_list); paths are relative to the file host. */
class SystemMakeUpJsonData {
    var makeup_list: List<MakeUp> = ArrayList()

    class MakeUp {
        var id = 0
        var name = ""
        var key_name = ""
        var icon = ""
        /** The makeup bundle, and its JSON settings. */
        var file = ""
        var json_file = ""
        /** 1: the bundle is a whole makeup; else it is a combined configuration. */
        var is_new = 0
    }
}
