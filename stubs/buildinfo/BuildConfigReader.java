// Stand-in for the crash-report SDK's (npth, in the CSJ SDK) BuildConfig reader, which no registry serves: finds the app's BuildConfig class and caches its version fields.
package buildinfo;

import android.content.Context;
import java.lang.reflect.Field;

public final class BuildConfigReader {
    public static Field versionNameField;
    public static Field versionCodeField;

    private BuildConfigReader() {
    }

    /** The app's BuildConfig class (in its package), or null when it has none. */
    public static Class<?> findBuildConfigClass(Context context) {
        try {
            return Class.forName(context.getPackageName() + ".BuildConfig");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
