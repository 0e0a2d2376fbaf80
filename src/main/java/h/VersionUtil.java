package h;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {

    /**
     * The manifest's versionCode; 0 when the package cannot be looked up.
     */
    public static long getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
