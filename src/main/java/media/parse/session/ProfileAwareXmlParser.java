/*
 * DASH manifest parser that copies the root element's profiles attribute into profileInfo before
 * running the standard parse. profileInfo must be set before parsing, or the assignment throws
 * NullPointerException. A missing attribute stores null.
 */
package media.parse.session;

import android.net.Uri;

import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.dash.manifest.DashManifestParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ProfileAwareXmlParser extends DashManifestParser {

    public ManifestInfo profileInfo;

    @Override
    public final DashManifest parseMediaPresentationDescription(XmlPullParser parser, Uri contentId) throws IOException, XmlPullParserException {

        String value = parser.getAttributeValue(null, "profiles");
        profileInfo.profiles = value;

        return super.parseMediaPresentationDescription(parser, contentId);
    }
}
