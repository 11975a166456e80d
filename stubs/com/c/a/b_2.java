/*
 * Stand-in for the page analytics SDK, which no registry serves: a(name) when a page starts and
 * b(name) when it ends. Nothing is sent anywhere; it only logs.
 */
package com.c.a;

import android.util.Log;

public class b_2 {

    public static void a(String page) {
        Log.d("Analytics", "page start: " + page);
    }

    public static void b(String page) {
        Log.d("Analytics", "page end: " + page);
    }
}
