/*
 * Null-aware equality helpers: deepEquals compares arrays by content, choosing the Arrays overload
 * that matches both arguments' type, and falls back to equals otherwise; equalsNullable is the
 * shallow form.
 */
package app.util;

import java.util.Arrays;

public class ObjectUtils {

    public static boolean deepEquals(Object obj1, Object obj2) {
        if(obj1 == null || obj2 == null){
            // Two nulls are equal, a single null is not, and equals is never called on null.
            return obj1 == obj2;
        }else{
            if (obj1 instanceof Object[] && obj2 instanceof Object[]) {
                // Arrays.deepEquals also compares nested arrays element by element.
                return Arrays.deepEquals((Object[]) obj1, (Object[]) obj2);
            } else if (obj1 instanceof boolean[] && obj2 instanceof boolean[]) {
                return Arrays.equals((boolean[]) obj1, (boolean[]) obj2);
            } else if (obj1 instanceof byte[] && obj2 instanceof byte[]) {
                return Arrays.equals((byte[]) obj1, (byte[]) obj2);
            } else if (obj1 instanceof char[] && obj2 instanceof char[]) {
                return Arrays.equals((char[]) obj1, (char[]) obj2);
            } else if (obj1 instanceof double[] && obj2 instanceof double[]) {
                // Arrays.equals compares doubles by bit pattern, so NaN equals NaN while 0.0 and
                // -0.0 differ.
                return Arrays.equals((double[]) obj1, (double[]) obj2);
            } else if (obj1 instanceof float[] && obj2 instanceof float[]) {
                return Arrays.equals((float[]) obj1, (float[]) obj2);
            } else if (obj1 instanceof int[] && obj2 instanceof int[]) {
                return Arrays.equals((int[]) obj1, (int[]) obj2);
            } else if (obj1 instanceof long[] && obj2 instanceof long[]) {
                return Arrays.equals((long[]) obj1, (long[]) obj2);
            } else if (obj1 instanceof short[] && obj2 instanceof short[]) {
                return Arrays.equals((short[]) obj1, (short[]) obj2);
            } else {
                // Arrays of different component types, such as int[] and long[], end up here, and
                // array equals is identity, so they compare unequal.
                return obj1.equals(obj2);
            }
        }
    }


    public static boolean equalsNullable(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
