package r2;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Loads one resource and parses it: task id (v), what was asked (w), the kind of data (x), the
 * source it came from (y) and the parsed result (A).
 */
public final class n_2 implements SafeFlowCollector {
    private static final AtomicLong nextTaskId = new AtomicLong();

    public final long v = nextTaskId.getAndIncrement();
    public final Spec w;
    public final int x;
    public final Source y = new Source();
    public final Object dataSource;
    public final Parser parser;
    public volatile Object A;
    private volatile boolean canceled;

    public n_2(Object dataSource, Uri uri, int type, Parser parser) {
        this.dataSource = dataSource;
        this.w = new Spec(uri);
        this.x = type;
        this.parser = parser;
    }

    @Override
    public void cancelLoad() {
        canceled = true;
    }

    @Override
    public void load() throws IOException {
        if (canceled) {
            return;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(w.a.toString()).openConnection();
        try {
            try (InputStream in = connection.getInputStream()) {
                y.x = Uri.parse(connection.getURL().toString());
                A = parser.a(y.x, in);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** What a load asks for. */
    public static final class Spec {
        public final Uri a;

        public Spec(Uri a) {
            this.a = a;
        }
    }

    /** Where a load's data came from: x is the URI after redirects. */
    public static final class Source {
        public volatile Uri x;
    }

    /** Turns loaded data into a result. */
    public interface Parser {
        Object a(Uri uri, InputStream in) throws IOException;
    }
}
