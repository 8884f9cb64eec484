package factory;

import helpers.AppUtils;
import text.StringResolver;
import valnonix.apps.vd.R;

/**
 * Gives the user-facing messages of file operations. Kind 18, the only one created, words each
 * failure as a file error.
 */
public final class ItemFactory implements StringResolver {

    public final int kind;

    public ItemFactory(int kind) {
        this.kind = kind;
    }

    private String fileError(String what) {
        return AppUtils.getFormattedString(R.string.genericFileError, what);
    }

    @Override
    public String sameFileMessage() {
        return fileError("source and target are the same file");
    }

    @Override
    public String mergeFailedMessage() {
        return fileError("files could not be merged");
    }

    @Override
    public String notWritableMessage() {
        return fileError("%s is not writable");
    }

    @Override
    public String copyFailedMessage() {
        return AppUtils.getStringResource(R.string.unknownFileErrorMsg);
    }
}
