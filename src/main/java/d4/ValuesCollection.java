package d4;

/** A media session whose controller takes the media buttons the receiver hands on. */
public final class ValuesCollection {
    public static final class Impl {
        public Object compat;
    }

    public static final class Session {
        public final Impl impl = new Impl();
    }

    public final Session session = new Session();
}
