/*
 * Stand-in for XXPermissions (com.github.getActivity:XXPermissions is not served): reports the
 * permissions already granted at once, asks the system for the rest and reports its answer:
 * onGranted with what was granted and whether that was all, then onDenied with any refused.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class XXPermissions {

    private static int requestCount;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Declares that the app handles Android 10's scoped storage. It matters only for storage
     * permissions, which the app never asks for, so the stand-in keeps nothing.
     */
    public static void setScopedStorage(boolean scoped) {
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... names) {
        for (String name : names) permissions.add(name);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> asked = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED) asked.add(name);
        }
        if (asked.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        // The cast needs a ComponentActivity here; the real library requests through its own
        // fragment and accepts any Activity.
        launcher.add(((ComponentActivity) activity).getActivityResultRegistry().register(
                "XXPermissions#" + (requestCount++), new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> answer) -> {
                    launcher.get(0).unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    for (String name : permissions) {
                        boolean yes = !asked.contains(name) || Boolean.TRUE.equals(answer.get(name));
                        (yes ? granted : denied).add(name);
                    }
                    callback.onGranted(granted, denied.isEmpty());
                    // never is always false here, while the real library works it out from the
                    // system's rationale state.
                    if (!denied.isEmpty()) callback.onDenied(denied, false);
                }));
        launcher.get(0).launch(asked.toArray(new String[0]));
    }
}
