/*
 * Supplies an animator listener whose end callback does nothing, keeping the adapter's other no-op
 * callbacks.
 */
package com.pelvonor.chat.modules.room.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class BaseRoomActivityAnimatorListener internal constructor() : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {}
}
