// Stand-in for libsodium-jni's org.libsodium.jni.keys.PublicKey: holds the 32-byte X25519 public key.
package org.libsodium.jni.keys;

public class PublicKey {
    private final byte[] key;

    PublicKey(byte[] key) {
        this.key = key.clone();
    }

    public byte[] toBytes() {
        return key.clone();
    }
}
