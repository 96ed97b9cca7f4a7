/*
 * Test double for the support library's MultiDex, which the app start looks up by name: it
 * records each context that install is given.
 */
package android.support.multidex;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MultiDex {
    public static final List<Context> installed = new ArrayList<>();

    public static void install(Context context) {
        installed.add(context);
    }
}
