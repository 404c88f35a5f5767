package com.pelvonor.chat.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.pelvonor.chat.MyApplication
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.text.DecimalFormat
import java.util.Locale

/**
 * Shared helpers: units and screen sizes, image loading (Glide for plain images, Fresco for
 * animated WebP), file-domain URLs, number formats, files, the soft keyboard and a few device
 * checks.
 */
object OtherUtils {

    private const val FAST_CLICK_INTERVAL_MS = 500L
    private var lastClickTime = 0L

    // ---------------------------------------------------------------- units and screen

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun sp2px(sp: Int): Int = (sp * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = resources(context).displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = resources(context).displayMetrics.heightPixels

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val res = resources(context)
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    private fun resources(context: Context?): Resources = context?.resources ?: Resources.getSystem()

    /**
     * Screens of 2:1 and taller keep a black band under the room layout.
     */
    @JvmStatic
    fun needBlackLayout(context: Context?): Boolean {
        val metrics = resources(context).displayMetrics
        val shortSide = minOf(metrics.widthPixels, metrics.heightPixels)
        val longSide = maxOf(metrics.widthPixels, metrics.heightPixels)
        return shortSide > 0 && longSide.toFloat() / shortSide >= 2.0f
    }

    /**
     * True when the window of the activity behind context reports a display cutout.
     */
    @JvmStatic
    fun hasNotchScreen(context: Context?): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false
        val activity = scanForActivity(context) ?: return false
        return activity.window?.decorView?.rootWindowInsets?.displayCutout != null
    }

    @JvmStatic
    fun isSamsung(): Boolean = "samsung".equals(Build.MANUFACTURER, ignoreCase = true)

    /**
     * Huawei's parallel-view mode marks the configuration with "hwMultiwindow-magic".
     */
    @JvmStatic
    fun isInMagicWindow(context: Context?): Boolean =
        context?.resources?.configuration?.toString()?.contains("hwMultiwindow-magic") == true

    @JvmStatic
    fun scanForActivity(context: Context?): Activity? {
        var c = context
        while (c != null) {
            if (c is Activity) return c
            c = if (c is ContextWrapper) c.baseContext else null
        }
        return null
    }

    // ---------------------------------------------------------------- clicks, keyboard, animation

    /**
     * True for a click within 500 ms of the previous one.
     */
    @JvmStatic
    fun isFastDoubleClick(): Boolean {
        val now = System.currentTimeMillis()
        val fast = now - lastClickTime in 0 until FAST_CLICK_INTERVAL_MS
        lastClickTime = now
        return fast
    }

    @JvmStatic
    fun showSoftInputFromWindow(view: View?) {
        view ?: return
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideSoftInputFromWindow(view: View?) {
        view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * A short press-in bounce.
     */
    @JvmStatic
    fun clickAnimation(view: View?) {
        view ?: return
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
        }.start()
    }

    /**
     * Stops view and property animations, and the animated image of a drawee.
     */
    @JvmStatic
    fun stopViewAnimation(view: View?) {
        view ?: return
        view.clearAnimation()
        view.animate().cancel()
        if (view is SimpleDraweeView) {
            view.controller?.animatable?.stop()
        }
    }

    // ---------------------------------------------------------------- URLs

    /**
     * A file name from the server on the asset host; a full URL or a local path is kept.
     */
    @JvmStatic
    fun getFileUrl(fileName: String?): String = onHost(ApiUtils.getAssetHost(), fileName)

    /**
     * A file name on the file domain the server reported; a full URL or a local path is kept.
     */
    @JvmStatic
    fun getFileDomainUrl(fileName: String?): String = onHost(ApiUtils.getFileDomain(), fileName)

    @JvmStatic
    fun getFullImgFileNameUrl(fileName: String?): String = getFileUrl(fileName)

    @JvmStatic
    fun getFullVideoUri(fileName: String?): String = getFileUrl(fileName)

    @JvmStatic
    fun getBannerUrl(content: String?): String = getFileUrl(content)

    private fun onHost(host: String?, fileName: String?): String {
        if (fileName.isNullOrEmpty()) return ""
        if (fileName.startsWith("http://") || fileName.startsWith("https://") || fileName.startsWith("/")
            || fileName.startsWith("file:") || fileName.startsWith("asset:") || fileName.startsWith("res:")
        ) return fileName
        val base = host.orEmpty()
        return if (base.isEmpty() || base.endsWith("/")) base + fileName else "$base/$fileName"
    }

    /**
     * The path of a URL without scheme, host and leading slash, e.g. "https://h/a/b.mp3" gives
     * "a/b.mp3"; anything else comes back unchanged.
     */
    @JvmStatic
    fun getUrlAfterHostName(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        val schemeEnd = url.indexOf("://")
        if (schemeEnd < 0) return url
        val pathStart = url.indexOf('/', schemeEnd + 3)
        return if (pathStart < 0) "" else url.substring(pathStart + 1)
    }

    /**
     * A web page URL with the signed common query of the current user appended, so the page knows
     * who opens it.
     */
    @JvmStatic
    fun replaceUrlStr(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        return if (url.contains("?")) url + ApiUtils.getApiCommonNoQuestionMark(null) else url + ApiUtils.getApiCommon()
    }

    // ---------------------------------------------------------------- image loading

    /**
     * Loads into imageView with Glide. centerCrop crops to the view; circleCrop makes it round.
     */
    @JvmStatic
    @JvmOverloads
    fun glideLoadImage(url: Any?, imageView: ImageView?, context: Context?, centerCrop: Boolean = true, circleCrop: Boolean = false) {
        imageView ?: return
        val transforms = ArrayList<Transformation<Bitmap>>()
        if (centerCrop) transforms.add(CenterCrop())
        if (circleCrop) transforms.add(CircleCrop())
        load(url, imageView, context, transforms)
    }

    /**
     * Loads a bitmap and hands it to target.
     */
    @JvmStatic
    fun glideLoadImage(url: Any?, context: Context?, target: CustomTarget<*>) {
        if (!canLoad(context)) return
        @Suppress("UNCHECKED_CAST")
        Glide.with(context!!).asBitmap().load(model(url)).into(target as CustomTarget<Bitmap>)
    }

    @JvmStatic
    fun glideLoadCircleImage(url: Any?, imageView: ImageView?, context: Context?) {
        imageView ?: return
        load(url, imageView, context, listOf(CenterCrop(), CircleCrop()))
    }

    /**
     * Like glideLoadImage, but keeps the image on screen until the new one arrives.
     */
    @JvmStatic
    fun glideLoadDefaultImage(url: Any?, imageView: ImageView?, context: Context?) {
        imageView ?: return
        if (!canLoad(context)) return
        Glide.with(context!!).load(model(url)).placeholder(imageView.drawable).centerCrop().into(imageView)
    }

    @JvmStatic
    fun glideLoadRoundRadiusImage(url: Any?, imageView: ImageView?, context: Context?, radiusDp: Int) {
        imageView ?: return
        load(url, imageView, context, listOf(CenterCrop(), RoundedCorners(dpToPx(radiusDp).coerceAtLeast(1))))
    }

    /**
     * Rounds only the chosen corners by radiusDp; placeholder (a drawable id, 0 for none) shows
     * while loading and on failure.
     */
    @JvmStatic
    @JvmOverloads
    fun glideLoadRadiusImage(
        url: Any?, imageView: ImageView?, context: Context?, radiusDp: Int,
        topLeft: Boolean = true, topRight: Boolean = true, bottomLeft: Boolean = true, bottomRight: Boolean = true,
        placeholder: Int = 0, centerCrop: Boolean = true
    ) {
        imageView ?: return
        if (!canLoad(context)) return
        val r = dpToPx(radiusDp).toFloat()
        val transforms = ArrayList<Transformation<Bitmap>>()
        if (centerCrop) transforms.add(CenterCrop())
        transforms.add(
            GranularRoundedCorners(if (topLeft) r else 0f, if (topRight) r else 0f, if (bottomRight) r else 0f, if (bottomLeft) r else 0f)
        )
        var options = RequestOptions().transform(*transforms.toTypedArray())
        if (placeholder != 0) options = options.placeholder(placeholder).error(placeholder)
        Glide.with(context!!).load(model(url)).apply(options).into(imageView)
    }

    @JvmStatic
    fun glideLocalImage(resId: Int, imageView: ImageView?, context: Context?) {
        imageView ?: return
        if (!canLoad(context)) return
        Glide.with(context!!).load(resId).into(imageView)
    }

    @JvmStatic
    fun glideLocalImage(resId: Int, context: Context?, target: CustomTarget<*>) {
        if (!canLoad(context)) return
        @Suppress("UNCHECKED_CAST")
        Glide.with(context!!).asBitmap().load(resId).into(target as CustomTarget<Bitmap>)
    }

    private fun load(url: Any?, imageView: ImageView, context: Context?, transforms: List<Transformation<Bitmap>>) {
        if (!canLoad(context)) return
        val request = Glide.with(context!!).load(model(url))
        if (transforms.isEmpty()) request.into(imageView)
        else request.apply(RequestOptions().transform(*transforms.toTypedArray())).into(imageView)
    }

    /**
     * A relative file name goes to the asset host; other models are loaded as they are.
     */
    private fun model(url: Any?): Any? = if (url is String) getFileUrl(url) else url

    private fun canLoad(context: Context?): Boolean {
        if (context == null) return false
        val activity = scanForActivity(context)
        return activity == null || !(activity.isFinishing || activity.isDestroyed)
    }

    /**
     * Plays an animated image from the app's assets (e.g. "online.gif") in a drawee.
     */
    @JvmStatic
    fun setLoactionAssetWeb(view: SimpleDraweeView?, assetName: String?) {
        view ?: return
        view.controller = Fresco.newDraweeControllerBuilder()
            .setUri(Uri.parse("asset:///$assetName"))
            .setAutoPlayAnimations(true)
            .setOldController(view.controller)
            .build()
    }

    /**
     * A Fresco request for uri, decoded at the view's laid-out size when it has one.
     */
    @JvmStatic
    fun getImageRequest(uri: Uri, view: View?): ImageRequest {
        val builder = ImageRequestBuilder.newBuilderWithSource(uri)
        val width = view?.layoutParams?.width ?: 0
        val height = view?.layoutParams?.height ?: 0
        if (width > 0 && height > 0) builder.setResizeOptions(ResizeOptions(width, height))
        return builder.build()
    }

    @JvmStatic
    fun getBitmapSize(bitmap: Bitmap?): Int = bitmap?.byteCount ?: 0

    /**
     * Saves into the shared Pictures collection; true on success.
     */
    @JvmStatic
    fun saveImageToGallery(context: Context, bitmap: Bitmap): Boolean {
        return try {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            }
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
            context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } == true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // ---------------------------------------------------------------- numbers and text

    /**
     * Digits grouped by thousands: 1234567 gives "1,234,567". Takes a number or numeric text.
     */
    @JvmStatic
    fun format3Num(num: Any?): String = DecimalFormat("#,###").format(toLong(num))

    /**
     * Counts of ten thousand and more in "万" with up to two decimals: 12500 gives "1.25万".
     */
    @JvmStatic
    fun formateW(num: Any?): String = toW(toLong(num))

    @JvmStatic
    fun formateWMoney(money: Any?): String = toW(toLong(money))

    @JvmStatic
    fun formatWNum(num: Long): String = toW(num)

    private fun toW(n: Long): String = if (n < 10000) n.toString() else DecimalFormat("0.##").format(n / 10000.0) + "万"

    private fun toLong(num: Any?): Long = when (num) {
        is Number -> num.toLong()
        null -> 0L
        else -> num.toString().trim().toBigDecimalOrNull()?.toLong() ?: 0L
    }

    @JvmStatic
    fun format2Num(num: Int): String = String.format(Locale.ROOT, "%02d", num)

    /**
     * Seconds as "mm:ss", e.g. 75 gives "01:15".
     */
    @JvmStatic
    fun getTimeStr2(seconds: Long): String = String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60)

    @JvmStatic
    fun isDigital(str: String?): Boolean = !str.isNullOrEmpty() && str.all { it in '0'..'9' }

    /**
     * All but the last character hidden: "张三丰" gives "**丰".
     */
    @JvmStatic
    fun secretName(name: String?): String {
        if (name.isNullOrEmpty()) return ""
        return "*".repeat(name.length - 1) + name.last()
    }

    @JvmStatic
    fun secretIdCard(id: String?): String = mask(id, 3, 4)

    @JvmStatic
    fun secretBankId(id: String?): String = mask(id, 0, 4)

    @JvmStatic
    fun secretAliPayId(id: String?): String = mask(id, 3, 4)

    private fun mask(text: String?, keepStart: Int, keepEnd: Int): String {
        if (text.isNullOrEmpty()) return ""
        if (text.length <= keepStart + keepEnd) return text
        return text.substring(0, keepStart) + "*".repeat(text.length - keepStart - keepEnd) + text.substring(text.length - keepEnd)
    }

    @JvmStatic
    fun md5_code(text: String?): String = hex(MessageDigest.getInstance("MD5").digest(text.orEmpty().toByteArray()))

    /**
     * MD5 of the first 100 KB of the file (the whole file when smaller), for upload names.
     */
    @JvmStatic
    fun md5_file_100KB(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            var remaining = 100 * 1024
            while (remaining > 0) {
                val read = input.read(buffer, 0, minOf(buffer.size, remaining))
                if (read <= 0) break
                digest.update(buffer, 0, read)
                remaining -= read
            }
        }
        return hex(digest.digest())
    }

    private fun hex(bytes: ByteArray): String = bytes.joinToString("") { String.format(Locale.ROOT, "%02x", it) }

    @JvmStatic
    fun copyTextToClipboard(context: Context?, text: String?) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text.orEmpty()))
    }

    // ---------------------------------------------------------------- files

    @JvmStatic
    fun existSD(): Boolean = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    @JvmStatic
    fun deleteFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return file.isFile && file.delete()
    }

    /**
     * Deletes the folder with everything in it.
     */
    @JvmStatic
    fun deleteDirectory(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        return File(path).deleteRecursively()
    }

    /**
     * The file's text (UTF-8), or null when it cannot be read.
     */
    @JvmStatic
    fun readFile(path: String?): String? {
        if (path.isNullOrEmpty()) return null
        return try {
            File(path).readText()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * From the path's extension, else from fileType taken as an extension.
     */
    @JvmStatic
    fun getMimeType(path: String?, fileType: String?): String {
        val map = MimeTypeMap.getSingleton()
        val ext = MimeTypeMap.getFileExtensionFromUrl(path.orEmpty()).lowercase(Locale.ROOT)
        return map.getMimeTypeFromExtension(ext)
            ?: map.getMimeTypeFromExtension(fileType.orEmpty().lowercase(Locale.ROOT))
            ?: "application/octet-stream"
    }

    /**
     * Hands a downloaded APK to the system installer.
     */
    @JvmStatic
    fun openFile(activity: Activity?, file: File?) {
        if (activity == null || file == null || !file.exists()) return
        val uri = try {
            FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        } catch (e: Exception) {
            Uri.fromFile(file)
        }
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ---------------------------------------------------------------- app and device

    @JvmStatic
    fun getVersionCode(context: Context?): Int = try {
        @Suppress("DEPRECATION")
        context?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionCode } ?: 0
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }

    @JvmStatic
    fun getVersionName(context: Context?): String = try {
        context?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName } ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        @Suppress("DEPRECATION")
        return manager?.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isAppOnForeground(): Boolean {
        val context = MyApplication.applicationContext
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        return manager.runningAppProcesses?.any {
            it.processName == context.packageName && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } == true
    }

    /**
     * True when the launcher alias className has been switched off.
     */
    @JvmStatic
    fun isComponentDisEnabled(className: String): Boolean {
        val context = MyApplication.applicationContext
        return context.packageManager.getComponentEnabledSetting(ComponentName(context, className)) ==
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
    }

    /**
     * Switches the launcher icon from one activity alias to the other.
     */
    @JvmStatic
    fun changeIcon(disableName: String, enableName: String) {
        val context = MyApplication.applicationContext
        val pm = context.packageManager
        pm.setComponentEnabledSetting(
            ComponentName(context, disableName), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
        )
        pm.setComponentEnabledSetting(
            ComponentName(context, enableName), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
        )
    }

    /**
     * Opens a QQ chat with the given QQ number, or says that QQ is missing.
     */
    @JvmStatic
    fun openQQ(context: Context?, qq: String?) {
        context ?: return
        if (TextUtils.isEmpty(qq)) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=$qq"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.getInstance().showToast(context, "请先安装QQ")
        }
    }
}
