// Stand-in for the crash-report SDK's (npth, in the CSJ SDK) source of the app's custom info, which no registry serves.
package shared;

import java.util.Map;

public interface InfoSource {
    /** The app's own version info, or null when it gives none. */
    Map<String, Object> customInfo();
}
