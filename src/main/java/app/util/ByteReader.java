/*
 * Reads integers from a byte array at a position. readInt, readShort and readUnsignedShort take
 * the high byte first, while readLong takes four bytes lowest first into an unsigned 32-bit value.
 * describe requires the DataBuffer to be a ByteDataBuffer and formats its two parts.
 */
package app.util;

import bytes.ByteDataBuffer;
import data.DataBuffer;
import format.BufferFormatter;

public class ByteReader {


    public static String describe(DataBuffer buffer) {
        ByteDataBuffer byteBuffer = (ByteDataBuffer) buffer;
        return BufferFormatter.format(byteBuffer.first, byteBuffer.second);
    }
    public static int readInt(byte[] source, int position) {
        int result = 0;
        result |= (source[  position  ] & 0xFF) << 24;
        result |= (source[position + 1] & 0xFF) << 16;
        result |= (source[position + 2] & 0xFF) << 8;
        result |= (source[position + 3] & 0xFF);
        return result;
    }

    public static short readShort(byte[] source, int position) {
        short result = 0;
        // The compound assignment narrows to short, so bytes 0xFF, 0xFE read as -2, while
        // readUnsignedShort returns 65534 for the same bytes.
        result |= (source[position] & 0xFF) << 8;
        result |= (source[position + 1] & 0xFF);
        return result;
    }
    public static long readLong(byte[] source, int position){
        long result = 0L;
        result |= (source[position] & 0xFFL);
        result |= (source[position + 1] & 0xFFL) << 8L;
        result |= (source[position + 2] & 0xFFL) << 16L;
        result |= (source[position + 3] & 0xFFL) << 24L;
        return  result;
    }
    public static int readUnsignedShort(byte[] source,int position){
        int result = 0;
        result |= (source[position] & 0xFF) << 8;
        result |= (source[position + 1] & 0xFF);
        return result;
    }
}
