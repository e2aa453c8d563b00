/*
 * Gives one shared helper that asks the system ConnectivityManager for connection state. The info
 * field is state shared between methods: isNetworkAvailable stores the active network, getTypeName
 * replaces it with the Wi-Fi entry, and getType reports whatever was stored last. So getType's
 * answer depends on which of those calls ran before it.
 */
package dorratia.zaiuk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import dorratia.zaiuk.ZaiUKApplication;

/**
 * 检测网络的工具类
 *
 */
public class NetworkCheckingUtil
{
    private ConnectivityManager manager;
    private NetworkInfo info;
    public static final int NONE_NETWORK = 110;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile NetworkCheckingUtil instance;

    private NetworkCheckingUtil ()
    {
        if (manager == null)
        {
            manager = (ConnectivityManager) ZaiUKApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            info = manager.getActiveNetworkInfo();
        }
    }

    public static NetworkCheckingUtil getInstance()
    {
        if (instance == null)
        {
            synchronized (NetworkCheckingUtil.class)
            {
                if (instance == null)
                {
                    instance = new NetworkCheckingUtil();
                }
            }
        }
        return instance;
    }

    public boolean isNetworkAvailable ()
    {
        info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public int getType()
    {
        if (info == null)
            return NONE_NETWORK;
        return info.getType();
    }

    public String getTypeName()
    {
        info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // The Wi-Fi label is returned only when Wi-Fi is connected; every other state, including
        // no network at all, gives the mobile-data label.
        return  (info != null && info.isConnected()) ? "使用WiFi网络" : "使用移动数据";
    }
}
