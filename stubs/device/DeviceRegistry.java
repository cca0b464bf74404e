// Stand-in for the crash-report SDK's (npth, in the CSJ SDK) registry of the host app's device-id provider, which no registry serves.
package device;

public final class DeviceRegistry {
    public static final DeviceRegistry instance = new DeviceRegistry();

    /** The {@link DeviceIdProvider} the host app registered, or null. */
    public volatile Object idProvider;
}
