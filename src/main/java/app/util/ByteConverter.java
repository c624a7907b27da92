/*
 * Converts ints and 16-bit values to and from little-endian bytes, lowest byte first; an int is
 * stored as its low half followed by its high half, each written by writeShort.
 */
package app.util;

public final class ByteConverter {


    public static void writeInt(int integer, byte[] buffer, int offset) {
        byte[] data = intToBytes(integer);
        buffer[offset    ] = data[0];
        buffer[offset + 1] = data[1];
        buffer[offset + 2] = data[2];
        buffer[offset + 3] = data[3];
    }

    public static byte[] intToBytes(int value) {
        byte[] buffer = new byte[4];
        writeShort(value & 0xFFFF, buffer, 0);
        writeShort((value & 0xFFFF0000) >> 16, buffer, 2);
        return buffer;
    }


    public static int bytesToInt(byte b1, byte b2, byte b3, byte b4) {
        // Example: bytes 0x78, 0x56, 0x34, 0x12 give 0x5678 and 0x1234, which combine to
        // 0x12345678.
        return bytesToShort(b1, b2) | (bytesToShort(b3, b4) << 16);
    }


    public static void writeShort(int data, byte[] buffer, int offset) {
        buffer[offset] = (byte) (data & 0xFF);
        buffer[offset + 1] = (byte) ((data & 0xFF00) >> 8);
    }


    public static int bytesToShort(byte lower, byte higher) {
        return (lower & 0x00FF) | ((higher & 0x00FF) << 8);
    }

}
