/*
 * Process-wide helper, reached through getInstance, that checks runtime permissions and collects
 * the ones still missing. Each check and request method replaces the shared public mPermissionList
 * and returns true only when it stays empty. A caller therefore reads the list right after a false
 * result to know what to ask the system for, and any later call on the instance overwrites it. The
 * storage group depends on API level: the three READ_MEDIA permissions from Android 13,
 * READ_EXTERNAL_STORAGE from Android 11, and WRITE_EXTERNAL_STORAGE below that. showRationalDialog
 * shows a PermissionInfoDialog and relays its buttons to an OnPermissionHelperCallback.
 */
package tv.galterio.utils.others;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * common class to call all permission request and checks
 */
public class PermissionsHelper {
    /**
     * Request codes that double as the permissionType value passed to PermissionInfoDialog; the
     * dialog falls back to 1 when the argument is missing.
     */
    public final static int SCR_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 1;
    public final static int SCR_CAMERA_PERMISSION_REQUEST_CODE = 2;
    public final static int SCR_MIC_REQUEST_CODE = 3;
    public static final int SCR_DRAW_OVERLAY_PERMISSION_REQUEST_CODE = 4;
    public static final int SCR_ENABLE_LIVE_STREAM_YOUTUBE_TUTORIAL = 5;
    public static final int SCR_POST_NOTIFICATION_PERMISSION_REQUEST_CODE = 6;

    /**
     * Eagerly created single instance, so its list and listener are shared by every caller.
     */
    private static final PermissionsHelper permissionsHelper = new PermissionsHelper();
    private OnPermissionHelperCallback mListener;

    public static PermissionsHelper getInstance() {
        return permissionsHelper;
    }


    /**
     * checks storage, mic and camera permissions; the first missing group is put in mPermissionList
     */
    public boolean checkVideoPermissions(Context context) {
        // Checks run in the order storage, mic, camera, and the method returns at the first
        // missing group, so the list never mixes groups. Example: on Android 14 with media access
        // denied, it holds the three READ_MEDIA permissions and returns false without looking at
        // the mic or camera.
        mPermissionList = new ArrayList<>();
        if (!isStoragePermissionAvailable(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mPermissionList.add(Manifest.permission.READ_MEDIA_VIDEO);
                mPermissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
                mPermissionList.add(Manifest.permission.READ_MEDIA_AUDIO);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            return mPermissionList.isEmpty();
        }
        if (!isMicPermissionAvailable(context)) {
            mPermissionList.add(Manifest.permission.RECORD_AUDIO);
            return mPermissionList.isEmpty();
        }
        if (!isCameraPermissionAvailable(context)) {
            mPermissionList.add(Manifest.permission.CAMERA);
            return mPermissionList.isEmpty();
        }
        return mPermissionList.isEmpty();
    }

    /**
     * checks storage and mic permissions; the first missing group is put in mPermissionList
     */
    public boolean checkAudioPermissions(Context context) {
        // Same storage-then-mic order as checkVideoPermissions, with no camera step.
        mPermissionList = new ArrayList<>();
        if (!isStoragePermissionAvailable(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mPermissionList.add(Manifest.permission.READ_MEDIA_VIDEO);
                mPermissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
                mPermissionList.add(Manifest.permission.READ_MEDIA_AUDIO);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            return mPermissionList.isEmpty();
        }
        if (!isMicPermissionAvailable(context)) {
            mPermissionList.add(Manifest.permission.RECORD_AUDIO);
            return mPermissionList.isEmpty();
        }
        return mPermissionList.isEmpty();
    }

    /**
     * checks storage, mic and camera permissions for the face cam; the first missing group is put in mPermissionList
     */
    public boolean checkFaceCamPermissions(Context context) {
        // Same checks, order and result as checkVideoPermissions.
        mPermissionList = new ArrayList<>();
        if (!isStoragePermissionAvailable(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mPermissionList.add(Manifest.permission.READ_MEDIA_VIDEO);
                mPermissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
                mPermissionList.add(Manifest.permission.READ_MEDIA_AUDIO);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            return mPermissionList.isEmpty();
        }
        if (!isMicPermissionAvailable(context)) {
            mPermissionList.add(Manifest.permission.RECORD_AUDIO);
            return mPermissionList.isEmpty();
        }
        if (!isCameraPermissionAvailable(context)) {
            mPermissionList.add(Manifest.permission.CAMERA);
            return mPermissionList.isEmpty();
        }
        return mPermissionList.isEmpty();
    }

    /**
     * checking whether storage permission is available or not.
     */
    public boolean isStoragePermissionAvailable(Context context) {
        // A null context counts as not granted, which makes every check method report a missing
        // group.
        if (context == null) return false;
        int permissionState = -1;
        // From Android 13, access needs both READ_MEDIA_VIDEO and READ_MEDIA_AUDIO; if either is
        // denied, the state is forced to DENIED so the shared test below returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO);
            int audio = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO);
            if (permissionState == PackageManager.PERMISSION_GRANTED && audio == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            permissionState = PackageManager.PERMISSION_DENIED;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            permissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Fills mPermissionList with the storage group for this API level when it is missing, and
     * returns true only when nothing is missing; the system request itself is left to the caller.
     */
    public boolean requestStoragePermission(Context context) {
        mPermissionList = new ArrayList<>();
        if (!isStoragePermissionAvailable(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mPermissionList.add(Manifest.permission.READ_MEDIA_VIDEO);
                mPermissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
                mPermissionList.add(Manifest.permission.READ_MEDIA_AUDIO);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            return mPermissionList.isEmpty();
        }
        return mPermissionList.isEmpty();
    }

    public boolean requestPostNotificationPermission(Context context) {
        mPermissionList = new ArrayList<>();
        // Below Android 13 the availability check returns true, so the list stays empty and the
        // result is true.
        if (!isPostNotificationPermissionAvailable(context)) {
            mPermissionList.add(Manifest.permission.POST_NOTIFICATIONS);
            return mPermissionList.isEmpty();
        }
        return mPermissionList.isEmpty();
    }

    /**
     * checking whether mic permission is available or not
     */
    public boolean isMicPermissionAvailable(Context context) {
        if (context == null) return false;
        // Any state other than PERMISSION_GRANTED returns false.
        int permissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        if (permissionState == PackageManager.PERMISSION_DENIED) {
            return false;
        }
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    private boolean isCameraPermissionAvailable(Context context) {
        if (context == null) return false;
        int permissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else if (permissionState == PackageManager.PERMISSION_DENIED) {
            return false;
        }
        return false;
    }

    /**
     * Filled by the last check or request call, and null until one of them runs.
     */
    public List<String> mPermissionList;

    /**
     * Shows a non-cancelable PermissionInfoDialog for permissionType and keeps mListener on the
     * shared instance, replacing any listener from an earlier call. Dismiss is reported with the
     * permissionType given here, and allow with the type the dialog read back from the same
     * bundle, so both carry the same value. Nothing is shown when the activity is finishing. An
     * exception from show, such as one thrown after the state was saved, is printed and dropped
     * without calling the listener.
     */
    public void showRationalDialog(Activity activity, FragmentManager manager, int permissionType, OnPermissionHelperCallback mListener) {
        Bundle bundle = new Bundle();
        bundle.putInt("permissionType", permissionType);
        this.mListener = mListener;
        PermissionInfoDialog permissionInfoDialog = new PermissionInfoDialog();
        permissionInfoDialog.setArguments(bundle);
        // Back presses and outside taps do not close the sheet, so only its two buttons do.
        permissionInfoDialog.setCancelable(false);
        permissionInfoDialog.setConfirmationData(new PermissionInfoDialog.OnPermissionActionCallback() {
            @Override
            public void onDismiss() {
                if (PermissionsHelper.this.mListener != null) {
                    PermissionsHelper.this.mListener.onDismiss(permissionType);
                }
            }

            @Override
            public void onAllow(int permission) {
                if (PermissionsHelper.this.mListener != null) {
                    PermissionsHelper.this.mListener.onAllow(permission);
                }

            }
        });
        try {
            if (!activity.isFinishing()) {
                permissionInfoDialog.show(manager, permissionInfoDialog.getTag());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnPermissionHelperCallback {
        void onDismiss(int permissionType);

        void onAllow(int permissionType);
    }

    public boolean isPostNotificationPermissionAvailable(Context context) {
        if (context == null) return false;
        // POST_NOTIFICATIONS is a runtime permission only from Android 13, so older versions count
        // as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return true;
        int permissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS);
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else if (permissionState == PackageManager.PERMISSION_DENIED) {
            return false;
        }
        return false;
    }
}
