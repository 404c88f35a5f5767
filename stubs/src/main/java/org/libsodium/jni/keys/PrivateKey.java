// Stand-in for libsodium-jni's org.libsodium.jni.keys.PrivateKey: holds the 32-byte X25519 secret key.
package org.libsodium.jni.keys;

public class PrivateKey {
    private final byte[] key;

    PrivateKey(byte[] key) {
        this.key = key.clone();
    }

    public byte[] toBytes() {
        return key.clone();
    }
}
