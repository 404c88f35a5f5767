/*
 * Extension helpers for Android code. They cover dp-to-pixel conversion, toasts, reading and
 * copying streams with progress, a network check, an MD5 hex digest, showing and hiding the soft
 * keyboard for a view, and minute:second formatting. None of them shares state with another, so
 * they can be called in any order.
 */
package com.cydatra.huanxin.ext

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Scales by the system screen density rather than by any Context's density, so at density 2.0 the
 * value 15f becomes 30f.
 */
val Float.dp get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

/**
 * The same conversion as [dp], called as getDp(15f) or 15f.getDp(). The JVM names differ from the
 * getter of [dp], which already takes the name getDp.
 */
@JvmName("dpOf")
fun getDp(value: Float): Float = value.dp

@JvmName("floatDp")
fun Float.getDp(): Float = dp

/**
 * The context parameter defaults to the receiver's application context, so a caller can pass only
 * message by name.
 */
fun Context.toast(context: Context = applicationContext, message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(context, message, duration).show()
}

/**
 * Lines are appended with no separator, so a stream holding a, a newline and b yields ab. The
 * reader, and with it the stream, is closed afterwards.
 */
val InputStream.readLines get() = BufferedReader(InputStreamReader(this)).use { bufferedReader ->
    val text = StringBuilder()
    bufferedReader.lineSequence().forEach {
        text.append(it)
    }
    return@use text.toString()
}

@Throws(IOException::class)
fun InputStream.copyTo(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE, progress: (Long) -> Unit): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
        progress(bytesCopied)
    }
    return bytesCopied
}

val Context.isConnectedNetwork
    get() = ((getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.run {
        when {
            // From API 28, the active network counts as connected whenever it has capabilities.
            // Older releases use the connected-or-connecting flag, and a missing service gives
            // false.
            Build.VERSION.SDK_INT >= 28 ->
                getNetworkCapabilities(activeNetwork) !== null
            else ->
                activeNetworkInfo?.isConnectedOrConnecting ?: false
        }
    }) ?: false

val String.toMd5
    get() = try {
        val messageDigest = MessageDigest.getInstance("MD5")
        messageDigest.digest(this.toByteArray(charset("UTF-8")))
                .let { md5Bytes ->
                    val hexValue = StringBuffer()
                    md5Bytes.forEach {
                        // Masking maps a signed byte to 0..255, so -1 prints as ff, and values
                        // below 16 get a leading zero, so 10 prints as 0a. Each of the 16 digest
                        // bytes thus gives two hex characters.
                        val value = it.toInt() and 0xff
                        if (value < 16) {
                            hexValue.append("0")
                        }
                        hexValue.append(Integer.toHexString(value))
                    }
                    hexValue.toString()
            }
    } catch (e: Exception) {
        ""
    }

fun View.showSoftIInput() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

@Suppress("DEPRECATION")
fun View.hideSoftIInput() {
    clearFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            ?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * UTC stops the local offset from shifting the value, and minutes wrap at 60, so 3,725,000 ms (62
 * min 5 s) prints as 02:05.
 */
val Long.formatTime: String get() = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(this))
