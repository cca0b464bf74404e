// Stand-in for the crash-report SDK's (npth, in the CSJ SDK) device-id provider interface, which no registry serves.
package device;

public interface DeviceIdProvider {
    /** The host app's device id; empty or "0" when it has none. */
    String deviceId();
}
