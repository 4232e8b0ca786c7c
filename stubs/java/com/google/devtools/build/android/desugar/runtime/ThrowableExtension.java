// Stand-in for the desugar runtime's ThrowableExtension (part of the Android build tools, not a
// served library): prints a throwable's stack trace.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
