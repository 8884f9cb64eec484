// Stand-in for Firebase's event transport (DataTransport): the transport factory; its transports encode each event with the stream's transformer and,
// with no service to send to, write the size to logcat.
package t6;

import android.util.Log;

public final class p_2 implements q6.e_2 {
    public Transport a(String name, q6.b_2 encoding, q6.EventTransformer transformer) {
        return new Transport(name, encoding, transformer);
    }

    public static final class Transport {
        public final String name;
        public final q6.b_2 encoding;
        public final q6.EventTransformer transformer;

        Transport(String name, q6.b_2 encoding, q6.EventTransformer transformer) {
            this.name = name;
            this.encoding = encoding;
            this.transformer = transformer;
        }

        public void a(q6.a_2 event, Object callback) {
            Object encoded = transformer.map(event.payload);
            int size = encoded instanceof byte[] ? ((byte[]) encoded).length : String.valueOf(encoded).length();
            Log.d("Transport", name + ": " + size + " bytes (" + encoding.name + "), not sent");
        }
    }
}
