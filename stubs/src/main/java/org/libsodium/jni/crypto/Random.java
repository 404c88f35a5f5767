// Stand-in for libsodium-jni's org.libsodium.jni.crypto.Random (randombytes): SecureRandom bytes.
package org.libsodium.jni.crypto;

import java.security.SecureRandom;

public class Random {
    private static final SecureRandom RANDOM = new SecureRandom();

    public byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }
}
