/*
 * Shared constants: default mode zero and a cache cap of ByteUnit.MEGA_BYTE bytes.
 */
package app.resource;

import units.ByteUnit;

public abstract class CacheLimits
{
    public static final int DEFAULT_MODE = 0;
    public static final long MAX_CACHE_BYTES = ByteUnit.MEGA_BYTE.bytes;
}
