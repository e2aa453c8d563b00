// Stand-in for the Getui push SDK (com.igexin.sdk), which is not served here and needs its own
// native libraries and servers.
// Once initialized and given the app's GTIntentService class, it hands that service a client id
// (onReceiveClientId, on the main Looper). A run hands a pushed message to the service with
// deliver(context, payload), which calls onReceiveMessageData unless push was turned off, and
// answers the privacy alert (shown by the real SDK as its own dialog) with answerPrivacyAlert.
package com.igexin.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.lang.reflect.Method;
import java.util.UUID;

public class PushManager {

    private static PushManager instance;

    /**
     * A fresh random id each process; the real SDK gets the client id from its servers.
     */
    private final String clientId = UUID.randomUUID().toString().replace("-", "");
    private Context context;
    private Class<? extends GTIntentService> intentServiceClass;
    private GTIntentService intentService;
    private boolean pushOn = true;
    private OnPrivacyClickListener privacyListener;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * userPushService is ignored here; the real SDK uses it as the push service class.
     */
    public synchronized void initialize(Context context, Class<?> userPushService) {
        Context app = context.getApplicationContext();
        if (this.context != app) {
            // Another application instance: the intent service is made again for it.
            this.context = app;
            intentService = null;
        }
        sendClientId();
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        if (intentServiceClass != serviceClass) {
            intentServiceClass = serviceClass;
            intentService = null;
        }
        sendClientId();
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    public void showPrivacyAlert(Activity activity, OnPrivacyClickListener listener) {
        privacyListener = listener;
    }

    /**
     * The user's answer to the privacy alert: calls onPrivacyAuthorized or onPrivacyRefused.
     */
    public void answerPrivacyAlert(boolean authorized) {
        if (privacyListener == null) {
            return;
        }
        if (authorized) {
            privacyListener.onPrivacyAuthorized();
        } else {
            privacyListener.onPrivacyRefused();
        }
    }

    /**
     * A pushed pass-through message arrives: the registered intent service gets it in
     * onReceiveMessageData. False when nothing is registered or push is off.
     */
    public boolean deliver(Context context, byte[] payload) {
        GTIntentService service = service(context);
        if (service == null || !pushOn) {
            return false;
        }
        service.onReceiveMessageData(context, new GTTransmitMessage(payload));
        return true;
    }

    private void sendClientId() {
        if (context == null || intentServiceClass == null) {
            return;
        }
        Context ctx = context;
        new Handler(Looper.getMainLooper()).post(() -> {
            GTIntentService service = service(ctx);
            if (service != null) {
                service.onReceiveClientId(ctx, clientId);
            }
        });
    }

    private synchronized GTIntentService service(Context context) {
        if (intentService == null && intentServiceClass != null) {
            try {
                GTIntentService service = intentServiceClass.getDeclaredConstructor().newInstance();
                Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                attach.setAccessible(true);
                attach.invoke(service, context.getApplicationContext());
                service.onCreate();
                intentService = service;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + intentServiceClass.getName(), e);
            }
        }
        return intentService;
    }
}
