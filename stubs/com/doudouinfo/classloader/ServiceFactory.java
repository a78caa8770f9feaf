// Stand-in for the ad network's service loader, which no registry serves: it starts nothing.
package com.doudouinfo.classloader;

import android.content.Context;

public class ServiceFactory {

    public static void init(Context context) {
    }
}
