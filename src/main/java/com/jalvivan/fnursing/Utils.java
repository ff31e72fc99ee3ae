/*
 * Holds one process-wide int count behind a static getter and setter.
 */
package com.jalvivan.fnursing;

public class Utils {

    private static int noOFav;

    public static int getNoOFav() {
        return noOFav;
    }

    public static void setNoOFav(int noOFav) {
        Utils.noOFav = noOFav;
    }
}
