package media.parse.session;

import android.net.Uri;

import f2.c_2;
import f2.e_2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser that copies the "profiles" attribute into profileInfo before the base parse runs.
 */
public final class ProfileAwareXmlParser extends e_2 {

    public ManifestInfo profileInfo;

    @Override
    public final c_2 o(XmlPullParser parser, Uri contentId) throws IOException, XmlPullParserException {

        // getAttributeValue returns null when the attribute is absent, which overwrites any
        // earlier value. profileInfo must be set before o is called.
        String value = parser.getAttributeValue(null, "profiles");
        profileInfo.profiles = value;

        return super.o(parser, contentId);
    }
}
