package com.bumptech.glide.load;

/**
 * The image formats a header parser can recognise.
 */
public enum ImageHeaderParser$ImageType {
    GIF,
    JPEG,
    RAW,
    PNG_A,
    PNG,
    WEBP_A,
    WEBP,
    UNKNOWN
}
