package manifest;

import java.util.List;

/**
 * The content of a master playlist: variant streams, I-frame streams, renditions and session
 * data; null lists are empty.
 */
public final class Period {

    public final List variants;
    public final List iFrameVariants;
    public final List renditions;
    public final List sessionData;

    public Period(List variants, List iFrameVariants, List renditions, List sessionData) {
        this.variants = variants;
        this.iFrameVariants = iFrameVariants;
        this.renditions = renditions;
        this.sessionData = sessionData;
    }
}
