/*
 * Builds the request URLs of the chat app's HTTP API by joining three parts: a host chosen from
 * HttpDns state and stored preferences, an endpoint path, and a query of client identifiers. Most
 * builders go through getApiCommon. It gathers platform, version, channel, user id, time, a random
 * nonce, the client public key, a request id and device ids into a JSON object. It seals that JSON
 * with libsodium crypto_box against the server public key and adds the Base64 box as _sign beside
 * the same values in clear. The client key pair lives in static fields and is created lazily at
 * the first signing, and decodeApi opens replies with whatever private key is current at that
 * moment. Sign-in calls use a second pair, made fresh by getApiLoginCommon and opened by
 * decodeLoginApi, while calls before sign-in use an unsigned query and a few methods return bare
 * paths.
 */
package com.pelvonor.chat.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.ishumei.smantifraud.SmAntiFraud;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.common.http.HttpDns;
import com.pelvonor.common.log.Log;

import java.util.UUID;

import org.json.JSONObject;
import org.libsodium.jni.NaCl;
import org.libsodium.jni.Sodium;
import org.libsodium.jni.crypto.Random;
import org.libsodium.jni.keys.KeyPair;

/**
 * All members are static, so the key pairs and the online flag are shared by every caller in the
 * process, and no method in the class synchronizes on them.
 */
public class ApiUtils {

    private static final String TAG = "ApiUtils";

    /**
     * QUESTION_MARK starts a new query; CONNECTOR joins onto an existing one and is also the
     * separator that the signing methods split params on.
     */
    private static final String QUESTION_MARK = "?";
    private static final String CONNECTOR = "&";
    /**
     * Twelve %s slots are filled by position in this exact order by getApiCommon and
     * getApiLoginCommon. One argument short throws MissingFormatArgumentException, and a reordered
     * argument list silently puts values under the wrong names.
     */
    private static final String COMMON_PARAMS = "p=%s&v=%s&c=%s&vs=%s&_uid=%s&_mtime=%s&_random=%s&_public=%s&_req_id=%s&_sign=%s&smei_id=%s&sm_id=%s";
    /**
     * Same field list without _sign, so it has eleven slots; getPostApiCommon returns the sign
     * apart from this query instead of placing it in the URL.
     */
    private static final String POST_COMMON_PARAMS = "p=%s&v=%s&c=%s&vs=%s&_uid=%s&_mtime=%s&_random=%s&_public=%s&_req_id=%s&smei_id=%s&sm_id=%s";
    private static final String PLATFORM = "android";
    private static final String KEY ="YOUR_KEY_HERE";
    /**
     * Client box key pair for signed calls. Both halves stay null until the first getApiCommon or
     * getPostApiCommon call generates them. decodeApi opens replies with the private half, so a
     * pair replaced between a request and its reply leaves that reply unreadable.
     */
    private static byte[] encryptionPublicKey;
    private static byte[] encryptionPrivateKey;
    /**
     * Separate pair for sign-in calls, overwritten on each getApiLoginCommon call; decodeLoginApi
     * can only open the reply to the most recent of those calls.
     */
    private static byte[] encryptionPublicKey1;
    private static byte[] encryptionPrivateKey1;

    /**
     * Replaces only the public half and leaves the private half as it is. Passing null makes the
     * next signing call generate a whole new pair, because the lazy check there tests whether
     * either half is null.
     */
    public static void setEncryptionPublicKey(byte[] encryptionPublicKey) {
        ApiUtils.encryptionPublicKey = encryptionPublicKey;
    }

    /**
     * Starts true. While it is false, getHost returns the fixed test host and does no HttpDns
     * lookup or refresh at all.
     */
    private static boolean online = true;

    public static boolean isOnline() {
        return online;
    }

    public static void setOnline(boolean online) {
        ApiUtils.online = online;
    }

    /**
     * Returns the first non-empty value of: the HttpDns noble domain, the stored noble domain, the
     * HttpDns domain, the stored domain. The last branch returns the stored value without a check,
     * so the result can still be empty or null when nothing is set.
     */
    public static String getDomain() {
        if (!TextUtils.isEmpty(HttpDns.INSTANCE.getNOBLE_DOMAIN())) {
            return HttpDns.INSTANCE.getNOBLE_DOMAIN();
        } else if (!TextUtils.isEmpty(PreferenceManager.getInstance().getNobleDomain())) {
            // Copies the stored noble domain into HttpDns, so later calls take the first branch
            // and skip the preference reads.
            HttpDns.INSTANCE.setNOBLE_DOMAIN(PreferenceManager.getInstance().getNobleDomain());
            return PreferenceManager.getInstance().getNobleDomain();
        } else if (!TextUtils.isEmpty(HttpDns.INSTANCE.getDOMAIN())) {
            return HttpDns.INSTANCE.getDOMAIN();
        } else {
            return PreferenceManager.getInstance().getDomain();
        }
    }

    /**
     * Two-step fallback in the same style as getDomain: the HttpDns file domain if it is
     * non-empty, otherwise the stored one, which may itself be empty.
     */
    public static String getFileDomain() {
        if (!TextUtils.isEmpty(HttpDns.INSTANCE.getFILE_DOMAIN())) {
            return HttpDns.INSTANCE.getFILE_DOMAIN();
        } else {
            return PreferenceManager.getInstance().getFileDomain();
        }
    }

    /**
     * Online mode goes through getOnlineApiHost, which may start HttpDns refreshes as a side
     * effect; the offline branch returns a constant and touches no state.
     */
    public static String getHost() {
        if(isOnline()){
            return getOnlineApiHost();
        } else {
            return "http://test.chat-app.example/";
        }
    }

    /**
     * Makes the same host choice as getOnlineApiHost with two differences: it decides system DNS
     * per channel through checkIsSystemDns, and it never looks at the HttpDns noble domain. It
     * reports only whether the chosen host is non-empty, but it still starts the same lookups and
     * refreshes.
     */
    public static boolean checkOnlineApiHostAvailable() {
        String onlineHost = ApiUtils.getDomain();

        if (HttpDns.INSTANCE.checkIsSystemDns(MyApplication.CHANNEL_NAME)) {
            if (TextUtils.isEmpty(onlineHost)) {
                // Only asks HttpDns for its default domain. onlineHost is not read again
                // afterwards, so this call still returns false.
                HttpDns.INSTANCE.getDefaultDomain(null);
            }
        } else if (!TextUtils.isEmpty(HttpDns.INSTANCE.getMApiAddrMap().get(HttpDns.INSTANCE.getTRUE_API_DOMAINS()[0]))) {
            onlineHost = "https://" +
                    HttpDns.INSTANCE.getTRUE_API_DOMAINS()[0] + "/";
        } else {
            // Reading index 1 requires the domain array to hold at least two entries whenever the
            // first domain has no mapping.
            if (!TextUtils.isEmpty(HttpDns.INSTANCE.getMApiAddrMap().get(HttpDns.INSTANCE.getTRUE_API_DOMAINS()[1]))) {
                onlineHost = "https://" +
                        HttpDns.INSTANCE.getTRUE_API_DOMAINS()[1] + "/";
            }
            // Throttles getApiIp(0) to once a minute. If getApiTime is 61 000 ms old, then 61 000
            // >= 60 000 and the refresh runs; at 30 000 ms it is skipped. The refresh runs even
            // when the second domain matched, and it does not change the host returned by this
            // call.
            if (HttpDns.INSTANCE.getApiTime() <= System.currentTimeMillis() - 60 * 1000) {
                HttpDns.INSTANCE.getApiIp(0);
            }
        }

        // TextUtils.isEmpty treats both null and the empty string as unavailable.
        boolean available = !TextUtils.isEmpty(onlineHost);
        Log.w(TAG, "checkOnlineApiHostAvailable: available: " + available + " onlineHost: " + onlineHost);
        return available;
    }

    /**
     * Starts from getDomain and replaces that value only when DNS is not the system one and
     * HttpDns holds no noble domain. Whenever the HttpDns noble domain is non-empty, it is the
     * result in both DNS modes.
     */
    public static String getOnlineApiHost() {
        String onlineHost = ApiUtils.getDomain();

        if (HttpDns.INSTANCE.isSystemDns()) {
            if (TextUtils.isEmpty(onlineHost)) {
                // onlineHost stays empty for this call, so builders that prepend it produce URLs
                // that begin with the bare endpoint path.
                HttpDns.INSTANCE.getDefaultDomain(null);
            }
        } else {
            if (TextUtils.isEmpty(HttpDns.INSTANCE.getNOBLE_DOMAIN())) {
                // Same two-domain fallback as checkOnlineApiHostAvailable. The https scheme and
                // trailing slash let endpoint paths such as "user/info" be appended directly.
                if (!TextUtils.isEmpty(HttpDns.INSTANCE.getMApiAddrMap().get(HttpDns.INSTANCE.getTRUE_API_DOMAINS()[0]))) {
                    onlineHost = "https://" +
                            HttpDns.INSTANCE.getTRUE_API_DOMAINS()[0] + "/";
                } else {
                    if (!TextUtils.isEmpty(HttpDns.INSTANCE.getMApiAddrMap().get(HttpDns.INSTANCE.getTRUE_API_DOMAINS()[1]))) {
                        onlineHost = "https://" +
                                HttpDns.INSTANCE.getTRUE_API_DOMAINS()[1] + "/";
                    }
                    // Same one-minute throttle on getApiIp(0). Here it runs only on the branch
                    // where the first domain had no mapping.
                    if (HttpDns.INSTANCE.getApiTime() <= System.currentTimeMillis() - 60 * 1000) {
                        HttpDns.INSTANCE.getApiIp(0);
                    }
                }
            }
        }

        Log.w(TAG, "getOnlineApiHost: " + onlineHost);
        return onlineHost;
    }

    /**
     * Asset counterpart of getOnlineApiHost, built on getFileDomain and the asset address map. It
     * uses plain http, ignores any noble domain, and throttles getAssetIp(0, null) on getAssetTime
     * with the same 60 000 ms window.
     */
    public static String getAssetHost() {
        String assetHost = ApiUtils.getFileDomain();

        if (HttpDns.INSTANCE.isSystemDns()) {
            if (TextUtils.isEmpty(assetHost)) {
                // In system DNS mode an empty file domain only triggers getDefaultDomain(null);
                // the host returned by this call stays empty.
                HttpDns.INSTANCE.getDefaultDomain(null);
            }
        } else if (!TextUtils.isEmpty(HttpDns.INSTANCE.getMAssetAddrMap().get(HttpDns.INSTANCE.getTRUE_ASSET_DOMAINS()[0]))) {
            assetHost = "http://" +
                    HttpDns.INSTANCE.getTRUE_ASSET_DOMAINS()[0] + "/";
        } else {
            // Index 1 of the asset domain array must exist whenever the first asset domain has no
            // mapping.
            if (!TextUtils.isEmpty(HttpDns.INSTANCE.getMAssetAddrMap().get(HttpDns.INSTANCE.getTRUE_ASSET_DOMAINS()[1]))) {
                assetHost = "http://" +
                        HttpDns.INSTANCE.getTRUE_ASSET_DOMAINS()[1] + "/";
            }
            if (HttpDns.INSTANCE.getAssetTime() <= System.currentTimeMillis() - 60 * 1000) {
                HttpDns.INSTANCE.getAssetIp(0,null);
            }
        }

        Log.w(TAG, "getAssetHost: " + assetHost);
        return assetHost;
    }

    /**
     * Signed common query with no extra fields, beginning with '?'.
     */
    public static String getApiCommon() {
        return getApiCommon(true, null);
    }

    /**
     * Signed query beginning with '?'. params go into the signature but not into the returned
     * text, so callers append the same params after it.
     */
    public static String getApiCommon(String params) {
        return getApiCommon(true, params);
    }

    /**
     * Begins with '&' instead of '?', so the result can be attached to a URL that already has a
     * query.
     */
    public static String getApiPayCommon(String params) {
        return getApiCommonNoQuestionMark(params);
    }

    public static String getApiCommonNoQuestionMark(String params) {
        return getApiCommon(false, params);
    }

    /**
     * Produces the signed common query in five steps: ensure the client key pair exists, draw a
     * fresh nonce, collect the identifiers and parsed params into JSON, seal the JSON with
     * crypto_box_easy, then fill COMMON_PARAMS with the clear values and the Base64 box as _sign.
     * Each call draws a new time, nonce and request id, so building the same URL twice gives two
     * different strings.
     */
    private static String getApiCommon(boolean questionMarkFlag, String params) {
        // Goes through NaCl's initializer so that the native library is loaded before the static
        // Sodium calls below.
        NaCl.sodium();
        // If either half is null, a whole new pair replaces both, so a half-set pair is never used
        // for sealing.
        if (encryptionPublicKey == null || encryptionPrivateKey == null) {
            // 32 random bytes seed the new pair; the seed itself is not kept anywhere.
            byte[] seed = new Random().randomBytes(32);
            KeyPair keyPair = new KeyPair(seed);
            encryptionPublicKey = keyPair.getPublicKey().toBytes();
            encryptionPrivateKey = keyPair.getPrivateKey().toBytes();
        }
        // The same millisecond string goes into both the sealed JSON and the clear query, so the
        // two carry the same value.
        String _mtime = String.valueOf(System.currentTimeMillis());
        // crypto_box nonces are 24 bytes. A fresh random buffer on every call keeps nonces from
        // repeating under the same key pair.
        int key_size = Sodium.crypto_box_noncebytes();
        byte[] key_buf = new byte[key_size];
        Sodium.randombytes_buf(key_buf, key_size);
        // The nonce travels in clear as _random (JSON key _randomNonce) because opening a
        // crypto_box needs the same nonce that sealed it.
        String _random = Base64.encodeToString(key_buf, Base64.DEFAULT);
        // The client public key travels as _public (JSON key _publicKey); the box can only be
        // opened with this key together with the server private key.
        String _public_key = Base64.encodeToString(encryptionPublicKey, Base64.DEFAULT);
        String _private_key = Base64.encodeToString(encryptionPrivateKey, Base64.DEFAULT);
        // The request id is the user id, a hyphen and a random UUID, for example 42-<uuid>, so
        // repeated calls by the same user get distinct ids.
        String _req_id = PreferenceManager.getInstance().getUserId() + "-" + UUID.randomUUID().toString();
        // Device ids from the anti-fraud SDK and from the application; both are sent in clear and
        // also sealed.
        String smei_id = SmAntiFraud.getDeviceId();
        String sm_id =  MyApplication.getSMID();

        // The JSON holds the same fields as the clear query, except that the nonce and the public
        // key use the keys _randomNonce and _publicKey. Android's JSONObject.put removes a key
        // whose value is null, so a missing device id is simply absent from the sealed data.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("p", PLATFORM);
            jsonObject.put("v", MyApplication.VERSION_CODE);
            jsonObject.put("c", MyApplication.CHANNEL_NAME);
            jsonObject.put("vs", MyApplication.VERSION_NAME);
            // _uid is stored as a string here, and the clear query formats the same value with %s,
            // so both sides show the same text.
            jsonObject.put("_uid", String.valueOf(PreferenceManager.getInstance().getUserId()));
            jsonObject.put("_mtime", _mtime);
            jsonObject.put("_randomNonce", _random);
            jsonObject.put("_publicKey", _public_key);
            jsonObject.put("_req_id", _req_id);
            jsonObject.put("smei_id", smei_id);
            jsonObject.put("sm_id", sm_id);

            // Null or empty params add nothing to the JSON. Otherwise each '&'-separated piece is
            // split on '='.
            if (!TextUtils.isEmpty(params)) {
                // A leading '&' produces an empty first piece: "&uid=5&page=2" splits into "",
                // "uid=5" and "page=2". The empty piece splits into a single part and is skipped.
                // So is "k=", because split drops trailing empty strings and leaves just "k".
                String[] split = params.split(CONNECTOR);
                for (String s : split) {
                    String[] keyAndValue = s.split("=");
                    // One '=' is the usual case, so "uid=5" becomes uid:"5". A piece named like a
                    // common field, such as c or _uid, replaces that field in the JSON only; the
                    // clear query keeps the common value.
                    if (keyAndValue.length == 2) {
                        jsonObject.put(keyAndValue[0], keyAndValue[1]);
                    } else if (keyAndValue.length > 2) {
                        int index = s.indexOf("=");
                        jsonObject.put(s.substring(0, index), s.substring(index + 1));
                    }
                }
            }

        } catch (Exception e) {
            // An exception here is only printed. Sealing goes on with whatever fields were already
            // put, so the sign can then cover fewer values than the clear query shows.
            e.printStackTrace();
        }

        String data = jsonObject.toString();
        // String.getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] message = data.getBytes();
        // crypto_box_easy prepends a 16-byte MAC, so the box is 16 bytes longer than the message;
        // a 200-byte JSON gives a 216-byte box.
        byte[] ciphertext = new byte[Sodium.crypto_box_macbytes() + message.length];
        // Seals from the client private key to the server public key kept in preferences. That key
        // is Base64-decoded again on every call, so a newly stored server key takes effect on the
        // next request.
        Sodium.crypto_box_easy(ciphertext, message, message.length, key_buf, Base64.decode(PreferenceManager.getInstance().getServerPublicKey(), Base64.DEFAULT), encryptionPrivateKey);

        // 返回加密后的签名
        String _sign = Base64.encodeToString(ciphertext, Base64.DEFAULT);

        StringBuilder stringBuilder = new StringBuilder();
        // A true flag starts a new query with '?'; false attaches to an existing query with '&'.
        stringBuilder.append(questionMarkFlag ? QUESTION_MARK : CONNECTOR);
        stringBuilder.append(COMMON_PARAMS);
        // The prefix becomes part of the format string, but the values are passed as arguments, so
        // a '%' inside any value is printed as it is and never read as a format code.
        String format = String.format(stringBuilder.toString(),
                PLATFORM,
                MyApplication.VERSION_CODE,
                MyApplication.CHANNEL_NAME,
                MyApplication.VERSION_NAME,
                PreferenceManager.getInstance().getUserId(),
                _mtime,
                _random,
                _public_key,
                _req_id,
                _sign,
                smei_id,
                sm_id
        );

        String result = "";
        result += format;
        return result;
    }

    /**
     * Seals exactly as getApiCommon does, with the '?' prefix fixed, but returns the sign apart
     * from the query. Element 0 is the POST_COMMON_PARAMS query without _sign; element 1 is the
     * Base64 box.
     */
    public static String[] getPostApiCommon(String params) {
        NaCl.sodium();
        if (encryptionPublicKey == null || encryptionPrivateKey == null) {
            byte[] seed = new Random().randomBytes(32);
            KeyPair keyPair = new KeyPair(seed);
            encryptionPublicKey = keyPair.getPublicKey().toBytes();
            encryptionPrivateKey = keyPair.getPrivateKey().toBytes();
        }
        String _mtime = String.valueOf(System.currentTimeMillis());
        int key_size = Sodium.crypto_box_noncebytes();
        byte[] key_buf = new byte[key_size];
        Sodium.randombytes_buf(key_buf, key_size);
        String _random = Base64.encodeToString(key_buf, Base64.DEFAULT);
        String _public_key = Base64.encodeToString(encryptionPublicKey, Base64.DEFAULT);
        String _private_key = Base64.encodeToString(encryptionPrivateKey, Base64.DEFAULT);
        String _req_id = PreferenceManager.getInstance().getUserId() + "-" + UUID.randomUUID().toString();
        String smei_id = SmAntiFraud.getDeviceId();
        String sm_id =  MyApplication.getSMID();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("p", PLATFORM);
            jsonObject.put("v", MyApplication.VERSION_CODE);
            jsonObject.put("c", MyApplication.CHANNEL_NAME);
            jsonObject.put("vs", MyApplication.VERSION_NAME);
            jsonObject.put("_uid", String.valueOf(PreferenceManager.getInstance().getUserId()));
            jsonObject.put("_mtime", _mtime);
            jsonObject.put("_randomNonce", _random);
            jsonObject.put("_publicKey", _public_key);
            jsonObject.put("_req_id", _req_id);
            jsonObject.put("smei_id", smei_id);
            jsonObject.put("sm_id", sm_id);

            // Params are parsed as in getApiCommon, so the same rules on '=' and on a leading '&'
            // apply. The parsing code appears in all three signing methods, and a change to it has
            // to be made in each.
            if (!TextUtils.isEmpty(params)) {
                String[] split = params.split(CONNECTOR);
                for (String s : split) {
                    String[] keyAndValue = s.split("=");
                    if (keyAndValue.length == 2) {
                        jsonObject.put(keyAndValue[0], keyAndValue[1]);
                    } else if (keyAndValue.length > 2) {
                        int index = s.indexOf("=");
                        jsonObject.put(s.substring(0, index), s.substring(index + 1));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        String data = jsonObject.toString();
        byte[] message = data.getBytes();
        byte[] ciphertext = new byte[Sodium.crypto_box_macbytes() + message.length];
        // Uses the same long-lived client pair as getApiCommon, so decodeApi can open replies to
        // these requests as well.
        Sodium.crypto_box_easy(ciphertext, message, message.length, key_buf, Base64.decode(PreferenceManager.getInstance().getServerPublicKey(), Base64.DEFAULT), encryptionPrivateKey);

        // 返回加密后的签名
        String _sign = Base64.encodeToString(ciphertext, Base64.DEFAULT);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(QUESTION_MARK); //get参数需要手动加上 ?
        stringBuilder.append(POST_COMMON_PARAMS);
        String format = String.format(stringBuilder.toString(),
                PLATFORM,
                MyApplication.VERSION_CODE,
                MyApplication.CHANNEL_NAME,
                MyApplication.VERSION_NAME,
                PreferenceManager.getInstance().getUserId(),
                _mtime,
                _random,
                _public_key,
                _req_id,
                smei_id,
                sm_id
        );

        // Two elements: index 0 holds the clear query, index 1 the sign.
        String[] results = new String[2];
        results[0] = "";
        results[0] += format;
        results[1] = _sign;
        return results;
    }

    /**
     * 登录注册时用特殊 公钥
     *
     * @param _uid        特殊 uid
     * @param _public_key 特殊 公钥
     * @param params      请求参数
     * @return api连接参数
     */
    private static String getApiLoginCommon(String _uid, String _public_key, String params) {
        // Unlike the other signing methods, this one ignores the long-lived pair and the stored
        // server key. Each call makes a new pair into the ...1 fields, seals to the _public_key
        // argument, and uses the _uid supplied by the caller instead of reading it from
        // preferences.
        NaCl.sodium();

        // Because every call makes a new pair, decodeLoginApi can only open the reply to the
        // latest login URL built; an earlier reply fails to open once another login URL has been
        // built.
        byte[] seed = new Random().randomBytes(32);
        KeyPair keyPair = new KeyPair(seed);
        encryptionPublicKey1 = keyPair.getPublicKey().toBytes();
        encryptionPrivateKey1 = keyPair.getPrivateKey().toBytes();

        String _mtime = String.valueOf(System.currentTimeMillis());
        int key_size = Sodium.crypto_box_noncebytes();
        byte[] key_buf = new byte[key_size];
        Sodium.randombytes_buf(key_buf, key_size);
        String _random = Base64.encodeToString(key_buf, Base64.DEFAULT);
        String _public_key1 = Base64.encodeToString(encryptionPublicKey1, Base64.DEFAULT);
        String _private_key1 = Base64.encodeToString(encryptionPrivateKey1, Base64.DEFAULT);
        // The request id uses the given _uid, so "7" gives 7-<uuid>.
        String _req_id = _uid + "-" + UUID.randomUUID().toString();
        String smei_id = SmAntiFraud.getDeviceId();
        String sm_id =  MyApplication.getSMID();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("p", PLATFORM);
            jsonObject.put("v", MyApplication.VERSION_CODE);
            jsonObject.put("c", MyApplication.CHANNEL_NAME);
            jsonObject.put("vs", MyApplication.VERSION_NAME);
            jsonObject.put("_uid", _uid);
            jsonObject.put("_mtime", _mtime);
            jsonObject.put("_randomNonce", _random);
            // The fresh public key is the one sent, matching decodeLoginApi, which opens replies
            // with encryptionPrivateKey1.
            jsonObject.put("_publicKey", _public_key1);
            jsonObject.put("_req_id", _req_id);
            jsonObject.put("smei_id", smei_id);
            jsonObject.put("sm_id", sm_id);

            if (!TextUtils.isEmpty(params)) {
                String[] split = params.split(CONNECTOR);
                for (String s : split) {
                    String[] keyAndValue = s.split("=");
                    if (keyAndValue.length == 2) {
                        jsonObject.put(keyAndValue[0], keyAndValue[1]);
                    } else if (keyAndValue.length > 2) {
                        int index = s.indexOf("=");
                        jsonObject.put(s.substring(0, index), s.substring(index + 1));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        String data = jsonObject.toString();
        byte[] message = data.getBytes();
        byte[] ciphertext = new byte[Sodium.crypto_box_macbytes() + message.length];
        // The server key comes Base64-decoded from the argument, so the server key stored in
        // preferences plays no part in login signing.
        Sodium.crypto_box_easy(ciphertext, message, message.length, key_buf, Base64.decode(_public_key, Base64.DEFAULT), encryptionPrivateKey1);

        // 返回加密后的签名
        String _sign = Base64.encodeToString(ciphertext, Base64.DEFAULT);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(QUESTION_MARK); //get参数需要手动加上 ?
        stringBuilder.append(COMMON_PARAMS);
        // Fills the full COMMON_PARAMS, _sign included, with the caller's _uid in the _uid slot.
        String format = String.format(stringBuilder.toString(),
                PLATFORM,
                MyApplication.VERSION_CODE,
                MyApplication.CHANNEL_NAME,
                MyApplication.VERSION_NAME,
                _uid,
                _mtime,
                _random,
                _public_key1,
                _req_id,
                _sign,
                smei_id,
                sm_id
        );

        String result = "";
        result += format;
        return result;
    }

    /**
     * Opens a sealed reply. data is the Base64 box and _sign is the Base64 nonce. The keys are the
     * stored server public key and the current client private key. The result is the decrypted
     * text decoded with the default charset, or null when the box does not verify.
     */
    public static String decodeApi(String _sign, String data) {

        byte[] message = Base64.decode(data, Base64.DEFAULT);

        // The plain text is the box minus the 16-byte MAC, so a 216-byte box gives 200 bytes. A
        // box shorter than 16 bytes gives a negative length and throws NegativeArraySizeException
        // before any decryption.
        byte[] plain_text = new byte[message.length - Sodium.crypto_box_macbytes()];

        // A non-zero result means the MAC did not verify, whether from a wrong nonce, wrong keys
        // or altered data; the caller gets null and no partial text.
        if (Sodium.crypto_box_open_easy(plain_text, message, message.length, Base64.decode(_sign, Base64.DEFAULT), Base64.decode(PreferenceManager.getInstance().getServerPublicKey(), Base64.DEFAULT), encryptionPrivateKey) != 0) {
            return null;
        }
        return new String(plain_text);
    }

    /**
     * Login counterpart of decodeApi: the server key is passed in, and the private key is
     * encryptionPrivateKey1 from the latest getApiLoginCommon call.
     */
    public static String decodeLoginApi(String _server_public_key, String _sign, String data) {

        byte[] message = Base64.decode(data, Base64.DEFAULT);

        // Same size rule as decodeApi: 16 bytes fewer than the box, and a box under 16 bytes
        // throws.
        byte[] plain_text = new byte[message.length - Sodium.crypto_box_macbytes()];

        if (Sodium.crypto_box_open_easy(plain_text, message, message.length, Base64.decode(_sign, Base64.DEFAULT), Base64.decode(_server_public_key, Base64.DEFAULT), encryptionPrivateKey1) != 0) {
            return null;
        }
        return new String(plain_text);
    }

    /**
     * Host of the site pages and the calls made before sign-in: the stored API domain when one is
     * set (a setting, so a local server can stand in), otherwise the public site.
     */
    private static String getSiteHost() {
        String domain = PreferenceManager.getInstance().getDomain();
        // Reads the stored domain directly instead of calling getDomain, so neither HttpDns, the
        // noble domain nor the online flag affects site pages.
        return TextUtils.isEmpty(domain) ? "https://www.chat-app.example/" : domain;
    }

    /**
     * Unsigned query for calls before sign-in; it needs no key pair, user id or server key.
     */
    private static String getApiCommonBeforeLogin() {

        // With version code 10, name 1.0 and channel ch this yields ?p=android&v=10&c=ch&vs=1.0,
        // so anything appended after it must begin with '&'.
        String result = String.format(QUESTION_MARK + "p=%s&v=%s&c=%s&vs=%s", PLATFORM, MyApplication.VERSION_CODE, MyApplication.CHANNEL_NAME, MyApplication.VERSION_NAME);
        return result;
    }

    /**
     * @return 协议：用户协议；
     */
    public static String getApiUserServiceAgreement() {
        // Uses the site host, not getHost. The channel is appended again after the common part, so
        // c appears twice in this query.
        String s = getSiteHost() + "user/agreement" + getApiCommonBeforeLogin() + "&type=service" + "&c=" + MyApplication.CHANNEL_NAME;
        Log.d(TAG, "getApiUserServiceAgreement: " + s);
        return s;
    }

    /**
     * @return 协议：隐私协议；
     */
    public static String getApiUserPrivacyAgreement() {
        String s = getSiteHost() + "user/agreement" + getApiCommonBeforeLogin() + "&type=privacy" + "&c=" + MyApplication.CHANNEL_NAME;
        Log.d(TAG, "getApiUserPrivacyAgreement: " + s);
        return s;
    }

    /**
     * @return 协议：主播协议；
     */
    public static String getApiUserHostAgreement() {
        // The host and pay agreements add only type, so c appears once in these URLs.
        String s = getSiteHost() + "user/agreement" + getApiCommonBeforeLogin() + "&type=host";
        Log.d(TAG, "getApiUserHostAgreement: " + s);
        return s;
    }

    /**
     * @return 付费协议；
     */
    public static String getApiUserPayAgreement() {
        String s = getSiteHost() + "user/agreement" + getApiCommonBeforeLogin() + "&type=pay";
        Log.d(TAG, "getApiUserPayAgreement: " + s);
        return s;
    }

    public static String getAgreementUri(String agreement) {
        // agreement is a path relative to the site host; the fallback site host ends in '/', so
        // "user/agreement" gives <site>/user/agreement?p=....
        return getSiteHost() + agreement + getApiCommonBeforeLogin();
    }

    /**
     * @return 谷歌登录;
     */
    public static String getApiUserGoogleLogin(String query) {
        // Login endpoints pair getHost with the unsigned query. query is appended raw after it, so
        // it must begin with '&', and nothing here encodes it.
        String s = getHost() + "user/login-google" + getApiCommonBeforeLogin() + query;
        Log.d(TAG, "getApiUserGoogleLogin: " + s);
        return s;
    }

    /**
     * @return 手机号登录;
     */
    public static String getApiUserPhoneLogin(String query) {
        String s = getHost() + "user/login-phone" + getApiCommonBeforeLogin() + query;
        Log.d(TAG, "getApiUserPhoneLogin: " + s);
        return s;
    }

    /**
     * @return 微信登录
     */
    public static String getApiUserWxLogin(String query) {
        String s = getHost() + "user/login-wx" + getApiCommonBeforeLogin() + query;
        Log.d(TAG, "getApiUserWxLogin: " + s);
        return s;
    }

    /**
     * @return QQ登录
     */
    public static String getApiUserQqLogin(String query) {
        String s = getHost() + "user/login-qq" + getApiCommonBeforeLogin() + query;
        Log.d(TAG, "getApiUserQqLogin: " + s);
        return s;
    }

    /**
     * @return 获取验证码
     */
    public static String getApiUserSms(String query) {
        // The SMS request before sign-in is unsigned; getApiUserSmsBind calls the same path with a
        // signed query.
        String s = getHost() + "user/sms" + getApiCommonBeforeLogin() + query;
        Log.d(TAG, "getApiUserSms: " + s);
        return s;
    }

    /**
     * @param query params
     * @return url
     */
    public static String getApiUserSmsBind(String query) {
        // Common signed pattern: the same query is passed to getApiCommon for sealing and then
        // appended in clear, so the signed and clear params match. query must begin with '&',
        // because the common part already opened the query with '?'.
        String s = getHost() + "user/sms" + getApiCommon(query) + query;
        Log.d(TAG, "getApiUserSms: " + s);
        return s;
    }

    /**
     * @return 一键登录
     */
    public static String getApiUserLoginPhoneFast(String query) {
        String s = getHost() + "user/login-phone-fast" + getApiCommonBeforeLogin() + query;
        Log.d(TAG, "getApiUserLoginPhoneFast: " + s);
        return s;
    }


    /**
     * 登录前获取用户信息
     */
    public static String getApiUserInfoBeforeLogin(String keys) {
        // Runs on the site host with the unsigned query, and keys is appended raw, so keys "nick"
        // gives <site>/user/info?p=...&keys=nick.
        String s = getSiteHost() + "user/info" + getApiCommonBeforeLogin() + "&keys=" + keys;
        Log.d(TAG, "getApiUserInfoBeforeLogin: " + s);
        return s;
    }


    /**
     * 绑定手机号
     */
    public static String getApiUserBandPhone(String query) {
        String s = getHost() + "user/bind-phone" + getApiCommon(query) + query;
        Log.d(TAG, "getApiUserBandPhone: " + s);
        return s;
    }

    /**
     * 校验验证码
     */
    public static String getApiUserCheckCode(String query) {
        String s = getHost() + "user/check-code" + getApiCommon(query) + query;
        Log.d(TAG, "getApiUserCheckCode: " + s);
        return s;
    }

    /**
     * @return 获取用户信息
     */
    public static String getApiUserInfo(String keys) {

        // keys is wrapped as "&keys=..." before sealing and appending, so "nick,age" puts
        // keys:"nick,age" in the JSON and &keys=nick,age in the URL. A '&' inside keys would be
        // split into extra pieces when sealing.
        String s = getHost() + "user/info" + getApiCommon("&keys=" + keys) + "&keys=" + keys;
        Log.d(TAG, "getApiUserInfo: " + s);
        return s;
    }

    /**
     * @return 登陆后用户资料
     */
    public static String getApiUserPage(String uid) {
        // uid is the whole extra query, such as "&uid=5". A bare "5" contains no '=', so it is
        // appended to the URL but left out of the signature.
        return getHost() + "user/page" + getApiCommon(uid) + uid;
    }

    /**
     * @return 登陆前用户通过SERVER获取用户的信息
     */
    public static String getApiUserLoginPage(String _uid, String _public_uid, String uid) {
        // For calls before sign-in: getApiLoginCommon takes the caller's _uid and the server
        // public key passed as _public_uid, and uid is appended after the signed common part.
        return getHost() + "user/page" + getApiLoginCommon(_uid, _public_uid, uid) + uid;
    }

    /**
     * @return 更新用户资料
     */
    public static String getApiUserUpdate(String params) {

        String s = getHost() + "user/update" + getApiCommon(params) + params;
        Log.d(TAG, "getApiUserUpdate: " + s);
        return s;
    }

    /**
     * @return 更新用户资料
     */
    public static String getApiUserUpdate() {

        String s = getHost() + "user/update" + getApiCommon();
        Log.d(TAG, "getApiUserUpdate: " + s);
        return s;
    }

    /**
     * @return 帮助类
     */
    public static String getApiHelpIndex() {
        // Built on getDomain directly instead of getHost, so the online flag and the HttpDns
        // address fallback are bypassed.
        return getDomain() + "help/index" + getApiCommon();
    }

    /**
     * @return 获取上传配置信息
     */
    public static String getApiFileSign() {


        String s = getHost() + "file/sign" + getApiCommon();
        Log.d(TAG, "getApiFileSign: " + s);
        return s;
    }

    /**
     * @return 检查文件
     */
    public static String getApiFileCheck(String path) {
        // path here is a query fragment such as "&file=x", sealed and appended in the same way as
        // query in the methods above.
        String s = getHost() + "file/check" + getApiCommon(path) + path;
        Log.d(TAG, "getApiFileCheck: " + s);
        return s;

    }

    /**
     * @return 获取上传凭证
     */
    public static String getApiFileGetToken(String path) {
        String s = getHost() + "file/get-token" + getApiCommon(path) + path;
        Log.d(TAG, "getApiFileGetToken: " + s);
        return s;
    }

    /**
     * @return 更新封面
     */
    public static String getApiBackgroundCreate(String path) {
        String s = getHost() + "background/create" + getApiCommon(path) + path;
        Log.d(TAG, "getApiBackgroundCreate: " + s);
        return s;

    }

    /**
     * @return 更新相册
     */
    public static String getApiPhotoCreate() {
        // Create calls without arguments seal only the common fields.
        String s = getHost() + "photo/create" + getApiCommon();
        Log.d(TAG, "getApiPhotoCreate: " + s);
        return s;

    }

    public static String getApiPhotoDelete(String path) {
        // A null path skips the params step, since TextUtils.isEmpty is true for null, but the
        // string concatenation still appends the text null to the URL.
        String s = getHost() + "photo/delete" + getApiCommon(path) + path;
        Log.d(TAG, "getApiPhotoDelete: " + s);
        return s;

    }

    public static String getApiVideoCreate() {
        String s = getHost() + "video/create" + getApiCommon();
        Log.d(TAG, "getApiVideoCreate: " + s);
        return s;

    }

    public static String getApiVideoDelete(String path) {
        String s = getHost() + "video/delete" + getApiCommon(path) + path;
        Log.d(TAG, "getApiVideoDelete: " + s);
        return s;

    }

    /**
     * @return 申请认证
     */
    public static String getApiAuthCreateSimple(String path) {
        String s = getHost() + "auth/create" + getApiCommon(path) + path;
        Log.d(TAG, "getApiAuthCreateSimple: " + s);
        return s;


    }

    /**
     * @return 送礼
     */
    public static String getApiGiftLogCreate(String path) {
        String s = getHost() + "gift-log/create" + getApiCommon(path) + path;
        Log.d(TAG, "getApiGiftLogCreate: " + s);
        return s;


    }

    /**
     * 礼物打包
     */
    public static String getApiGiftLogPack(String path) {
        String s = getHost() + "gift-log/pack" + getApiCommon(path) + path;
        Log.d(TAG, "getApiGiftLogPack: " + s);
        return s;


    }

    /**
     * @return 送礼
     */
    public static String getApiGiftLogCreate_kt(){
        // Returns host plus path with no query at all; the caller adds any common or signed part.
        return getHost() + "gift-log/create" ;
    }


    public static String getApiGiftLogCreate_1(String path, String query) {
        // Adds no common fields itself. path and query are joined raw after the endpoint, so path
        // has to begin with '?' for a valid URL; element 0 of getPostApiCommon has that form.
        String s = getHost() + "gift-log/create" + path + query;
        Log.d(TAG, "getApiGiftLogCreate_1: " + s);
        return s;
    }

    /**
     * @return 发送普通消息
     */
    public static String getApiMsgText(String path) {
        // Message text in path is split on '&' and '=' when sealed, so text that contains '&' is
        // sealed as several fields, while the URL carries it exactly as given.
        String s = getHost() + "msg/text" + getApiCommon(path) + path;
        Log.d(TAG, "getApiMsgText: " + s);
        return s;
    }

    /**
     * @return 1v1视频聊天配置
     */
    public static String getApiAdSysVideoChat() {
        String s = getHost() + "ad/sys-video-chat" + getApiCommon();
        Log.d(TAG, "getApiAdSysVideoChat: " + s);
        return s;
    }

    /***
     * @return 发送消息;
     */
    public static String getApiUserSendMsg(String path) {
        String s = getHost() + "user/send-msg" + getApiCommon(path) + path;
        Log.d(TAG, "getApiUserSendMsg: " + s);
        return s;
    }

    /***
     * @return 帮助反馈类;
     */
    public static String getApiHelpBug() {
        String s = getHost() + "help/bug" + getApiCommon();
        Log.d(TAG, "getApiHelpBug: " + s);
        return s;
    }

    /***
     * @return 设置
     */
    public static String getApiUserSet(String path) {
        String s = getHost() + "user/set" + getApiCommon(path) + path;
        Log.d(TAG, "getApiUserSet: " + s);
        return s;
    }

    /***
     * @return 设置
     */
    public static String getApiUserSet() {
        String s = getHost() + "user/set" + getApiCommon();
        Log.d(TAG, "getApiUserSet: " + s);
        return s;
    }

    /**
     * Built on getDomain as in getApiHelpIndex, so the online flag has no effect; the query is
     * still signed.
     */
    public static String getApiWardCreateWebView(String path) {
        return getDomain() + "ward/create" + getApiCommon(path) + path;
    }

    public static String getApiWardIndex(String path) {
        return getDomain() + "ward/index" + getApiCommon(path) + path;
    }

    /***
     * @return 同步定位信息;
     */
    public static String getApiUserLocate(String path) {
        String s = getHost() + "user/locate" + getApiCommon(path) + path;
        Log.d(TAG, "getApiUserLocate: " + s);
        return s;
    }

    public static String getApiUserSend(String path) {
        String s = getHost() + "user/send" + getApiCommon(path) + path;
        Log.d(TAG, "getApiUserSend: " + s);
        return s;
    }

    /**
     * 获取gif
     */
    public static String getApiGif(String path) {
        String s = getHost() + "gif" + getApiCommon(path) + path;
        Log.d(TAG, "getApiGif: " + s);
        return s;
    }

    /**
     * 排序
     */
    public static String getApiChatSort(String path) {
        String s = getHost() + "chat/sort" + getApiCommon(path) + path;
        Log.d(TAG, "getApiChatSort: " + s);
        return s;
    }

    /**
     * 删除单个聊天
     */
    public static String getApiChatDel(String path) {
        String s = getHost() + "chat/del" + getApiCommon(path) + path;
        Log.d(TAG, "getApiChatDel: " + s);
        return s;
    }

    /**
     * @return 设置消息已读(单个对象）
     */
    public static String getApiChatRead(String path) {
        String s = getHost() + "chat/read" + getApiCommon(path) + path;
        Log.d(TAG, "getApiChatRead: " + s);
        return s;
    }

    /**
     * @return 设置所有对象为已读
     */
    public static String getApiChatReadAll() {
        String s = getHost() + "chat/read-all" + getApiCommon();
        Log.d(TAG, "getApiChatReadAll: " + s);
        return s;
    }

    /**
     * @return 删除所有
     */
    public static String getApiChatDelAll() {
        String s = getHost() + "chat/del-all" + getApiCommon();
        Log.d(TAG, "getApiChatDelAll: " + s);
        return s;
    }

    /**
     * @return 聊天
     */
    public static String getApiChatText(String path) {
        String s = getHost() + "chat/text" + getApiCommon(path) + path;
        Log.d(TAG, "getApiChatText: " + s);
        return s;
    }

    /**
     * @return 删除所有的直聊
     */
    public static String getApiChatDelAllText(String path) {
        String s = getHost() + "chat/del-all-text" + getApiCommon(path) + path;
        Log.d(TAG, "getApiChatDelAllText: " + s);
        return s;
    }

    /**
     * @return 获取座位列表
     */
    public static String getApiRoomSeatListData(String path) {
        String s = getHost() + "room/seat-list-data" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomSeatListData: " + s);
        return s;
    }

    /**
     * @return 进入座位说话
     */
    public static String getApiRoomStartTalk(String path) {
        String s = getHost() + "room/start-talk" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomStartTalk: " + s);
        return s;
    }

    /**
     * @return 离开座位
     */
    public static String getApiRoomEndTalk(String path) {
        String s = getHost() + "room/end-talk" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomEndTalk: " + s);
        return s;
    }

    /**
     * @return 排麦
     */
    public static String getApiRoomWantTalk(String path) {
        String s = getHost() + "room/want-talk" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomWantTalk: " + s);
        return s;
    }

    /**
     * @return 结束排麦
     */
    public static String getApiRoomEndWantTalk(String path) {
        String s = getHost() + "room/end-want-talk" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomEndWantTalk: " + s);
        return s;
    }

    /**
     * @return 获取排麦序列
     */
    public static String getApiRoomWantTalkUserList(String path) {
        String s = getHost() + "room/want-talk-user-list" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomWantTalkUserList: " + s);
        return s;
    }

    /**
     * @return 邀请或者移动某人到座位
     */
    public static String getApiRoomInviteTalk(String path) {
        String s = getHost() + "room/invite-talk" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomInviteTalk: " + s);
        return s;
    }

    /**
     * @return 开放座位
     */
    public static String getApiRoomOpenSeat(String path) {
        String s = getHost() + "room/open-seat" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomOpenSeat: " + s);
        return s;
    }

    /**
     * @return 关闭座位
     */
    public static String getApiRoomCloseSeat(String path) {
        String s = getHost() + "room/close-seat" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomCloseSeat: " + s);
        return s;
    }

    /**
     * @return 开麦
     */
    public static String getApiRoomOpenMic(String path) {
        String s = getHost() + "room/open-mic" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomOpenMic: " + s);
        return s;
    }

    /**
     * @return 关麦
     */
    public static String getApiRoomCloseMic(String path) {
        String s = getHost() + "room/close-mic" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomCloseMic: " + s);
        return s;
    }

    /**
     * @return 设定聊天室密码
     */
    public static String getApiRoomSetPassword(String path) {
        // The password is sealed and also appended in clear. Nothing here escapes it, so a '&' or
        // '=' inside it changes how it splits into JSON fields.
        String s = getHost() + "room/set-password" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomSetPassword: " + s);
        return s;
    }

    /**
     * @return 删除房间密码
     */
    public static String getApiRoomRemovePassword(String path) {
        String s = getHost() + "room/remove-password" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomRemovePassword: " + s);
        return s;
    }

    /**
     * @return 麦上动作
     */
    public static String getApiRoomMotion(String path) {
        String s = getHost() + "room/motion" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomMotion: " + s);
        return s;
    }

    /**
     * @return 随机交友开始
     */
    public static String getApiRoomStartDating() {
        // Each call embeds a new time, nonce and request id, so two calls return different URLs
        // even with no params.
        String s = getHost() + "room/start-dating" + getApiCommon();
        Log.d(TAG, "getApiRoomStartDating: " + s);
        return s;
    }

    /**
     * @return 随机交友结束
     */
    public static String getApiRoomEndDating() {
        String s = getHost() + "room/end-dating" + getApiCommon();
        Log.d(TAG, "getApiRoomEndDating: " + s);
        return s;
    }

    /**
     * @return 封禁用户
     */
    public static String getApiUserLock(String path) {
        String s = getHost() + "user/lock" + getApiCommon(path) + path;
        Log.d(TAG, "getApiUserLock: " + s);
        return s;
    }

    /**
     * @return 解封用户
     */
    public static String getApiUserUnlock(String path) {
        String s = getHost() + "user/unlock" + getApiCommon(path) + path;
        Log.d(TAG, "getApiUserUnlock: " + s);
        return s;
    }

    /**
     * @return 停止直播
     */
    public static String getApiRoomStop(String path) {
        String s = getHost() + "room/stop" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomStop: " + s);
        return s;
    }

    /**
     * @return 发送动态
     */
    public static String getApiDynamicCreate(String path) {
        // params are sealed but not appended, so the extra values are not in the URL; it holds
        // only the common fields and _sign.
        String s = getHost() + "dynamic/create" + getApiCommon(path);
        Log.d(TAG, "getApiDynamicCreate: " + s);
        return s;
    }

    /**
     * @return 删除动态
     */
    public static String getApiDynamicDelete(String path) {
        String s = getHost() + "dynamic/delete" + getApiCommon(path) + path;
        Log.d(TAG, "getApiDynamicDelete: " + s);
        return s;
    }

    /**
     * @return 动态点赞
     */
    public static String getApiDynamicLike(String path) {
        String s = getHost() + "dynamic/like" + getApiCommon(path) + path;
        Log.d(TAG, "getApiDynamicLike: " + s);
        return s;
    }

    /**
     * @return 留言
     */
    public static String getApiCommentCreate(String path) {
        String s = getHost() + "comment/create" + getApiCommon(path) + path;
        Log.d(TAG, "getApiCommentCreate: " + s);
        return s;
    }


    /**
     * @return 删除评论
     */
    public static String getApiDynamicDeleteComment(String path) {
        String s = getHost() + "dynamic/delete-comment" + getApiCommon(path) + path;
        Log.d(TAG, "getApiDynamicDeleteComment: " + s);
        return s;
    }

    /**
     * @return 私聊邀请
     */
    public static String getApiMsgChatTo(String path) {
        String s = getHost() + "msg/chat-to" + getApiCommon(path) + path;
        Log.d(TAG, "getApiMsgChatTo: " + s);
        return s;
    }

    /**
     * @return 取消私聊
     */
    public static String getApiMsgChatCancel(String path) {
        String s = getHost() + "msg/chat-cancel" + getApiCommon(path) + path;
        Log.d(TAG, "getApiMsgChatCancel: " + s);
        return s;
    }

    /**
     * @return 拒绝私聊
     */
    public static String getApiMsgChatRefuse(String path) {
        String s = getHost() + "msg/chat-refuse" + getApiCommon(path) + path;
        Log.d(TAG, "getApiMsgChatRefuse: " + s);
        return s;
    }

    /**
     * @return 开始私聊
     */
    public static String getApiMsgChatStart(String path) {
        String s = getHost() + "msg/chat-start" + getApiCommon(path) + path;
        Log.d(TAG, "getApiMsgChatStart: " + s);
        return s;
    }

    /**
     * @return 私聊继续
     */
    public static String getApiMsgChatIn(String path) {
        String s = getHost() + "msg/chat-in" + getApiCommon(path) + path;
        Log.d(TAG, "getApiMsgChatIn: " + s);
        return s;
    }

    /**
     * @return 私聊结束
     */
    public static String getApiMsgChatEnd(String path) {
        String s = getHost() + "msg/chat-end" + getApiCommon(path) + path;
        Log.d(TAG, "getApiMsgChatEnd: " + s);
        return s;
    }

    /**
     * 用户关注类
     */
    public static String getApiUserFavCreate(String path) {
        String s = getHost() + "user-fav/create" + getApiCommon(path) + path;
        Log.d(TAG, "getApiUserFavCreate: " + s);
        return s;
    }

    /**
     * 用户取消关注类
     */
    public static String getApiUserFavDelete(String path) {
        String s = getHost() + "user-fav/delete" + getApiCommon(path) + path;
        Log.d(TAG, "getApiUserFavDelete: " + s);
        return s;
    }

    /**
     * 举报用户
     */
    public static String getApiUserReportCreate(String path) {
        String s = getHost() + "user-report/create" + getApiCommon(path) + path;
        Log.d(TAG, "getApiUserReportCreate: " + s);
        return s;
    }

    /**
     * 拉黑用户
     */
    public static String getApiUserBlacklistCreate(String path) {
        String s = getHost() + "user-blacklist/create" + getApiCommon(path) + path;
        Log.d(TAG, "getApiUserBlacklistCreate: " + s);
        return s;
    }

    /**
     * 解除黑名单
     */
    public static String getApiUserBlacklistDelete(String path) {
        String s = getHost() + "user-blacklist/delete" + getApiCommon(path) + path;
        Log.d(TAG, "getApiUserBlacklistDelete: " + s);
        return s;
    }

    /**
     * @return 申请提现
     */
    public static String getApiWithdrawCreate() {
        String s = getHost() + "withdraw/create" + getApiCommon();
        Log.d(TAG, "getApiWithdrawCreate: " + s);
        return s;
    }

    public static String getApiPhotoView(String path) {
        String s = getHost() + "photo/view" + getApiCommon(path) + path;
        Log.d(TAG, "getApiPhotoView: " + s);
        return s;
    }

    public static String getApiPhotoPay(String path) {
        String s = getHost() + "photo/pay" + getApiCommon(path) + path;
        Log.d(TAG, "getApiPhotoPay: " + s);
        return s;
    }

    public static String getApiPhotoSend(String path) {
        String s = getHost() + "photo/send" + getApiCommon(path) + path;
        Log.d(TAG, "getApiPhotoSend: " + s);
        return s;
    }

    public static String getApiVideoView(String path) {
        String s = getHost() + "video/view" + getApiCommon(path) + path;
        Log.d(TAG, "getApiVideoView: " + s);
        return s;
    }

    public static String getApiVideoPay(String path) {
        String s = getHost() + "video/pay" + getApiCommon(path) + path;
        Log.d(TAG, "getApiVideoPay: " + s);
        return s;
    }

    public static String getApiVideoSend(String path) {
        String s = getHost() + "video/send" + getApiCommon(path) + path;
        Log.d(TAG, "getApiVideoSend: " + s);
        return s;
    }

    public static String getApiRoomStartLive(String path) {
        String s = getHost() + "room/start-live" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomStartLive: " + s);
        return s;
    }

    public static String getApiRoomEndLive(String path) {
        String s = getHost() + "room/end-live" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomEndLive: " + s);
        return s;
    }

    public static String getApiRoomVoiceCheckPwd(String path) {
        String s = getHost() + "room/voice-check-pwd" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomVoiceCheckPwd: " + s);
        return s;
    }

    /**
     * @return 进入直播间
     */
    public static String getApiRoomIn(String path) {
        // Tracing "&rid=3": the JSON gains rid:"3", and the URL becomes
        // <host>room/in?p=android&...&_sign=...&smei_id=...&sm_id=...&rid=3.
        String s = getHost() + "room/in" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomIn: " + s);
        return s;
    }

    /**
     * @return 离开直播间
     */
    public static String getApiRoomOut(String path) {
        String s = getHost() + "room/out" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomOut: " + s);
        return s;
    }

    /**
     * @return 发送弹幕
     */
    public static String getApiRoomSendBullet(String path) {
        String s = getHost() + "room/send-bullet" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomSendBullet: " + s);
        return s;
    }

    /**
     * @return 发送喇叭
     */
    public static String getApiRoomSendSpeaker(String path) {
        String s = getHost() + "room/send-speaker" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomSendSpeaker: " + s);
        return s;
    }

    /**
     * @return 设置或取消管理员
     */
    public static String getApiRoomSetAdmin(String path) {
        String s = getHost() + "room/set-admin" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomSetAdmin: " + s);
        return s;
    }

    /**
     * @return 禁言或解除禁言
     */
    public static String getApiRoomShutUp(String path) {
        String s = getHost() + "room/shut-up" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomShutUp: " + s);
        return s;
    }

    /**
     * @return 踢出房间
     */
    public static String getApiRoomKick(String path) {
        String s = getHost() + "room/kick" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomKick: " + s);
        return s;
    }

    /**
     * @return 房间分享
     */
    public static String getApiRoomShared(String path) {
        String s = getHost() + "room/shared" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomShared: " + s);
        return s;
    }

    /**
     * @return 房间用户列表
     */
    public static String getApiRoomUserListData(String path) {
        String s = getHost() + "room/user-list-data" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomUserListData: " + s);
        return s;
    }

    /**
     * @return 房间送礼
     */
    public static String getApiRoomSend(String path) {
        String s = getHost() + "room/send" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomSend: " + s);
        return s;
    }

    /**
     * @return 创建一个支付接口
     */
    public static String getApiPayStart(String path) {
        // Signed with the '?' prefix like the other endpoints; getApiPayCommon produces the same
        // fields prefixed with '&' for queries that are already open.
        String s = getHost() + "pay/start" + getApiCommon(path) + path;
        Log.d(TAG, "getApiPayStart: " + s);
        return s;
    }

    /**
     * @return 积分购买
     */
    public static String getApiPayExchange(String path) {
        String s = getHost() + "pay/exchange" + getApiCommon(path) + path;
        Log.d(TAG, "getApiPayExchange: " + s);
        return s;
    }

    /**
     * @return 开始视频
     */
    public static String getApiRoomStartVideo(String path) {
        String s = getHost() + "room/start-video" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomStartVideo: " + s);
        return s;
    }

    /**
     * @return 开放视频
     */
    public static String getApiRoomOpenVideo(String path) {
        String s = getHost() + "room/open-video" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomOpenVideo: " + s);
        return s;
    }

    /**
     * 关闭视频
     */
    public static String getApiRoomEndVideo(String path) {
        String s = getHost() + "room/end-video" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomEndVideo: " + s);
        return s;
    }

    /**
     * 返回礼物分组
     */
    public static String getApiGiftLogGroup(String path) {
        String s = getHost() + "gift-log/group" + getApiCommon(path) + path;
        Log.d(TAG, "getApiGiftLogGroup: " + s);
        return s;
    }

    /**
     * 是否需要图形验证码
     */
    public static String getApiUserIsTrueCaptcha(String path) {
        String s = getHost()  + "user/is-true-captcha" + getApiCommon(path) + path;
        Log.d(TAG, "getApiUserIsTrueCaptcha: " + s);
        return s;
    }

    /**
     * @return 签到
     */
    public static String getApiRoomCheckIn(String path) {
        String s = getHost() + "room/check-in" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomCheckIn: " + s);
        return s;
    }

    /**
     * 获取推广佣金
     */
    public static String getApiUserGetPartnerMoney() {
        String s = getHost() + "user/get-partner-money" + getApiCommon();
        Log.d(TAG, "getApiUserGetPartnerMoney: " + s);
        return s;
    }

    /**
     * 获取我的收益
     */
    public static String getApiUserGetPartnerCoin() {
        String s = getHost() + "user/get-partner-coin" + getApiCommon();
        Log.d(TAG, "getApiUserGetPartnerCoin: " + s);
        return s;
    }

    /**
     * 获取排行榜
     */
    public static String getApiRankList(String path) {
        String s = getHost() + "rank/list" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRankList: " + s);
        return s;
    }

    /**
     * 获取动态对应的评论
     */
    public static String getApiDynamicComment(String path) {
        String s = getHost() + "dynamic/comment" + getApiCommon(path) + path;
        Log.d(TAG, "getApiDynamicComment: " + s);
        return s;
    }

    /**
     * 点赞名单
     */
    public static String getApiDynamicLikes(String path) {
        String s = getHost() + "dynamic/likes" + getApiCommon(path) + path;
        Log.d(TAG, "getApiDynamicLikes: " + s);
        return s;
    }

    /**
     * 下一个
     */
    public static String getApiRoomNext(String path) {
        String s = getHost() + "room/next" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomNext: " + s);
        return s;
    }

    /**
     * 获取排行榜 （房间内）
     */
    public static String getApiRankListForRoom(String path) {
        String s = getHost() + "rank/list-for-room" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRankListForRoom: " + s);
        return s;
    }

    /**
     * 客服列表
     */
    public static String getApiCustomerList(String path) {
        String s = getHost() + "customer/list" + getApiCommon(path) + path;
        Log.d(TAG, "getApiCustomerList: " + s);
        return s;

    }

    /**
     * 获取客服
     */
    public static String getApiCustomerView(String path) {
        String s = getHost() + "customer/view" + getApiCommon(path) + path;
        Log.d(TAG, "getApiCustomerView: " + s);
        return s;
    }

    /**
     * 新建消息
     */
    public static String getApiCustomerCreate(String path, String query) {
        // No common or signed part is added; path and query are joined raw after the endpoint, as
        // in getApiGiftLogCreate_1.
        String s = getHost() + "customer/create" + path + query;
        Log.d(TAG, "getApiCustomerCreate: " + s);
        return s;
    }

    /**
     * 发送消息
     */
    public static String getApiCustomerReply(String path, String query) {
        String s = getHost() + "customer/reply" + path + query;
        Log.d(TAG, "getApiCustomerReply: " + s);
        return s;
    }


    /**
     * 获取任务完成情况
     */
    public static String getApiTaskLogCreat(String path) {
        String s = getHost() + "task-log/create" + getApiCommon(path) + path;
        Log.d(TAG, "getApiTaskLogCreat: " + s);
        return s;
    }

    /**
     * 获取任务完成情况
     */
    public static String getApiTaskLogCreat_kt() {

        // Returns only the relative path with no host, and the log line holds no URL.
        Log.d(TAG, "task-log/create: ");

        return  "task-log/create";
    }

    /**
     * 设置背景音乐
     */
    public static String getApiRoomSetMusic(String path) {
        String s = getHost() + "room/set-music" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomSetMusic: " + s);
        return s;
    }


    /**
     * The pk calls follow the signed pattern, with the fragment sealed and then appended.
     */
    public static String pkApply(String path) {
        String s = getHost() + "pk/apply" + getApiCommon(path) + path;
        Log.d(TAG, "pkApply: " + s);
        return s;
    }

    public static String pkJoinSeason(String path) {
        String s = getHost() + "pk/join-season" + getApiCommon(path) + path;
        Log.d(TAG, "pkJoinSeason: " + s);
        return s;
    }

    public static String pkJoinSkill(String path){
        String s = getHost() + "pk/join-skill" + getApiCommon(path) + path;
        Log.d(TAG, "pkJoinSkill: " + s);
        return s;
    }

    /**
     * Takes no params, so only the common fields are sealed.
     */
    public static String pkCancel() {
        String s = getHost() + "pk/cancel" + getApiCommon();
        Log.d(TAG, "pkCancel: " + s);
        return s;
    }

    public static String pkRefuse(String path) {
        String s = getHost() + "pk/refuse" + getApiCommon(path) + path;
        Log.d(TAG, "pkRefuse: " + s);
        return s;
    }

    public static String pkAccept(String path) {
        String s = getHost() + "pk/accept" + getApiCommon(path) + path;
        Log.d(TAG, "pkAccept: " + s);
        return s;
    }

    public static String pkQuit(String path) {
        String s = getHost() + "pk/quit" + getApiCommon(path) + path;
        Log.d(TAG, "pkQuit: " + s);
        return s;
    }


    /**
     * 领取房费
     */
    public static String getApiUserGetRoomFee() {
        String s = getHost() + "user/get-room-fee" + getApiCommon();
        Log.d(TAG, "getApiUserGetRoomFee: " + s);
        return s;
    }


    public static String getApiPkGetBonus() {
        String s = getHost() + "pk/get-bonus" + getApiCommon();
        Log.d(TAG, "getApiPkGetBonus: " + s);
        return s;
    }

    /**
     * 发送语音
     */
    public static String getApiUserSendAudio(String params) {
        String s = getHost() + "user/send-audio" + getApiCommon(params) + params;
        Log.d(TAG, "getApiUserSendAudio: " + s);
        return s;
    }

    /**
     * 发送图片
     */
    public static String getApiUserSendPic(String params) {
        String s = getHost() + "user/send-pic" + getApiCommon(params) + params;
        Log.d(TAG, "getApiUserSendPic: " + s);
        return s;
    }

    /**
     * 销毁账号
     */
    public static String getApiUserClose(String params) {
        String s = getHost() + "user/close" + getApiCommon(params) + params;
        Log.d(TAG, "getApiUserClose: " + s);
        return s;
    }

    /**
     * 语音设置区域
     */
    public static String getApiSaveVoiceZone(String params) {
        String s = getHost() + "voice-zone/set-user-zone" + getApiCommon(params) + params;
        Log.d(TAG, "voice-zone/set-user-zone: " + s);
        return s;
    }

    /**
     * 获取在线状态
     */
    public static String getApiUserGetOnlineState(String params) {
        String s = getHost() + "user/get-online-state" + getApiCommon(params) + params;
        Log.d(TAG, "user/get-online-state: " + s);
        return s;
    }

    /**
     * 获取魅力值排行榜
     */
    public static String getApiRankRankDetail() {
        String s = getHost() + "rank/rank-detail" + getApiCommon();
        Log.d(TAG, "rank/rank-detail: " + s);
        return s;
    }

    /**
     * 连聊
     */
    public static String getApiUserGreeting(String params) {
        String s = getHost() + "user/greeting" + getApiCommon(params) + params;
        Log.d(TAG, "user/greeting: " + s);
        return s;
    }

    /**
     * 开启自由聊天间
     */
    public static String getApiRoomOpenFreeTalk(String params) {
        String s = getHost() + "room/open-free-talk" + getApiCommon(params) + params;
        Log.d(TAG, "getApiRoomOpenFreeTalk: " + s);
        return s;
    }

    /**
     * 关闭自由聊天间
     */
    public static String getApiRoomCloseFreeTalk(String params) {
        String s = getHost() + "room/close-free-talk" + getApiCommon(params) + params;
        Log.d(TAG, "getApiRoomCloseFreeTalk: " + s);
        return s;
    }

    /**
     * 语音贴创建订单
     */
    public static String getApiAudioBuy(String params) {
        String s = getHost() + "audio/buy" + getApiCommon(params) + params;
        Log.d(TAG, "audio/buy: " + s);
        return s;
    }

    /**
     * 发送语音贴
     */
    public static String getApiAudioSendy(String params) {
        String s = getHost() + "audio/send" + getApiCommon(params) + params;
        Log.d(TAG, "audio/send: " + s);
        return s;
    }

    /**
     * pop视频聊天
     */
    public static String getApiRoomPopVideoChat() {
        String s = getHost() + "/room/pop-video-chat" + getApiCommon();
        Log.d(TAG, "getApiRoomPopVideoChat: " + s);
        return s;
    }

    /**
     * 聊天邀请取消接口
     */
    public static String getApiMsgPopChatCancel(String params) {
        String s = getHost() + "/msg/pop-chat-cancel" + getApiCommon(params) + params;
        Log.d(TAG, "getApiMsgPopChatCancel: " + s);
        return s;
    }

    /**
     * 通用接口
     */
    public static String getApiCommonAction(String action,String params) {
        // action is a path relative to the host, so "room/in" with params "&rid=3" gives
        // <host>room/in?p=...&sm_id=...&rid=3.
        String s = getHost() + action + getApiCommon(params) + params;
        Log.d(TAG, "getApiCommonAction: " + s);
        return s;
    }

    public static void getApiParams(String params) {
    }

    /**
     * 贵族续费
     */
    public static String getApiNobleRenew(String params) {
        String s = getHost() + "noble/renew" + getApiCommon(params) + params;
        Log.d(TAG, "getApiNobleRenew: " + s);
        return s;
    }

    /**
     * 转盘游戏开始
     */
    public static String getApiGameWheel(String params) {
        String s = getHost() + "game/wheel" + getApiCommon(params) + params;
        Log.d(TAG, "getApiGameWheel: " + s);
        return s;
    }

    /**
     * 获取转盘游戏结果
     */
    public static String getApiGameWheelResult(String params) {
        String s = getHost() + "game/wheel-result" + getApiCommon(params) + params;
        Log.d(TAG, "getApiGameWheelResult: " + s);
        return s;
    }

    /**
     * 转盘游戏记录
     */
    public static String getApiGameWheelHistory(String params) {
        String s = getHost() + "game/wheel-history" + getApiCommon(params) + params;
        Log.d(TAG, "getApiGameWheelHistory: " + s);
        return s;
    }


    /**
     * 房间内获取当前交友用户
     */
    public static String getApiRoomGetDatingUser(String params) {
        String s = getHost() + "room/get-dating-user" + getApiCommon(params) + params;
        Log.d(TAG, "getApiRoomGetDatingUser: " + s);
        return s;
    }

    /**
     * 验证身份证
     */
    public static String getApiAuthCheckCard(String params) {
        String s = getHost() + "auth/check-card" + getApiCommon(params) + params;
        Log.d(TAG, "getApiAuthCheckCard: " + s);
        return s;
    }

    /**
     * 活体检测开始
     */
    public static String getApiAuthFaceStart(String params) {
        String s = getHost() + "auth/face-start" + getApiCommon(params) + params;
        Log.d(TAG, "getApiAuthFaceStart: " + s);
        return s;
    }

    /**
     * 申请人证实名
     */
    public static String getApiAuthCreateCard(String params) {
        String s = getHost() + "auth/create-card" + getApiCommon(params) + params;
        Log.d(TAG, "getApiAuthCreateCard: " + s);
        return s;
    }

    /**
     * 银行卡认证
     */
    public static String getApiAuthCreateBank(String params) {
        String s = getHost() + "auth/create-bank" + getApiCommon(params) + params;
        Log.d(TAG, "getApiAuthCreateBank: " + s);
        return s;
    }

    /**
     * 保存用户设置
     */
    public static String getApiUserSettingCreate(String params) {
        String s = getHost() + "user-setting/create" + getApiCommon(params) + params;
        Log.d(TAG, "getApiUserSettingCreate: " + s);
        return s;
    }

    /**
     * This overload does no sealing: params and query are joined raw, unlike the one-argument form
     * above, which signs.
     */
    public static String getApiUserSettingCreate(String params, String query) {
        String s = getHost() + "user-setting/create" + params + query;
        Log.d(TAG, "getApiUserSettingCreate: " + s);
        return s;
    }

    /**
     * 创建帮会
     */
    public static String getApiClubCreate(String params) {
        String s = getHost() + "club/create" + getApiCommon(params) + params;
        Log.d(TAG, "getApiClubCreate: " + s);
        return s;
    }

    /**
     * 修改帮会名字
     */
    public static String getApiClubRename(String params) {
        String s = getHost() + "club/rename" + getApiCommon(params) + params;
        Log.d(TAG, "getApiClubRename: " + s);
        return s;
    }

    /**
     * 进入帮会
     */
    public static String getApiClubJoin(String params) {
        String s = getHost() + "club/join" + getApiCommon(params) + params;
        Log.d(TAG, "getApiClubJoin: " + s);
        return s;
    }

    /**
     * 设置帮会标志
     */
    public static String getApiClubSetBadge(String params) {
        String s = getHost() + "club/set-badge" + getApiCommon(params) + params;
        Log.d(TAG, "getApiClubSetBadge: " + s);
        return s;
    }

    /**
     * 添加技能
     */
    public static String getApiUserCreateSkill(String params) {
        // As with dynamic/create, params go into the signature only and are not appended to the
        // URL.
        String s = getHost() + "user/create-skill" + getApiCommon(params);
        Log.d(TAG, "user/create-skill: " + s);
        return s;
    }

    /**
     * 删除技能
     */
    public static String getApiUserDeleteSkill(String params) {
        String s = getHost() + "user/delete-skill" + getApiCommon(params) + params;
        Log.d(TAG, "user/delete-skill: " + s);
        return s;
    }

    /**
     * 贵族奖励
     */
    public static String nobleGetPrize(String params) {
        String s = getHost() + "noble/get-prize" + getApiCommon(params) + params;
        Log.d(TAG, "nobleGetPrize: " + s);
        return s;
    }

    /**
     * 设置PK视频
     */
    public static String getApiRoomSetPkVideo(String params) {
        String s = getHost() + "room/set-pk-video" + getApiCommon(params) + params;
        Log.d(TAG, "getApiRoomSetPkVideo: " + s);
        return s;
    }

    public static String getApiUserGameList() {
        String s = getHost() + "user-game/list" + getApiCommon();
        Log.d(TAG, "user-game/list: " + s);
        return s;
    }

    public static String getApiUserGameCreate(String params) {
        String s = getHost() + "user-game/create" + getApiCommon(params) + params;
        Log.d(TAG, "user-game/create: " + s);
        return s;
    }

    public static String getApiUserGameDelete(String params) {
        String s = getHost() + "user-game/delete" + getApiCommon(params) + params;
        Log.d(TAG, "user-game/del: " + s);
        return s;
    }

    public static String getApiUserGameEdit(String params) {
        String s = getHost() + "user-game/edit" + getApiCommon(params) + params;
        Log.d(TAG, "user-game/edit: " + s);
        return s;
    }

    public static String getApiUserFavDeleteFollow(String params) {
        String s = getHost() + "user-fav/delete-follow" + getApiCommon(params) + params;
        Log.d(TAG, "getApiUserFavDeleteFollow: " + s);
        return s;
    }

    public static String getApiUserResetKey() {
        String s = getHost() + "user/reset-key" + getApiCommon();
        Log.d(TAG, "getApiUserResetKey: " + s);
        return s;
    }


    public static String getApiGameList() {
        String s = getHost() + "game/list" + getApiCommon();
        Log.d(TAG, "getApiGameList: " + s);
        return s;
    }

    public static String getApiGameView(String params) {
        String s = getHost() + "game/view" + getApiCommon(params) + params;
        Log.d(TAG, "getApiGameView: " + s);
        return s;
    }


    public static String getApiMallPetList(String params) {
        String s = getHost() + "mall/pet-list" + getApiCommon(params) + params;
        Log.d(TAG, "getApiMallPetList: " + s);
        return s;
    }

    public static String getApiMallBuyPet(String params) {
        String s = getHost() + "mall/buy-pet" + getApiCommon(params) + params;
        Log.d(TAG, "getApiMallPetList: " + s);
        return s;
    }


    public static String getApiUserSetPet(String params) {
        String s = getHost() + "user/set-pet" + getApiCommon(params) + params;
        Log.d(TAG, "getApiUserSetPet: " + s);
        return s;
    }

    public static String getApiMallBuyAvatarFrame(String params) {
        String s = getHost() + "mall/buy-avatar-frame" + getApiCommon(params) + params;
        Log.d(TAG, "getApiMallBuyAvatarFrame: " + s);
        return s;
    }

    public static String getApiUserSetAvatarFrame(String params) {
        String s = getHost() + "user/set-avatar-frame" + getApiCommon(params) + params;
        Log.d(TAG, "getApiUserSetAvatarFrame: " + s);
        return s;
    }

    /**
     * 开放座位积分
     */
    public static String getApiRoomOpenSeatScore() {
        // Bare relative path with no host and no query; the close-seat variant below has the same
        // form.
        return "room/open-seat-score";
    }

    /**
     * 关闭座位积分
     */
    public static String getApiRoomCloseSeatScore() {
        return "room/close-seat-score";
    }

    public static String getApiRoomRemoveSeatScore(String params) {
        String s = getHost() + "room/remove-seat-score" + getApiCommon(params) + params;
        Log.d(TAG, "getApiRoomRemoveSeatScore: " + s);
        return s;
    }


    public static String getApiRoomToJoin(String params) {
        String s = getHost() + "room/to-join" + getApiCommon(params) + params;
        Log.d(TAG, "getApiRoomToJoin: " + s);
        return s;
    }

    public static String getApiRoomQuitJoin(String params) {
        String s = getHost() + "room/quit-join" + getApiCommon(params) + params;
        Log.d(TAG, "getApiRoomQuitJoin: " + s);
        return s;
    }

    public static String getApiRoomDeleteJoin(String params) {
        String s = getHost() + "room/delete-join" + getApiCommon(params) + params;
        Log.d(TAG, "getApiRoomDeleteJoin: " + s);
        return s;
    }

    public static String getApiRoomAgreeJoin(String params) {
        String s = getHost() + "room/agree-join" + getApiCommon(params) + params;
        Log.d(TAG, "getApiRoomAgreeJoin: " + s);
        return s;
    }

    public static String getApiRoomRefuseJoin(String params) {
        String s = getHost() + "room/refuse-join" + getApiCommon(params) + params;
        Log.d(TAG, "getApiRoomRefuseJoin: " + s);
        return s;
    }

    public static String getApiClubOpenNotify(String params) {
        String s = getHost() + "club/open-notify" + getApiCommon(params) + params;
        Log.d(TAG, "getApiClubOpenNotify: " + s);
        return s;
    }

    public static String getApiClubCloseNotify(String params) {
        String s = getHost() + "club/close-notify" + getApiCommon(params) + params;
        Log.d(TAG, "getApiClubCloseNotify: " + s);
        return s;
    }

    public static String getApiRankMatchList(String params) {
        String s = getHost() + "rank/match-list" + getApiCommon(params) + params;
        Log.d(TAG, "getApiRankMatchList: " + s);
        return s;
    }

    public static String getApiUserAddrList(String params) {
        String s = getHost() + "user-addr/list" + getApiCommon(params) + params;
        Log.d(TAG, "getApiUserAddrList: " + s);
        return s;
    }

    public static String getApiUserAddrSetAsDefault(String params) {
        String s = getHost() + "user-addr/set-default" + getApiCommon(params) + params;
        Log.d(TAG, "getApiUserAddrSetAsDefault: " + s);
        return s;
    }

    public static String getApiUserAddrDelete(String params) {
        String s = getHost() + "user-addr/delete" + getApiCommon(params) + params;
        Log.d(TAG, "getApiUserAddrDelete: " + s);
        return s;
    }

    public static String getApiUserAddrUpdate(String params) {
        String s = getHost() + "user-addr/update" + getApiCommon(params) + params;
        Log.d(TAG, "getApiUserAddrUpdate: " + s);
        return s;
    }

    public static String getApiUserAddrCreate() {
        String s = getHost() + "user-addr/create" + getApiCommon();
        Log.d(TAG, "getApiUserAddrCreate: " + s);
        return s;
    }

    /**
     * 地址排序
     */
    public static String getApiUserAddrSetOrder(String params) {
        String s = getHost() + "user-addr/set-order" + getApiCommon(params) + params;
        Log.d(TAG, "getApiUserAddrSetOrder: " + s);
        return s;
    }

    public static String getApiBrokerBindV2(String params) {
        // No common part is added, so params must supply the whole query including its leading
        // '?'.
        String s = getHost() + "broker/bind-v2" + params;
        Log.d(TAG, "getApiBrokerBind: " + s);
        return s;
    }

    public static String getApiUserGetBrokerMoney() {
        String s = getHost() + "user/get-broker-money" + getApiCommon();
        Log.d(TAG, "getApiUserGetBrokerMoney: " + s);
        return s;
    }

    public static String getApiRoomMakeDownlineTask(String params) {
        String s = getHost() + "room/make-downline-task" + getApiCommon(params) + params;
        Log.d(TAG, "getApiRoomMakeDownlineTask: " + s);
        return s;
    }


    public static String getApiRoomMakeDownline(String params) {
        String s = getHost() + "room/make-downline" + getApiCommon(params) + params;
        Log.d(TAG, "getApiRoomMakeDownline: " + s);
        return s;
    }


    public static String getApiRoomAgreeDownlineTask(String params) {
        String s = getHost() + "room/agree-downline-task" + getApiCommon(params) + params;
        Log.d(TAG, "getApiRoomAgreeDownlineTask: " + s);
        return s;
    }

    /**
     * 金砖砸蛋挑选怪物
     */
    public static String getApiMoinsterSelect(String params) {
        String s = getHost() + "monster/select" + getApiCommon(params) + params;
        Log.d(TAG, "getApiMoinsterSelect: " + s);
        return s;
    }

    /**
     * 获取所有金砖砸蛋信息
     */
    public static String getApiMoinsterResult(String params) {
        String s = getHost() + "monster/result" + getApiCommon(params) + params;
        Log.d(TAG, "getApiMoinsterResult: " + s);
        return s;
    }

    /**
     * 开启金砖
     */
    public static String getApiMoinsterOpen(String query) {
        String s = getHost() + "monster/open" + getApiCommon(query) + query;
        Log.d(TAG, "getApiMoinsterOpen: " + s);
        return s;
    }

    /**
     * 领取佣金
     */
    public static String getApiUserGetBrokerFee(String path) {
        String s = getHost() + "user/get-broker-fee" + getApiCommon(path) + path;
        Log.d(TAG, "getApiUserGetBrokerFee: " + s);
        return s;
    }

    public static String getApiMonsterSendMsg(String path) {
        String s = getHost() + "monster/send-msg" + getApiCommon(path) + path;
        Log.d(TAG, "getApiMonsterSendMsg: " + s);
        return s;
    }

    public static String getApiMsgInviteVideo(String path){
        String s = getHost() + "msg/invite-video" + getApiCommon(path) + path;
        Log.d(TAG, "getApiMsgInviteVideo: " + s);
        return s;
    }


    public static String getApiMsgStartVideo(String path){
        String s = getHost() + "msg/start-video" + getApiCommon(path) + path;
        Log.d(TAG, "getApiMsgStartVideo: " + s);
        return s;
    }

    public static String getApiMsgMotion(String path){
        String s = getHost() + "msg/motion" + getApiCommon(path) + path;
        Log.d(TAG, "getApiMsgMotion: " + s);
        return s;
    }

    /**
     * 删除经纬度
     */
    public static String getApiUserDelXY() {
        String s = getHost() + "user/del-xy" + getApiCommon();
        Log.d(TAG, "getApiUserDelXY: " + s);
        return s;
    }

    /**
     * 交友类用户查找
     */
    public static String getApiDatingFind(String path) {
        String s = getHost() + "dating/find" + getApiCommon(path) + path;
        // The log line holds the whole URL, including _sign, the public key and the device ids, as
        // do the other builders that log.
        Log.d(TAG, "getApiDatingFind: " + s);

        return s;
    }

    /**
     * 交友类用户端开始
     */
    public static String getApiDatingStart() {
        String s = getHost() + "dating/start" + getApiCommon();
        Log.d(TAG, "getApiDatingStart: " + s);
        return s;
    }

    /**
     * 交友类用户端结束
     */
    public static String getApiDatingEnd() {
        String s = getHost() + "dating/end" + getApiCommon();
        Log.d(TAG, "getApiDatingEnd: " + s);
        return s;
    }

    public static String getApiCustomerType() {
        String s = getHost() + "customer/type" + getApiCommon();
        Log.d(TAG, "getApiCustomerType: " + s);
        return s;

    }

    public static String getApiCustomerRed() {
        String s = getHost() + "customer/red" + getApiCommon();
        Log.d(TAG, "getApiCustomerRed: " + s);
        return s;

    }

    /**
     * 音乐列表
     */
    public static String getApiMusicList(String path) {
        String s = getHost() + "music/list" + getApiCommon(path) + path;
        Log.d(TAG, "getApiMusicList: " + s);
        return s;
    }

    /**
     * 添加音乐收藏
     */
    public static String getApiMusicAddCollect(String path) {
        String s = getHost() + "music/add-collect" + getApiCommon(path) + path;
        Log.d(TAG, "getApiMusicAddCollect: " + s);
        return s;
    }

    /**
     * 取消音乐收藏
     */
    public static String getApiMusicDelCollect(String path) {
        String s = getHost() + "music/del-collect" + getApiCommon(path) + path;
        Log.d(TAG, "getApiMusicDelCollect: " + s);
        return s;
    }

    /**
     * 记录音乐播放状况
     */
    public static String getApiMusicPlay(String path) {
        String s = getHost() + "music/play" + getApiCommon(path) + path;
        Log.d(TAG, "getApiMusicPlay: " + s);
        return s;
    }

    /**
     * 音乐播放记录
     */
    public static String getApiMusicHistory(String path) {
        String s = getHost() + "music/history" + getApiCommon(path) + path;
        Log.d(TAG, "getApiMusicHistory: " + s);
        return s;
    }

    /**
     * 获取签到类型
     */
    public static String getApiRoomCheckInList(String path) {
        String s = getHost()  + "room/check-in-list" + getApiCommon(path) + path;
        Log.d(TAG, "getApiRoomCheckInList: " + s);
        return s;
    }

    /**
     * 制作签到
     */
    public static String getApiRoomMakeCheckIn() {
        String s = getHost() + "room/make-check-in" + getApiCommon();
        Log.d(TAG, "getApiRoomMakeCheckIn: " + s);

        return s;
    }

    /**
     * 删除声音签名
     */
    public static String getApiUserDelSignAudio() {
        String s = getHost() + "user/del-sign-audio" + getApiCommon();
        Log.d(TAG, "getApiUserDelSignAudio: " + s);
        return s;
    }

    /**
     * 上传证件照
     */
    public static String getApiAuthCreateCardImg(String path) {
        String s = getHost() + "auth/create-card-img" + getApiCommon(path) + path;
        Log.d(TAG, "getApiAuthCreateCardImg: " + s);
        return s;
    }


    public static String getApiText() {

        // Built on the asset host instead of the API host, with no query.
        return getAssetHost() + "test.json";
    }

    /**
     * 外部认证时用到
     */
    public static String getApiAuthFaceAuth() {
        String s = getHost() + "auth/face-auth" + getApiCommon();
        Log.d(TAG, "getApiAuthFaceAuth: " + s);
        return s;
    }

    /**
     * 真实活体
     */
    public static String getApiAuthTrueFaceAuth(String path) {
        String s = getHost()  + "auth/true-face-auth" + getApiCommon(path) + path;
        Log.d(TAG, "getApiAuthTrueFaceAuth: " + s);
        return s;

    }

    /**
     * 开启许愿
     */
    public static String getApiWishOpen(String path) {
        String s = getHost() + "wish/open" + getApiCommon(path) + path;
        Log.d(TAG, "getApiWishOpen: " + s);
        return s;
    }

    /**
     * 设置经纪人积分
     */
    public static String getApiBrokerSetBrokerPoint(String path) {
        String s = getHost() + "broker/set-broker-point" + getApiCommon(path) + path;
        Log.d(TAG, "getApiBrokerSetBrokerPoint: " + s);
        return s;
    }

    /**
     * 许愿记录
     */
    public static String getApiWishWishLog(String path) {
        String s = getHost() + "wish/wish-log" + getApiCommon(path) + path;
        Log.d(TAG, "getApiWishWishLog: " + s);
        return s;
    }

    /**
     * 金砖-球数据
     */
    public static String getApiGiftUpData() {
        String s = getHost() + "gift-up/data" + getApiCommon();
        Log.d(TAG, "getApiGiftUpData " + s);
        return s;
    }

    /**
     * 金砖-砸
     */
    public static String getApiGiftUpCompute(String path) {
        String s = getHost() + "gift-up/compute" + getApiCommon(path) + path;
        Log.d(TAG, "getApiGiftUpCompute: " + s);
        return s;
    }


    /**
     * 获取金砖-当前开局结果
     */
    public static String getApiGiftUpHistory(String path) {
        String s = getHost() + "gift-up/history" + getApiCommon(path) + path;
        Log.d(TAG, "getApiGiftUpHistory: " + s);
        return s;
    }


    public static String getApiGiftUpResult(String path) {
        String s = getHost() + "gift-up/result" + getApiCommon(path) + path;
        Log.d(TAG, "getApiGiftUpResult: " + s);
        return s;
    }

    /**
     * 获取款待
     */
    public static String getApiRoomCanPayCompute(String query) {
        String s = getHost() + "room/can-pay-compute" + getApiCommon(query) + query;
        Log.d(TAG, "getApiRoomCanPayCompute: " + s);
        return s;

    }

    /**
     * 签到扣款
     */
    public static String getApiRoomCanPayCheckIn(String query) {
        String s = getHost() + "room/can-pay-check-in" + getApiCommon(query) + query;
        Log.d(TAG, "getApiRoomCanPayCheckIn: " + s);
        return s;
    }

    /**
     * 魔力牌发牌
     */
    public static String getApiCardData(String query) {
        String s = getHost() + "card/data" + getApiCommon(query) + query;
        Log.d(TAG, "getApiCardData: " + s);
        return s;
    }

    /**
     * 魔力牌刷新
     */
    public static String getApiCardRefresh(String query) {
        String s = getHost() + "card/refresh" + getApiCommon(query) + query;
        Log.d(TAG, "getApiCardRefresh: " + s);
        return s;
    }

    /**
     * 魔力牌结果
     */
    public static String getApiCardResult(String query) {
        String s = getHost() + "card/result" + getApiCommon(query) + query;
        Log.d(TAG, "getApiCardResult: " + s);
        return s;
    }

    /**
     * 魔力牌记录
     */
    public static String getApiCardHistory(String query) {

        String s = getHost() + "card/history" + getApiCommon(query) + query;
        Log.d(TAG, "getApiCardHistory: " + s);
        return s;
    }

    /**
     * 猜词-加入游戏
     */
    public static String getApiGameStart(String query) {
        String s = getHost() + "game/start" + getApiCommon(query) + query;
        Log.d(TAG, "getApiGameStart: " + s);
        return s;
    }

    /**
     * 猜词-关闭
     */
    public static String getApiGameClose(String query) {
        String s = getHost() + "game/close" + getApiCommon(query) + query;
        Log.d(TAG, "getApiGameClose: " + s);
        return s;
    }

    /**
     * 猜词-邀请游戏
     */
    public static String getApiRoomInviteGame(String query) {
        String s = getHost() + "room/invite-game" + getApiCommon(query) + query;
        Log.d(TAG, "getApiRoomInviteGame: " + s);
        return s;
    }

    /**
     * 删除下线
     */
    public static String getApiUserDelDownline(String query) {
        String s = getHost() + "user/del-downline" + getApiCommon(query) + query;
        Log.d(TAG, "getApiUserDelDownline: " + s);
        return s;
    }

    /**
     * 个人主页礼物
     */
    public static String getApiUserHomepageGift(String query) {
        String s = getHost() + "user/homepage-gift" + getApiCommon(query) + query;
        Log.d(TAG, "getApiUserHomepageGift: " + s);
        return s;
    }

    /**
     * 亲密度创建
     */
    public static String getApiUserInimateCreate(String query) {
        String s = getHost() + "user-intimate/create" + getApiCommon(query) + query;
        Log.d(TAG, "getApiUserInimateCreate: " + s);
        return s;
    }

    /**
     * 删除
     */
    public static String getApiUserInimateRemove(String query) {
        String s = getHost() + "user-intimate/remove" + getApiCommon(query) + query;
        Log.d(TAG, "getApiUserInimateRemove: " + s);
        return s;
    }

    /**
     * 购买
     */
    public static String getApiMallBuyChatFrame(String query) {
        String s = getHost() + "mall/buy-chat-frame" + getApiCommon(query) + query;
        Log.d(TAG, "getApiMallBuyChatFrame: " + s);
        return s;
    }

    /**
     * 设置
     */
    public static String getApiUserSetChatFrame(String query) {
        String s = getHost() + "user/set-chat-frame" + getApiCommon(query) + query;
        Log.d(TAG, "getApiUserSetChatFrame: " + s);
        return s;
    }

    /**
     * The match-3 calls follow the signed pattern; the ones without arguments seal only the common
     * fields.
     */
    public static String getApiMatch3JoinMatch(String path){
        String s = getHost() + "match-3/join-match" + getApiCommon(path) + path;
        Log.d(TAG, "getApiMatch3JoinMatch: " + s);
        return s;
    }

    public static String getApiMatch3CancelMatch(){
        String s = getHost() + "match-3/cancel-match" + getApiCommon();
        Log.d(TAG, "getApiMatch3CancelMatch: " + s);
        return s;
    }


    public static String getApiMatch3Open(String path){
        String s = getHost() + "match-3/open" + getApiCommon(path) + path;
        Log.d(TAG, "getApiMatch3Open: " + s);
        return s;
    }

    public static String getApiMatch3SkillList(){
        String s = getHost() + "match-3/skill-list" + getApiCommon();
        Log.d(TAG, "getApiMatch3SkillList: " + s);
        return s;
    }

    public static String getApiMatch3CreateUserSkill(String path){
        String s = getHost() + "match3/create-user-skill" + getApiCommon(path) + path;
        Log.d(TAG, "getApiMatch3CreateUserSkill: " + s);
        return s;
    }

    public static String getApiMatch3MiniSkillList(){
        String s = getHost() + "match-3/mini-skill-list" + getApiCommon();
        Log.d(TAG, "getApiMatch3MiniSkillList: " + s);
        return s;
    }

    /**
     * The _kt getters return relative paths only, and the caller adds host and query.
     */
    public static String getApiAuthCheckCard_kt() {
        return "auth/check-card";
    }

    public static String getApiAuthCreateBank_kt() {
        return "auth/create-bank";
    }
    public static String getApiAuthCreateCard_kt() {
        return "auth/create-card";
    }

    public static String getApiAuthFaceStart_kt() {
        return "auth/face-start";
    }

    public static String getApiRoomCheckIn_kt() {
        return "room/check-in";
    }

    public static String getApiRoomSetAdmin_kt() {
        return "room/set-admin";
    }

    public static String getApiRoomShutUp_kt() {
        return "room/shut-up";
    }

    public static String getApiUserFavCreate_kt() {
        return "user-fav/create";
    }

    public static String getApiUserFavDelete_kt() {
        return "user-fav/delete";
    }

    /**
     * Relative path shared by getApiUserInfo and getApiUserInfoBeforeLogin, which differ in host
     * and in whether the query is signed.
     */
    public static String getApiUserInfo_kt() {
        return "user/info";
    }

    public static String getApiUserPage_kt() {
        return "user/page";
    }

    /**
     * Relative path only; getApiWithdrawCreate builds the full signed URL for the same endpoint.
     */
    public static String getApiWithdrawCreate_kt() {
        return "withdraw/create";
    }
}
