/*
 * Argument and assertion checks that throw without a message, plus clamping of ints and floats
 * into [min, max].
 */
package app.util;

import jxl.common.AssertionFailed;

public class Preconditions {


    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }


    public static void checkAssert(boolean expression) {
        if (!expression) {
            throw new AssertionFailed();
        }
    }


    public static float clamp(float value, float min, float max) {
        // A NaN value fails both comparisons and is returned unchanged.
        return (value < min) ? min : (value > max) ? max : value;
    }



    public static int clamp(int value, int min, int max) {
        return (value < min) ? min : (value > max) ? max : value;
    }
}
