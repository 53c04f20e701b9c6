/*
 * Static helpers that query the device. They cover network addresses and connectivity, device
 * model, installed and launchable packages, this app's version, and whether this app's input
 * method is enabled or set as default. isInputMethodEnabled builds on findEnabledInputMethod using
 * the app's own package name. Several methods turn failures into a neutral result (empty string,
 * false or 0) instead of throwing.
 */
package com.app.wkinput;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.http.conn.util.InetAddressUtils;

public class SystemUtils {
    /**
     * Returns the first non-loopback address of the requested family in interface order. It
     * returns "" when none is found or when enumeration throws.
     */
    public static String getLocalIpAddress(boolean useIPv4) {
        String ip = "";
        try {
            Iterator interfaces = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (interfaces.hasNext()) {
                Iterator addresses = Collections.list(((NetworkInterface) interfaces.next()).getInetAddresses()).iterator();
                while (addresses.hasNext()) {
                    InetAddress inetAddress = (InetAddress) addresses.next();
                    if (!inetAddress.isLoopbackAddress()) {
                        // Uppercasing puts IPv6 hex digits in capitals and leaves IPv4 text
                        // unchanged.
                        String sAddr = inetAddress.getHostAddress().toUpperCase();
                        boolean isIPv4 = InetAddressUtils.isIPv4Address(sAddr);
                        // When useIPv4 is false, only addresses that fail the IPv4 test are taken.
                        if (useIPv4) {
                            if (isIPv4) {
                                return sAddr;
                            }
                        } else if (!isIPv4) {
                            // drop the IPv6 zone suffix after '%'
                            int delim = sAddr.indexOf('%');
                            if (delim >= 0) {
                                // For example, "FE80::1%WLAN0" becomes "FE80::1".
                                sAddr = sAddr.substring(0, delim);
                            }
                            return sAddr;
                        }
                    }
                }
            }
            return ip;
        } catch (Exception e) {
            return ip;
        }
    }

    public static boolean isMiBox() {
        String tag = Build.MODEL + Build.HOST;
        // The model and host are joined and lowercased before matching, so a hit in either field
        // counts.
        if (tag.toLowerCase().contains("mibox_mini") || tag.toLowerCase().contains("mibox") || tag.toLowerCase().contains("mitv")) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when an active network exists and reports itself available. A null
     * context, no active network, or any thrown exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isAvailable();
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    public static boolean canHandleIntent(Context context, Intent intent) {
        // Queries with no flags and returns true when at least one activity resolves the intent.
        if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            return true;
        }
        return false;
    }

    public static boolean isPackageInstalled(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Only the absence of NameNotFoundException matters here; the returned info is ignored.
            pm.getPackageInfo(pkgName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns false when the package has no launch intent, because setFlags on null throws and is
     * caught, or when startActivity fails. setFlags replaces any flags the launch intent already
     * carried.
     */
    public static boolean launchPackage(String packageName, Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Scans the enabled input methods linearly and returns the first one whose package equals
     * packageName. It returns null when none matches or the list is null.
     */
    public static InputMethodInfo findEnabledInputMethod(Context context, String packageName) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        List mInputProviderList = imm.getEnabledInputMethodList();
        if (mInputProviderList != null) {
            Iterator it = mInputProviderList.iterator();
            while (it.hasNext()) {
                InputMethodInfo info = (InputMethodInfo) it.next();
                if (packageName.equals(info.getPackageName())) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Reads this app's own package info and returns "" if that lookup throws; getVersionCode falls
     * back to 0 the same way.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static boolean isDefaultInputMethod(Context context) {
        // The setting holds the default input method's component id, so this is a substring test
        // on this app's package name. An empty value or one containing "null" counts as no
        // default.
        String defaultInputMethod = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (TextUtils.isEmpty(defaultInputMethod) || defaultInputMethod.contains("null") || !defaultInputMethod.contains(context.getPackageName())) {
            return false;
        }
        return true;
    }

    /**
     * Being enabled only means the input method manager lists this app; it does not mean the app
     * is the selected default, which isDefaultInputMethod checks.
     */
    public static boolean isInputMethodEnabled(Context context) {
        if (findEnabledInputMethod(context, context.getPackageName()) != null) {
            return true;
        }
        return false;
    }
}
