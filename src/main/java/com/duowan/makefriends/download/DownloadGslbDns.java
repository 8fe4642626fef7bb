/*
 * Points the Java DNS cache for the fixed download host at a given IPv4 address by reflecting into
 * InetAddress internals and calling the cache's put method directly. setDownloadDnsCache first
 * tries the cache reached through InetAddress's impl field, and falls back to an addressCache
 * field on InetAddress itself only if the impl field can't be found or read. writeSystemDnsCache
 * picks the put signature by SDK level, and it logs reflection and lookup failures instead of
 * throwing them.
 */
package com.duowan.makefriends.download;

import android.os.Build;

import com.duowan.makefriends.framework.slog.SLog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class DownloadGslbDns {

    public static void setDownloadDnsCache(String ip) {
        // The fallback runs only when setDnsCacheByImpl returns false, which happens just when the
        // impl field is missing or unreadable. Errors inside its own cache write are logged there
        // and still count as success.
        if(!setDnsCacheByImpl(ip)) {
            // 不支持该方法，使用另外一种保底支持
            writeSystemDnsCache(InetAddress.class, "files.cdn.example", ip);
        }
    }

    private static boolean setDnsCacheByImpl(String ip) {
        Field InetAddressImplField;
        try {
            //InetAddressImpl
            InetAddressImplField = InetAddress.class.getDeclaredField("impl");
            InetAddressImplField.setAccessible(true);
            Object InetAddressImplObj = InetAddressImplField.get(InetAddress.class);
            //InetAddress$Cache
            writeSystemDnsCache(InetAddressImplObj.getClass(), "files.cdn.example", ip);
        } catch (NoSuchFieldException e) {
            SLog.error("Moduler_GslbDns", "nuke27", e);
            return false;
        } catch (IllegalAccessException e) {
            SLog.error("Moduler_GslbDns", "nuke27", e);
            return false;
        }
        SLog.info("Moduler_GslbDns", "setDnsCache27 success");
        return true;
    }

    private static void writeSystemDnsCache(Class addressCacheClass, String host, String ip) {
        Field inetAddressCache;
        try {
            //InetAddressCache
            inetAddressCache = addressCacheClass.getDeclaredField("addressCache");
            inetAddressCache.setAccessible(true);
            //Cache
            Object addressCacheObj = inetAddressCache.get(addressCacheClass);

            Class cacheClass = addressCacheObj.getClass();
            Method cachePutMethod;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21以上put接口变了
                cachePutMethod = cacheClass.getDeclaredMethod("put", String.class, int.class, InetAddress[].class);
            } else {
                cachePutMethod = cacheClass.getDeclaredMethod("put", String.class, InetAddress[].class);
            }
            cachePutMethod.setAccessible(true);

            String[] ipArray = ip.split("\\.");
            byte[] ipToBytes = new byte[4];
            for (int i = 0; i < 4; i++) {
                ipToBytes[i] = (byte) (Integer.parseInt(ipArray[i]) & 0xff);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21以上put接口变了
                // getByAddress builds the address from the four bytes without a lookup. 0 is
                // passed for the extra int parameter that the newer put takes.
                cachePutMethod.invoke(addressCacheObj, host, 0, new InetAddress[]{InetAddress.getByAddress(ipToBytes)});
            } else {
                cachePutMethod.invoke(addressCacheObj, host, new InetAddress[]{InetAddress.getByAddress(ipToBytes)});
            }

        } catch (NoSuchFieldException e) {
            SLog.error("Moduler_GslbDns", "writeSystemDnsCache", e);
        } catch (IllegalAccessException e) {
            SLog.error("Moduler_GslbDns", "writeSystemDnsCache", e);
        } catch (NoSuchMethodException e) {
            SLog.error("Moduler_GslbDns", "writeSystemDnsCache", e);
        } catch (UnknownHostException e) {
            SLog.error("Moduler_GslbDns", "writeSystemDnsCache", e);
        } catch (InvocationTargetException e) {
            SLog.error("Moduler_GslbDns", "writeSystemDnsCache", e);
        }
    }
}
