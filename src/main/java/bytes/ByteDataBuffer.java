package bytes;

import data.DataBuffer;

/** Raw bytes ({@link #first}) and whether to describe them in upper-case hex ({@link #second}). */
public class ByteDataBuffer implements DataBuffer {
    public final byte[] first;
    public final boolean second;

    public ByteDataBuffer(byte[] first, boolean second) {
        // The array is kept as passed, not copied; later writes to it show here.
        this.first = first;
        this.second = second;
    }
}
