/*
 * Models a chat-frame list response as nested data classes with a nullable list and nullable
 * detail fields.
 */
package com.pelvonor.chat.model

data class MyChatFrameData (val my_chat_frame_list: List<MyChatFrame>?,
                            val status: String
) {

    data class MyChatFrame(
            val chat_frame: ChatFrame?,  val end_at_text: String?,  val is_default: Int
    ) {

        /**
         * The pic, anime and price_list fields are nullable, so callers must handle their absence.
         */
        data class ChatFrame(val id: String,
                             val name: String,
                             val pic: String?,
                             val anime: String?,
                             val price_list: PriceListBean?)

    }

}
