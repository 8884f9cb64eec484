/*
 * Immutable URL and header map that can be turned into bytes and back, or built from a WebView
 * request. Every constructor funnels into the (String, Map) one, which replaces nulls with
 * defaults, copies the headers and drops User-Agent, Cookie, Range and X-Requested-With. toBytes
 * writes through write, and fromBytes reads the same layout: the URL, a header count, then key and
 * value pairs, all in modified UTF-8.
 */
package app.http;

import android.webkit.WebResourceRequest;

import app.serialization.StreamWriter;

import logging.Logger2;

import common.Analytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SerializableRequest
implements Serializable,
StreamWriter {
    public final String url;
    /**
     * Holds either a private HashMap or the shared empty map.
     */
    public final Map headers;

    public SerializableRequest() {
        this("", Collections.emptyMap());
    }

    public SerializableRequest(String url) {
        this(url, Collections.emptyMap());
    }

    public SerializableRequest(String url, SerializableRequest serializableRequest) {
        this(url, serializableRequest != null ? serializableRequest.headers : Collections.emptyMap());
    }

    public SerializableRequest(String url, Map headers) {
        this.url = url != null ? url : "";
        // Copying means the removals below never change the caller's map.
        this.headers = headers != null ? new HashMap(headers) : Collections.emptyMap();
        // These headers are not kept with the request.
        this.headers.remove("User-Agent");
        this.headers.remove("Cookie");
        this.headers.remove("Range");
        this.headers.remove("X-Requested-With");
    }

    public SerializableRequest(WebResourceRequest webResourceRequest) {
        this(webResourceRequest != null && webResourceRequest.getUrl() != null ? webResourceRequest.getUrl().toString() : "",
                webResourceRequest != null && webResourceRequest.getRequestHeaders() != null ? webResourceRequest.getRequestHeaders() : Collections.emptyMap());
    }

    public static SerializableRequest fromBytes(byte[] bytes) {
        try {
            DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(bytes));
            String requestUrl = dataInputStream.readUTF();
            int headerCount = dataInputStream.readInt();
            // Negative counts are rejected before the map is sized.
            if (headerCount < 0) {
                throw new IOException("Negative header count: " + headerCount);
            }
            HashMap hashMap = new HashMap(headerCount);
            for (int i = 0; i < headerCount; ++i) {
                String key = dataInputStream.readUTF();
                hashMap.put(key, dataInputStream.readUTF());
            }
            return new SerializableRequest(requestUrl, hashMap);
        }
        catch (IOException iOException) {
            // Any read failure, including truncated input or an empty array, yields an empty
            // request with url "" instead of an exception.
            Logger2.log(iOException);
            return new SerializableRequest();
        }
    }

    @Override
    public final void write(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeUTF(this.url);
        Map map = this.headers;
        // The count is written before the pairs so that fromBytes knows how many to read.
        dataOutputStream.writeInt(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            dataOutputStream.writeUTF((String)entry.getKey());
            dataOutputStream.writeUTF((String)entry.getValue());
        }
    }

    public final SerializableRequest copy() {
        return new SerializableRequest(this.url, new HashMap(this.headers));
    }

    public final byte[] toBytes() {
        try {
            // 4096 is only the initial buffer size; the buffer grows as needed.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(4096);
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            this.write(dataOutputStream);
            return byteArrayOutputStream.toByteArray();
        }
        catch (IOException iOException) {
            // A write failure, such as a string too long for writeUTF, gives an empty array, which
            // fromBytes turns back into an empty request.
            Logger2.log(iOException);
            return new byte[0];
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) return false;
        if (SerializableRequest.class != object.getClass()) return false;
        SerializableRequest other = (SerializableRequest)object;
        if (!Analytics.areEqual(this.url, other.url)) return false;
        // Map equality ignores order, so two requests whose headers were inserted in a different
        // order still compare equal.
        if (!Analytics.areEqual(this.headers, other.headers)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.url, this.headers});
    }

    @Override
    public final String toString() {
        return "url: " + this.url + ", headers: " + this.headers;
    }
}
