// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions), which no registry serves:
// the members the app calls, asking Android for runtime permissions through a headless fragment.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            permissions.addAll(Arrays.asList(group));
        }
        return this;
    }

    /** Granted permissions are reported at once; the others are asked for when the context is a FragmentActivity. */
    public void request(OnPermissionCallback callback) {
        if (!granted(context, permissions, false).isEmpty()) {
            Activity activity = activityOf(context);
            // In this stub only a FragmentActivity gets the system dialog. Under any other
            // Activity, the missing permissions go straight to onDenied without the user being
            // asked, whereas XXPermissions also asks from a plain Activity.
            if (activity instanceof FragmentActivity) {
                RequestFragment fragment = new RequestFragment();
                fragment.permissions = permissions;
                fragment.callback = callback;
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                        .add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
                return;
            }
        }
        report(activityOf(context), context, permissions, callback);
    }

    /** Opens the system page of this app's settings, where permissions are switched on by hand. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        // This stub ignores the permissions list and always opens the app-details page, while
        // XXPermissions picks the settings page that fits the permissions it is given.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /** Whether every given permission is granted. */
    public static boolean isGranted(Context context, String... permissions) {
        return granted(context, Arrays.asList(permissions), false).isEmpty();
    }

    static List<String> granted(Context context, List<String> permissions, boolean wanted) {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            boolean isGranted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            if (isGranted == wanted) result.add(permission);
        }
        return result;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Granted ones go to onGranted (all: none missing), denied ones to onDenied (never: the system will not ask again). */
    static void report(Activity activity, Context context, List<String> permissions, OnPermissionCallback callback) {
        List<String> granted = granted(context, permissions, true);
        List<String> denied = granted(context, permissions, false);
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (denied.isEmpty()) return;
        boolean never = activity != null;
        for (String permission : denied) {
            if (activity != null && activity.shouldShowRequestPermissionRationale(permission)) never = false;
        }
        callback.onDenied(denied, never);
    }

    /** Headless fragment that receives the answer of the system permission dialog. */
    public static final class RequestFragment extends Fragment {
        List<String> permissions;
        OnPermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(granted(requireContext(), permissions, false).toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
            report(requireActivity(), requireContext(), permissions, callback);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
