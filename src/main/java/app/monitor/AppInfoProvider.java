/*
 * Supplies request parameters, query parameters, headers, user data, patches, a group id and a
 * file URL.
 */
package app.monitor;

import java.util.List;
import java.util.Map;

public interface AppInfoProvider {
    Map getParams();
    String getUserData();
    Map getQueryParams();
    Map getHeaders();
    List getPatches();
    String getGroupId();
    String getFileUrl();
}
