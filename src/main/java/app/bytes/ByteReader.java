/*
 * Reads four-byte integers from the underlying ByteSource in little- or big-endian order, and
 * checks four-character tags against a little-endian read. The Uri, path and name accessors throw
 * UnsupportedOperationException.
 */
package app.bytes;

import android.net.Uri;
import android.text.TextUtils;

public final class ByteReader extends ByteSource {
    /**
     * One four-byte array per thread, shared by readIntLE and readIntBE, so reads on different
     * threads don't overwrite each other's bytes and a thread allocates only on its first read.
     */
    public static final ThreadLocal<byte[]> scratch = new ThreadLocal<>();

    public final int readIntLE() {
        ThreadLocal<byte[]> threadLocal = scratch;
        byte[] buf = threadLocal.get();
        if (buf == null) { byte[] newBuf = new byte[4]; threadLocal.set(newBuf); buf = newBuf; }
        readBytes(buf, 0, 4);
        // Example: bytes 01 02 03 04 give 0x04030201; masking with 0xFF stops sign extension from
        // setting the high bits.
        return (buf[0] & 0xFF) | ((buf[1] & 0xFF) << 8) | ((buf[2] & 0xFF) << 16) | ((buf[3] & 0xFF) << 24);
    }

    public final boolean matchTag(String s) {
        // Null, empty or any length other than four returns false without reading; otherwise four
        // bytes are consumed even when the match fails.
        if (TextUtils.isEmpty(s) || s.length() != 4) return false;
        int v = readIntLE();
        // Byte i of the little-endian value is compared with char i, so "RIFF" matches the stream
        // bytes 'R','I','F','F' in that order.
        for (int i = 0; i < 4; i++)
            if (((v >> (i * 8)) & 0xFF) != s.charAt(i)) return false;
        return true;
    }

    public final int readIntBE() {
        ThreadLocal<byte[]> threadLocal = scratch;
        byte[] buf = threadLocal.get();
        if (buf == null) { byte[] newBuf = new byte[4]; threadLocal.set(newBuf); buf = newBuf; }
        readBytes(buf, 0, 4);
        // Example: bytes 01 02 03 04 give 0x01020304.
        return (buf[0] & 0xFF) << 24 | (buf[1] & 0xFF) << 16 | (buf[2] & 0xFF) << 8 | (buf[3] & 0xFF);
    }

    @Override
    public Uri getUri(Object o) { throw new UnsupportedOperationException(); }

    @Override
    public String getPath(Object o) { throw new UnsupportedOperationException(); }

    @Override
    public String getName(Object o) { throw new UnsupportedOperationException(); }
}
