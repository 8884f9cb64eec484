package files;

import android.content.Context;

import text.StringResolver;

/** The messages that file copies and merges report their failures with. */
public final class FileResolver implements StringResolver {
    public final Context context;

    public FileResolver(Context context) {
        this.context = context;
    }

    /** A format with one %s, the path that cannot be written. */
    @Override
    public String notWritableMessage() {
        return "Cannot write to %s";
    }

    @Override
    public String copyFailedMessage() {
        return "The file could not be copied";
    }

    @Override
    public String mergeFailedMessage() {
        return "The files could not be joined";
    }

    @Override
    public String sameFileMessage() {
        return "The target is one of the files to join";
    }
}
