// Stands in for datatransport's SchedulerConfig.Flag.
package scheduling;

public enum SchedulerFlag {
    /**
     * Only DEVICE_IDLE; the library also has NETWORK_UNMETERED and DEVICE_CHARGING.
     */
    DEVICE_IDLE
}
