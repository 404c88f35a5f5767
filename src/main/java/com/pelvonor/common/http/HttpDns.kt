package com.pelvonor.common.http

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.common.log.Log
import java.net.InetAddress
import java.net.URI
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's domains and their addresses.
 *
 * DOMAIN, FILE_DOMAIN and NOBLE_DOMAIN are the API, file and noble domains the server reported
 * (null until then; ApiUtils then falls back to the stored ones). This build has no HTTP-DNS
 * service, so every channel resolves names through the system resolver: checkIsSystemDns and
 * isSystemDns report true, and the address maps hold what that resolver returns for the domains'
 * hosts.
 */
object HttpDns {

    private const val TAG = "HttpDns"

    var DOMAIN: String? = null
    var FILE_DOMAIN: String? = null
    var NOBLE_DOMAIN: String? = null

    var isInited = false
        private set
    private var channel: String? = null

    /** Host name to address, for the API and the asset hosts. */
    val mApiAddrMap: MutableMap<String, String> = ConcurrentHashMap()
    val mAssetAddrMap: MutableMap<String, String> = ConcurrentHashMap()

    /** When the API / asset addresses were last looked up (ms). */
    var apiTime = 0L
        private set
    var assetTime = 0L
        private set

    @Volatile
    private var fetchingDomain = false
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Hosts of the API domain in use and of the stored one. */
    val TRUE_API_DOMAINS: Array<String>
        get() = arrayOf(host(ApiUtils.getDomain()), host(DOMAIN))

    /** Hosts of the file domain in use and of the stored one. */
    val TRUE_ASSET_DOMAINS: Array<String>
        get() = arrayOf(host(ApiUtils.getFileDomain()), host(FILE_DOMAIN))

    fun init(context: Context, channel: String?) {
        this.channel = channel
        isInited = true
    }

    fun isSystemDns(): Boolean = true

    fun checkIsSystemDns(channel: String?): Boolean {
        if (channel != null) this.channel = channel
        return isSystemDns()
    }

    /**
     * Asks the site for the current API and file domains (user/info before sign-in) and takes them
     * over; callback runs once they are known. A fetch already under way is not repeated.
     */
    fun getDefaultDomain(callback: (() -> Unit)?) {
        if (fetchingDomain) return
        fetchingDomain = true
        val request = JsonObjectRequest(ApiUtils.getApiUserInfoBeforeLogin("domain|file_domain"), null, { response ->
            fetchingDomain = false
            val domain = response.optString("domain")
            if (TextUtils.isEmpty(domain)) return@JsonObjectRequest
            DOMAIN = domain
            val fileDomain = response.optString("file_domain")
            if (!TextUtils.isEmpty(fileDomain)) FILE_DOMAIN = fileDomain
            callback?.invoke()
        }) { error ->
            fetchingDomain = false
            Log.w(TAG, "getDefaultDomain: $error")
        }
        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1.0f)
        MySingleton.addToRequestQueue(request)
    }

    /**
     * After a failed request: takes the domains the site names now, then runs callback to probe
     * them. Nothing runs when the site cannot be reached.
     */
    fun changeDomain(callback: () -> Unit) {
        getDefaultDomain(callback)
    }

    /**
     * The network changed: looked-up addresses no longer hold.
     */
    fun resetDomain() {
        mApiAddrMap.clear()
        mAssetAddrMap.clear()
        apiTime = 0L
        assetTime = 0L
    }

    /**
     * Looks up TRUE_API_DOMAINS[index] (the next one when that fails) in the background.
     */
    fun getApiIp(index: Int) {
        apiTime = System.currentTimeMillis()
        Thread { lookUp(TRUE_API_DOMAINS, index, mApiAddrMap) }.start()
    }

    fun getAssetIp(index: Int, callback: (() -> Unit)?) {
        assetTime = System.currentTimeMillis()
        Thread {
            lookUp(TRUE_ASSET_DOMAINS, index, mAssetAddrMap)
            if (callback != null) mainHandler.post(callback)
        }.start()
    }

    private fun lookUp(hosts: Array<String>, index: Int, into: MutableMap<String, String>) {
        for (i in index until hosts.size) {
            val host = hosts[i]
            if (host.isEmpty()) continue
            try {
                into[host] = InetAddress.getByName(host).hostAddress ?: continue
                return
            } catch (e: Exception) {
                Log.w(TAG, "lookUp $host: $e")
            }
        }
    }

    private fun host(url: String?): String = try {
        if (url.isNullOrEmpty()) "" else URI(url).host.orEmpty()
    } catch (e: Exception) {
        ""
    }
}
