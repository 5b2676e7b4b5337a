// Stand-in for Acp (com.mylhyl:acp, not served here): only the members this app calls.
package com.mylhyl.acp;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Requests runtime permissions. Permissions already held are granted at once; the others are
 * asked for through the activity's result registry (ActivityCompat.requestPermissions underneath)
 * and the answer goes to the listener: onGranted when all are held, else onDenied with the
 * missing ones. Without an activity to ask from, missing permissions are reported as denied.
 */
public class Acp {

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = missing(options.getPermissions());
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        if (!(context instanceof ComponentActivity)) {
            listener.onDenied(missing);
            return;
        }
        ComponentActivity activity = (ComponentActivity) context;
        final AtomicReference<ActivityResultLauncher<String[]>> holder = new AtomicReference<>();
        holder.set(activity.getActivityResultRegistry().register(
                "acp_request_" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    holder.get().unregister();
                    List<String> denied = new ArrayList<>();
                    for (String p : missing) {
                        if (!Boolean.TRUE.equals(result.get(p))) {
                            denied.add(p);
                        }
                    }
                    if (denied.isEmpty()) {
                        listener.onGranted();
                    } else {
                        listener.onDenied(denied);
                    }
                }));
        holder.get().launch(missing.toArray(new String[0]));
    }

    private List<String> missing(String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                list.add(p);
            }
        }
        return list;
    }
}
