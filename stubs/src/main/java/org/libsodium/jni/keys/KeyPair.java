// Stand-in for libsodium-jni's org.libsodium.jni.keys.KeyPair: the X25519 box key pair a seed
// determines, as libsodium's crypto_box_seed_keypair derives it (sk = SHA-512(seed)[0..32]).
package org.libsodium.jni.keys;

import org.libsodium.jni.Sodium;

public class KeyPair {
    private final byte[] publicKey = new byte[32];
    private final byte[] secretKey = new byte[32];

    public KeyPair(byte[] seed) {
        Sodium.crypto_box_seed_keypair(publicKey, secretKey, seed);
    }

    public PublicKey getPublicKey() {
        return new PublicKey(publicKey);
    }

    public PrivateKey getPrivateKey() {
        return new PrivateKey(secretKey);
    }
}
