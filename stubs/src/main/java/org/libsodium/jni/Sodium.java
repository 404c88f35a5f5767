// Stand-in for libsodium-jni's org.libsodium.jni.Sodium: NaCl crypto_box (X25519 + XSalsa20-Poly1305,
// crypto_box_easy / crypto_box_open_easy layout: 16-byte MAC then ciphertext) on Bouncy Castle, and
// randombytes from SecureRandom.
package org.libsodium.jni;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import org.bouncycastle.crypto.engines.Salsa20Engine;
import org.bouncycastle.crypto.engines.XSalsa20Engine;
import org.bouncycastle.crypto.macs.Poly1305;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.math.ec.rfc7748.X25519;

public class Sodium {
    static final SecureRandom RANDOM = new SecureRandom();
    private static final int MACBYTES = 16, NONCEBYTES = 24, KEYBYTES = 32;

    public static int crypto_box_macbytes() {
        return MACBYTES;
    }

    public static int crypto_box_noncebytes() {
        return NONCEBYTES;
    }

    public static void randombytes_buf(byte[] buf, int size) {
        byte[] r = new byte[size];
        RANDOM.nextBytes(r);
        System.arraycopy(r, 0, buf, 0, size);
    }

    /** c = MAC(16) || XSalsa20(m); c must hold mlen + 16 bytes. Returns 0, or -1 for a weak public key. */
    public static int crypto_box_easy(byte[] c, byte[] m, int mlen, byte[] n, byte[] pk, byte[] sk) {
        byte[] k = beforenm(pk, sk);
        if (k == null) return -1;
        XSalsa20Engine s = stream(k, n);
        byte[] polyKey = new byte[32];
        s.processBytes(new byte[32], 0, 32, polyKey, 0);
        s.processBytes(m, 0, mlen, c, MACBYTES);
        mac(polyKey, c, MACBYTES, mlen, c, 0);
        return 0;
    }

    /** Opens MAC(16) || ciphertext into m (clen - 16 bytes). Returns 0, or -1 when the MAC does not verify. */
    public static int crypto_box_open_easy(byte[] m, byte[] c, int clen, byte[] n, byte[] pk, byte[] sk) {
        if (clen < MACBYTES) return -1;
        byte[] k = beforenm(pk, sk);
        if (k == null) return -1;
        XSalsa20Engine s = stream(k, n);
        byte[] polyKey = new byte[32];
        s.processBytes(new byte[32], 0, 32, polyKey, 0);
        byte[] tag = new byte[MACBYTES];
        mac(polyKey, c, MACBYTES, clen - MACBYTES, tag, 0);
        if (!MessageDigest.isEqual(tag, Arrays.copyOf(c, MACBYTES))) return -1;
        s.processBytes(c, MACBYTES, clen - MACBYTES, m, 0);
        return 0;
    }

    /** crypto_box_seed_keypair: sk = first 32 bytes of SHA-512(seed), pk = X25519 base point times sk. */
    public static int crypto_box_seed_keypair(byte[] pk, byte[] sk, byte[] seed) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-512").digest(seed);
            System.arraycopy(h, 0, sk, 0, KEYBYTES);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        X25519.scalarMultBase(sk, 0, pk, 0);
        return 0;
    }

    /** crypto_box_beforenm: HSalsa20(X25519(sk, pk), 0^16); null when the shared point is all zero. A key shorter
     *  than 32 bytes (none stored yet) is read as zero-filled, where the native library reads past the array. */
    private static byte[] beforenm(byte[] pk, byte[] sk) {
        byte[] shared = new byte[32];
        X25519.scalarMult(sk, 0, Arrays.copyOf(pk, KEYBYTES), 0, shared, 0);
        int acc = 0;
        for (byte b : shared) acc |= b;
        if (acc == 0) return null;
        return hsalsa20(shared, new byte[16]);
    }

    private static byte[] hsalsa20(byte[] key, byte[] in) {
        int[] st = new int[16], x = new int[16];
        st[0] = 0x61707865; st[5] = 0x3320646e; st[10] = 0x79622d32; st[15] = 0x6b206574;
        for (int i = 0; i < 4; i++) {
            st[1 + i] = le(key, 4 * i);
            st[11 + i] = le(key, 16 + 4 * i);
            st[6 + i] = le(in, 4 * i);
        }
        Salsa20Engine.salsaCore(20, st, x); // x = rounds(st) + st
        int[] idx = {0, 5, 10, 15, 6, 7, 8, 9};
        byte[] out = new byte[32];
        for (int i = 0; i < 8; i++) {
            int v = x[idx[i]] - st[idx[i]];
            for (int b = 0; b < 4; b++) out[4 * i + b] = (byte) (v >>> (8 * b));
        }
        return out;
    }

    private static int le(byte[] b, int o) {
        return (b[o] & 0xff) | (b[o + 1] & 0xff) << 8 | (b[o + 2] & 0xff) << 16 | (b[o + 3] & 0xff) << 24;
    }

    private static XSalsa20Engine stream(byte[] k, byte[] n) {
        XSalsa20Engine s = new XSalsa20Engine();
        s.init(true, new ParametersWithIV(new KeyParameter(k), n, 0, NONCEBYTES));
        return s;
    }

    private static void mac(byte[] polyKey, byte[] data, int off, int len, byte[] out, int outOff) {
        Poly1305 p = new Poly1305();
        p.init(new KeyParameter(polyKey));
        p.update(data, off, len);
        p.doFinal(out, outOff);
    }
}
