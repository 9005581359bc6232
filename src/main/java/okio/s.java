/*
 * Provides static entry points that forward each call unchanged to t or u. They cover sinks for
 * files, output streams and sockets, sources for input streams, files and sockets, and buffered
 * wrappers around a Sink or Source. The class holds no state, so the methods can be called in any
 * order.
 */
package okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

@kotlin.h_2
public final class s {
    /**
     * The no-argument overload delegates to u rather than t.
     */
    public static final Sink a() {
        return u.a();
    }

    public static final Sink a(File sink) throws FileNotFoundException {
        return t.a(sink);
    }

    public static final Sink a(File sink, boolean append) throws FileNotFoundException {
        return t.a(sink, append);
    }

    /**
     * Passes the defaults mask and marker object through to t untouched.
     */
    public static Sink a(File file, boolean append, int defaultsMask, Object marker) throws FileNotFoundException {
        return t.a(file, append, defaultsMask, marker);
    }

    public static final Sink a(OutputStream sink) {
        return t.a(sink);
    }

    public static final Sink a(Socket sink) throws IOException {
        return t.a(sink);
    }

    public static final Source a(InputStream source) {
        return t.a(source);
    }

    public static final BufferedSink a(Sink buffer) {
        return u.a(buffer);
    }

    public static final BufferedSource a(Source buffer) {
        return u.a(buffer);
    }

    /**
     * Boolean check on an AssertionError, delegated to t.
     */
    public static final boolean a(AssertionError isAndroidGetsocknameError) {
        return t.a(isAndroidGetsocknameError);
    }

    /**
     * The name b is needed for the File and Socket sources, because overloads named a with the
     * same parameter types already return Sinks.
     */
    public static final Source b(File source) throws FileNotFoundException {
        return t.b(source);
    }

    public static final Source b(Socket source) throws IOException {
        return t.b(source);
    }
}
