// Stand-in for the Crittercism crash-reporting SDK, which no registry serves: it reports nothing.
package com.crittercism.app;

import android.content.Context;

public class Crittercism {

    public static void initialize(Context context, String appId) {
    }
}
