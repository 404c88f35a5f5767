/*
 * Exposes two Boolean LiveData values, cleanStatus and favAnchor, that observers share through a
 * ViewModel.
 */
package com.pelvonor.chat.modules.room.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RoomViewModel : ViewModel(){
    val cleanStatus= MutableLiveData<Boolean>()
    val favAnchor= MutableLiveData<Boolean>()
}
