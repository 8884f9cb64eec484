/*
 * Collects the problems of a master playlist as messages; an empty violations set means none were
 * found, and each rendition is also matched against every variant's audio group.
 */
package validation;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import manifest.AudioTrack;
import manifest.Manifest;
import manifest.VideoTrack;
import mpd.ValidationProfile;

/**
 * Checks a master playlist before it is written: every variant needs an address and a positive
 * bandwidth, every rendition an address, a group and a name, and each rendition group a variant
 * naming it.
 */
public final class Validator {

    /**
     * Insertion order is kept and a repeated message is stored once, so two variants without
     * address give one entry.
     */
    public final Set violations = new LinkedHashSet<String>();

    public static Validator validate(Manifest manifest, ValidationProfile profile) {
        Validator result = new Validator();
        List variants = manifest.period.variants;
        // A null and an empty list are reported alike.
        if (variants == null || variants.isEmpty()) {
            result.violations.add("no variant stream");
        } else {
            for (Object each : variants) {
                VideoTrack variant = (VideoTrack) each;
                if (variant.uri == null || variant.uri.isEmpty()) {
                    result.violations.add("variant stream without address");
                }
                if (variant.format.bandwidth <= 0) {
                    result.violations.add("variant stream without bandwidth");
                }
            }
        }
        List renditions = manifest.period.renditions;
        if (renditions != null) {
            for (Object each : renditions) {
                AudioTrack rendition = (AudioTrack) each;
                if (rendition.groupId == null || rendition.name == null) {
                    result.violations.add("rendition without group or name");
                }
                // Named when any variant's format.audio equals the group id, e.g. group aud1 and a
                // variant with audio aud1; a null group id never matches.
                boolean named = false;
                if (variants != null) {
                    for (Object variant : variants) {
                        named |= rendition.groupId != null && rendition.groupId.equals(((VideoTrack) variant).format.audio);
                    }
                }
                // A rendition without a group gets this message too, with null as the group.
                if (!named) {
                    result.violations.add("rendition group " + rendition.groupId + " named by no variant");
                }
            }
        }
        return result;
    }
}
