/*
 * Treats two floats as equal when they differ by less than 0.01.
 */
package app.common;

public class FloatUtils {
    public static boolean isNearlyEqual(float a, float b) {
        final double eps = 1e-2;
        float temp = Math.abs(a - b);
        return temp < eps;
    }
}
