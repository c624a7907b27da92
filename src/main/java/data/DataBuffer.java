package data;

/**
 * A buffer of data that ByteReader.describe can print; its only kind is bytes.ByteDataBuffer.
 */
public interface DataBuffer {
}
