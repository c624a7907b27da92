package bytes;

import data.DataBuffer;

/**
 * Bytes and how many of them are in use.
 */
public class ByteDataBuffer implements DataBuffer {

    public final byte[] first;
    public final int second;

    public ByteDataBuffer(byte[] first, int second) {
        this.first = first;
        this.second = second;
    }
}
