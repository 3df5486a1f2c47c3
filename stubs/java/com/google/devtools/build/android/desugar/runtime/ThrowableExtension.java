// A small stand-in for the desugar runtime class of Android's build tools
// (com.google.devtools.build.android.desugar.runtime), which is not served on Maven Central,
// written from this app's calls.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
