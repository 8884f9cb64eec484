package images;

import java.util.ArrayList;
import java.util.List;

/**
 * The sizes a picture found on a page comes in.
 */
public final class ImageCandidates {

    public final List items = new ArrayList<>();
}
