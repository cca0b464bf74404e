/*
 * Abstract byte source whose reads, skips and rewinds all act on a ByteBuffer held in the delegate
 * field of a CoroutineCallAdapter stored in source; the buffer's position is the shared cursor
 * that readBytes, skip and rewind move. The set-taking constructor stores a set in source instead,
 * so the buffer methods work only once source holds such an adapter. The non-abstract metadata
 * accessors throw UnsupportedOperationException unless a subclass overrides them.
 */
package app.bytes;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Set;

import app.network.adapter.CoroutineCallAdapter;
import collections.CollectionHelpers;
import ordering.OrderOption;

public abstract class ByteSource {
    public Object source;
    public ByteSource(Set set) {
        // Throws IllegalStateException if the set contains NaturalOrder or None; otherwise stores
        // a copy with None added, so an empty set becomes {None}.
        if (!set.contains(OrderOption.NaturalOrder) && !set.contains(OrderOption.None)) {
            Set mutable = CollectionHelpers.toMutableSet(set);
            mutable.add(OrderOption.None);
            source = CollectionHelpers.toSet(mutable);
        } else
            throw new IllegalStateException();
    }
    public void rewind() {
        ((Buffer) (ByteBuffer) ((CoroutineCallAdapter) source).delegate).position(0);
    }
    public long getLength(Object o) { throw new UnsupportedOperationException(); }
    public String getMimeType(Object o) { throw new UnsupportedOperationException(); }
    public String getFileName(Object o) { throw new UnsupportedOperationException(); }
    public String getKey(Object o) { throw new UnsupportedOperationException(); }
    public long getTimestamp(Object o) { throw new UnsupportedOperationException(); }
    public abstract Uri getUri(Object o);
    public int getVersion(Object o) { throw new UnsupportedOperationException(); }
    public abstract String getPath(Object o);
    public abstract String getName(Object o);
    /**
     * Always returns the requested length; ByteBuffer.get throws BufferUnderflowException when
     * fewer bytes remain, so there are no short reads.
     */
    public int readBytes(byte[] dst, int offset, int length) {
        ((ByteBuffer) ((CoroutineCallAdapter) source).delegate).get(dst, offset, length);
        return length;
    }
    public long skip(long n) {
        ByteBuffer b = (ByteBuffer) ((CoroutineCallAdapter) source).delegate;
        ((Buffer) b).position((int) (b.position() + n));
        return n;
    }
    public InputStream openStream() {
        // Rewinding leaves the buffer at position zero for later reads; the stream covers the
        // whole backing array from index zero, and array() throws if the buffer has no accessible
        // array.
        rewind();
        ByteBuffer b = (ByteBuffer) ((CoroutineCallAdapter) source).delegate;
        return new ByteArrayInputStream(b.array());
    }
    public ByteSource() {}
}
