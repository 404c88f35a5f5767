package com.faceunity.nama

import android.view.View

object XXBeautyApiManager {

    /**
     * What the host does for the beauty panel: a tap on its engine switch, and uploading or
     * downloading the saved beauty config. Each does nothing unless overridden.
     */
    open class XXBeautyChangeListener : View.OnClickListener {
        override fun onClick(view: View) {}

        open fun onUploadConfig(params: Map<String, String>) {}

        open fun onDownConfig() {}
    }
}
