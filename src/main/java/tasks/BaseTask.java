package tasks;

import java.io.File;

import androidx.datastore.preferences.protobuf.i1_2;
import text.StringResolver;

/**
 * A file operation that reports failures with the messages of its resolver. Kind 2 is a file
 * copy, move or merge.
 */
public abstract class BaseTask {

    public final Object resources;
    public final int kind;

    public BaseTask(Object resources, int kind) {
        this.resources = resources;
        this.kind = kind;
    }

    private StringResolver messages() {
        return (StringResolver) resources;
    }

    /** The source must exist and be readable. */
    public final void validateSource(File source) {
        if (!source.exists() || !source.canRead()) {
            throw new i1_2(messages().copyFailedMessage(), 0);
        }
    }

    /** Creates the folder the target goes into. */
    public final void prepareTarget(File target) {
        File parent = target.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new i1_2(String.format(messages().notWritableMessage(), parent.getAbsolutePath()), 0);
        }
    }

    /**
     * Makes room for the target: an existing one is deleted when it may be overwritten, and is an
     * error otherwise.
     */
    public final void prepareOutput(File target, boolean overwrite) {
        if (!target.exists()) {
            return;
        }
        if (!overwrite || (target.isFile() && !target.delete())) {
            throw new i1_2(String.format(messages().notWritableMessage(), target.getAbsolutePath()), 0);
        }
    }
}
