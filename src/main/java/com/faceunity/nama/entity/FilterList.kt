package com.faceunity.nama.entity

/** The server's filter page (userInfo filter_list); paths are relative to the file host. */
class FilterList {
    var filter_list: List<Filter> = ArrayList()

    class Filter {
        var id = 0
        var filter_name = ""
        var filter_icon = ""
        var filter_file = ""
    }
}
