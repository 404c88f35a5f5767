package com.pelvonor.chat.modules.room.fragments

import androidx.fragment.app.Fragment

/**
 * Base of the room fragments (live, voice, PK) that BaseRoomActivity shows.
 */
open class BaseRoomFragment : Fragment()
