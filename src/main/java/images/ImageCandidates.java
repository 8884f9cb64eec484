package images;

import java.util.ArrayList;
import java.util.List;

/**
 * The sizes a picture or video found on a page comes in (candidates.ImageCandidate items),
 * and the label found with them.
 */
public final class ImageCandidates {

    public String label;

    public final List items = new ArrayList<>();
}
