package data;

/** A buffer of received data that ByteReader can describe. */
public interface DataBuffer {
}
