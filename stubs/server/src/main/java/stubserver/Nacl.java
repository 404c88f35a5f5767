// Part of the backend stand-in (stubs/server): NaCl crypto_box (X25519 + XSalsa20-Poly1305) on Bouncy Castle,
// in the crypto_box_easy layout (16-byte Poly1305 tag, then the XSalsa20 ciphertext).
package stubserver;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import org.bouncycastle.crypto.engines.Salsa20Engine;
import org.bouncycastle.crypto.engines.XSalsa20Engine;
import org.bouncycastle.crypto.macs.Poly1305;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.math.ec.rfc7748.X25519;

final class Nacl {
    static final SecureRandom RANDOM = new SecureRandom();

    private Nacl() {
    }

    static byte[] random(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    /** A new key pair: {public, secret}. */
    static byte[][] keyPair() {
        byte[] sk = random(32), pk = new byte[32];
        X25519.scalarMultBase(sk, 0, pk, 0);
        return new byte[][]{pk, sk};
    }

    /** crypto_box_easy: tag(16) || XSalsa20(m) with k = HSalsa20(X25519(sk, pk), 0). */
    static byte[] box(byte[] m, byte[] nonce, byte[] pk, byte[] sk) {
        XSalsa20Engine s = stream(pk, sk, nonce);
        byte[] polyKey = new byte[32], c = new byte[16 + m.length];
        s.processBytes(polyKey, 0, 32, polyKey, 0);
        s.processBytes(m, 0, m.length, c, 16);
        mac(polyKey, c, 16, m.length, c);
        return c;
    }

    /** crypto_box_open_easy; null when the box does not open with these keys and nonce. */
    static byte[] open(byte[] c, byte[] nonce, byte[] pk, byte[] sk) {
        if (c == null || c.length < 16 || nonce == null || nonce.length != 24 || pk == null || pk.length != 32) return null;
        XSalsa20Engine s = stream(pk, sk, nonce);
        if (s == null) return null;
        byte[] polyKey = new byte[32], tag = new byte[16], m = new byte[c.length - 16];
        s.processBytes(polyKey, 0, 32, polyKey, 0);
        mac(polyKey, c, 16, m.length, tag);
        if (!MessageDigest.isEqual(tag, Arrays.copyOf(c, 16))) return null;
        s.processBytes(c, 16, m.length, m, 0);
        return m;
    }

    private static XSalsa20Engine stream(byte[] pk, byte[] sk, byte[] nonce) {
        byte[] shared = new byte[32];
        X25519.scalarMult(sk, 0, pk, 0, shared, 0);
        int acc = 0;
        for (byte b : shared) acc |= b;
        if (acc == 0) return null;
        XSalsa20Engine s = new XSalsa20Engine();
        s.init(true, new ParametersWithIV(new KeyParameter(hsalsa20(shared)), nonce));
        return s;
    }

    /** HSalsa20 with a zero 16-byte input: the Salsa20 core without the final addition, words 0,5,10,15,6..9. */
    private static byte[] hsalsa20(byte[] key) {
        int[] st = new int[16], x = new int[16];
        st[0] = 0x61707865; st[5] = 0x3320646e; st[10] = 0x79622d32; st[15] = 0x6b206574;
        for (int i = 0; i < 4; i++) {
            st[1 + i] = le(key, 4 * i);
            st[11 + i] = le(key, 16 + 4 * i);
        }
        Salsa20Engine.salsaCore(20, st, x);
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

    private static void mac(byte[] key, byte[] data, int off, int len, byte[] out) {
        Poly1305 p = new Poly1305();
        p.init(new KeyParameter(key));
        p.update(data, off, len);
        p.doFinal(out, 0);
    }
}
