package com.tencent.qcloud.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText

/**
 * 带返回按钮监听的自定义EditText
 */
class BackEditText : EditText {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr)

    private var listener: BackListener? = null

    interface BackListener {
        fun back()
    }

    /**
     * 设置返回按钮监听器
     * @param listener 监听器
     */
    fun setBackListener(listener: BackListener) {
        this.listener = listener
    }

    /**
     * Handled before the input method so Back reaches the listener even while the keyboard is
     * open. With a listener set, the event is consumed and back() runs once per press, on key-up.
     */
    override fun dispatchKeyEventPreIme(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && this.listener != null) {
            if (event.action == KeyEvent.ACTION_UP) {
                this.listener?.back()
            }
            return true
        }
        return super.dispatchKeyEventPreIme(event)
    }

}
