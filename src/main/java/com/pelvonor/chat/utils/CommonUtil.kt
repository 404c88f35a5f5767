/*
 * Limits EditText input by a weighted length and measures existing text the same way. Characters
 * up to code 0x80 count 1 and all others count 2.
 */
package com.pelvonor.chat.utils

import android.text.InputFilter
import android.widget.EditText

object CommonUtil {

    // 输入长度过滤（汉字按 2、英文按 1 计数，最大长度为 maxLength 个汉字或 2 * maxLength 个英文字符）
    fun maxInputFilter(maxLength: Int): InputFilter {
        val max = maxLength * 2
        // The filter first sums the kept text outside the replaced range dstart..dend. If that sum
        // already exceeds max, it rejects the insertion. Otherwise it cuts source before the
        // character that overflows. For example, maxLength 2, dest "ab" and source "中中" give keep
        // 4→3→2→0→-2, which returns "中".
        return InputFilter { source, start, end, dest, dstart, dend ->
            var keep = max
            var i = 0
            var ii = 0

            while (keep >= 0 && i < dest.length) {
                if (i >= dstart && i < dend) {
                    i++
                } else if (dest[i++].code <= 0x80) {
                    keep--
                } else {
                    keep -= 2
                }
            }

            if (keep < 0) {
                return@InputFilter ""
            }

            while (keep >= 0 && ii < source.length) {
                if (source[ii++].code < 0x80) {
                    keep--
                } else {
                    keep -= 2
                }
            }
            return@InputFilter source.subSequence(0, if (keep < 0) ii - 1 else ii)
        }
    }

    // 获取输入内容的计数长度（汉字按 2 计）
    fun getFilterSize(view: EditText): Int {
        var length = 0
        val data = view.text.toString()
        if (data.isEmpty()) return length
        // For example, "a中" counts 3.
        for (i in data.indices) {
            if (data[i].code <= 0x80) {
                length++
            } else {
                length += 2
            }
        }
        return length
    }

}
