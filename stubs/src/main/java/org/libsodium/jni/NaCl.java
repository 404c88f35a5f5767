// Stand-in for libsodium-jni's org.libsodium.jni.NaCl (native loader); the crypto is pure Java in Sodium.
package org.libsodium.jni;

public class NaCl {
    private static final Sodium SODIUM = new Sodium();

    public static Sodium sodium() {
        return SODIUM;
    }
}
