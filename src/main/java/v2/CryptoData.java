package v2;

import java.util.Arrays;

/**
 * How the samples of a track are encrypted: the mode, the pattern of encrypted and clear blocks,
 * and the key id.
 */
public final class CryptoData {
    public final int mode;
    public final int encryptedBlocks;
    public final int clearBlocks;
    public final byte[] keyId;

    public CryptoData(int mode, int encryptedBlocks, int clearBlocks, byte[] keyId) {
        this.mode = mode;
        this.encryptedBlocks = encryptedBlocks;
        this.clearBlocks = clearBlocks;
        this.keyId = keyId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CryptoData)) {
            return false;
        }
        CryptoData other = (CryptoData) o;
        return mode == other.mode && encryptedBlocks == other.encryptedBlocks
                && clearBlocks == other.clearBlocks && Arrays.equals(keyId, other.keyId);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * (31 * mode + encryptedBlocks) + clearBlocks) + Arrays.hashCode(keyId);
    }
}
