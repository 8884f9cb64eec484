package images;

import valnonix.apps.vd.R;

/**
 * The picture sizes a site offers as named choices: level 1 is the full size (1080 pixels high),
 * 2 the medium one (720) and 3 the small one (480).
 */
public final class ImageSize {

    private ImageSize() {
    }

    public static int toHeight(int level) {
        switch (level) {
            case 1:
                return 1080;
            case 2:
                return 720;
            case 3:
                return 480;
            default:
                throw new IllegalArgumentException("Unknown size level " + level);
        }
    }

    public static int labelFor(int level) {
        switch (level) {
            case 1:
                return R.string.imageSizeLarge;
            case 2:
                return R.string.imageSizeMedium;
            case 3:
                return R.string.imageSizeSmall;
            default:
                throw new IllegalArgumentException("Unknown size level " + level);
        }
    }
}
