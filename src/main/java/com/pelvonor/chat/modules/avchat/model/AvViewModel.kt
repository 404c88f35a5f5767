/*
 * Empty ViewModel with no state or behaviour of its own.
 */
package com.pelvonor.chat.modules.avchat.model

import androidx.lifecycle.ViewModel

class AvViewModel : ViewModel() {

}
