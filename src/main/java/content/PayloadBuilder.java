package content;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds a content payload (as pasted or dropped into a view).
 */
public interface PayloadBuilder {
    Payload buildContent();

    void setSource(int source);

    void setUri(Uri uri);

    void setExtras(Bundle extras);
}
