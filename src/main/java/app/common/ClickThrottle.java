/*
 * Reports whether a click comes within 500 ms of the previous one. Each call updates the shared
 * timestamp, whatever the result.
 */
package app.common;

public class ClickThrottle {
    public static final long debounceMillis = 500;
    public static long lastClickTime;

    public static boolean isRapidClick(){
        if (System.currentTimeMillis() - lastClickTime < debounceMillis){
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }
}
