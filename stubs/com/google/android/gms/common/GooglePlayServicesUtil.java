// Stand-in for Google Play services' availability check: it answers 0 (available), so the code
// behind the check runs.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

    public static int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }
}
