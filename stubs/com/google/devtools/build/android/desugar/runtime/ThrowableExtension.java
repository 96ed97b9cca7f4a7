/*
 * Stand-in for the desugar runtime's ThrowableExtension, which the Android build tool adds to
 * desugared code. Only the one member the sources call: printStackTrace prints the trace.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
