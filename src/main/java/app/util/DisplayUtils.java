/*
 * Display helpers: blending two ARGB colors channel by channel, converting dp to pixels using the
 * display density, and writing a double's bit pattern into a byte array lowest byte first.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;

public class DisplayUtils {

    /**
     * @param color1      起始颜色
     * @param color2      终止颜色
     * @param colorWeight 终止色的权重，取值范围[0, 1]，
     *                    权重为0完全是color1，权重为1完全是color2，权重为0.3意味着color1的权重是70%，color2的权重是30%*/
    public static int blendColors(int color1, int color2, float colorWeight) {
        // The weight is clamped into [0, 1] first, so each blended channel stays between the two
        // input channels.
        if(colorWeight<0f){
            colorWeight = 0f;
        }
        if(colorWeight>1f){
            colorWeight = 1f;
        }
        int a = Color.alpha(color2) - Color.alpha(color1);
        int r = Color.red(color2) - Color.red(color1);
        int g = Color.green(color2) - Color.green(color1);
        int b = Color.blue(color2) - Color.blue(color1);

        // Each channel is color1 plus the weight times the difference, then rounded; for example,
        // red 0 to 200 with weight 0.3 gives 60.
        return Color.argb(Math.round(a * colorWeight + Color.alpha(color1)),
                Math.round(r * colorWeight + Color.red(color1)),
                Math.round(g * colorWeight + Color.green(color1)),
                Math.round(b * colorWeight + Color.blue(color1)));
    }

    /**
     * 将dp值转换为像素值px
     * @param context 上下文
     * @param dpValue dp值
     * @return px值
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale=context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel; 10 dp
        // at density 2.75 gives 27.5 plus 0.5, so 28 px.
        return (int)(dpValue*scale+0.5f);
    }
    public static void writeDouble(double value, byte[] buffer, int offset) {
        // doubleToLongBits maps every NaN to one canonical bit pattern.
        long data = Double.doubleToLongBits(value);
        buffer[offset + 0] = (byte)  ((data & 0x00000000000000FFL));
        buffer[offset + 1] = (byte) ((data & 0x000000000000FF00L) >> 8L);
        buffer[offset + 2] = (byte)  ((data & 0x0000000000FF0000L) >> 16L);
        buffer[offset + 3] = (byte)  ((data & 0x00000000FF000000L) >> 24L);
        buffer[offset + 4] = (byte)  ((data & 0x000000FF00000000L) >> 32L);
        buffer[offset + 5] = (byte)  ((data & 0x0000FF0000000000L) >> 40L);
        buffer[offset + 6] = (byte)  ((data & 0x00FF000000000000L) >> 48L);
        // The signed shift leaves sign bits above bit 7 here, and the byte cast drops them.
        buffer[offset + 7] = (byte)  ((data & 0xFF00000000000000L) >> 56L);
    }

}
