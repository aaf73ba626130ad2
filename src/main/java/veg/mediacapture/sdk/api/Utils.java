/*
 * Walks every network interface and each of its addresses in listed order, skipping loopback ones,
 * and returns the first address of the requested family.
 */
package veg.mediacapture.sdk.api;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class Utils {

    /**
     * The first non-loopback address of this device, IPv4 or IPv6, or "" when there is none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    if (addr.isLoopbackAddress()) continue;
                    String s = addr.getHostAddress();
                    // A textual address holding a colon counts as IPv6; any other counts as IPv4.
                    boolean isIPv4 = s.indexOf(':') < 0;
                    if (useIPv4 && isIPv4) return s;
                    if (!useIPv4 && !isIPv4) {
                        int zone = s.indexOf('%');
                        // The IPv6 scope suffix after '%' is cut and the rest upper-cased, so
                        // "fe80::1%wlan0" comes back as "FE80::1".
                        return (zone < 0 ? s : s.substring(0, zone)).toUpperCase();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Also reached when listing interfaces throws, because the exception is swallowed.
        return "";
    }
}
