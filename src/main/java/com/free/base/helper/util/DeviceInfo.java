/*
 * Reads two device identifiers: the Settings.Secure Android ID and the hardware address of the
 * wlan0 interface. Each is returned as "" rather than null when it cannot be read.
 */
package com.free.base.helper.util;

import android.annotation.SuppressLint;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.net.SocketException;

public final class DeviceInfo {

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        String id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure.getString can return null; mapping it to "" spares callers a null check.
        return id == null ? "" : id;
    }

    /**
     * The Wi-Fi interface's hardware address as "aa:bb:..", or "" when there is no wlan0.
     */
    public static String getMacAddress() throws SocketException {
        NetworkInterface wlan = NetworkInterface.getByName("wlan0");
        byte[] address = wlan == null ? null : wlan.getHardwareAddress();
        if (address == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : address) {
            // The colon goes only between bytes, so six bytes give five separators.
            if (sb.length() > 0) {
                sb.append(':');
            }
            // %02x on a byte gives two lowercase hex digits without sign extension, so (byte) 0xAB
            // prints as "ab".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
