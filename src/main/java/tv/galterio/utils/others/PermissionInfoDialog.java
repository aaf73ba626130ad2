/*
 * Bottom sheet explaining a permission, with allow and dismiss actions that report back through
 * OnPermissionActionCallback. The permission type arrives in the "permissionType" argument, read
 * in onCreate. onViewCreated binds the views, adjusts the text for the camera type and wires both
 * buttons. Each button calls the callback, when one was set through setConfirmationData, and then
 * closes the sheet.
 */
package tv.galterio.utils.others;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import tv.galterio.R;

/**
 * -----------------------------------------------------------------
 * V2 BOTTOM SHEET DIALOGUE WITH ALLOW PERMISSION AND DECLINE BUTTONS TO CONFIRM AND DISMISS THE DIALOGUE EVENT.
 * -----------------------------------------------------------------
 */
public class  PermissionInfoDialog extends BottomSheetDialogFragment {

    private OnPermissionActionCallback onPermissionActionCallback;
    /**
     * One of the PermissionsHelper request codes; it stays 0 when the dialog has no arguments.
     */
    private int mPermissionType;

    /**
     * Must be set before the user taps a button; with no callback, the buttons only dismiss the
     * sheet.
     */
    public void setConfirmationData(OnPermissionActionCallback onPermissionActionCallback) {
        this.onPermissionActionCallback = onPermissionActionCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() != null) {
                // A bundle without the key yields the storage code (1).
                mPermissionType = getArguments().getInt("permissionType", PermissionsHelper.SCR_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.layout_v2_permission_info, container, false);
    }

    private TextView mPermissionTitle_tv;
    private TextView mPermissionDescription_tv;
    private ImageView mPermissionIcon_iv;
    private TextView mDismiss_tv;
    private TextView mAllow_tv;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPermissionTitle_tv = view.findViewById(R.id.permission_title_tv);
        mPermissionDescription_tv = view.findViewById(R.id.permission_description_tv);
        mPermissionIcon_iv = view.findViewById(R.id.permission_type_iv);
        mDismiss_tv = view.findViewById(R.id.dismiss_permission_tv);
        mAllow_tv = view.findViewById(R.id.allow_permission_tv);

        // Only the camera type changes the text; every other type shows the layout's own title and
        // description.
        if (mPermissionType == PermissionsHelper.SCR_CAMERA_PERMISSION_REQUEST_CODE) {
            mPermissionTitle_tv.setText("Title");
            mPermissionDescription_tv.setText("description");

        }
        mAllow_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPermissionActionCallback != null) {
                    // The type read from the arguments is passed back, so the caller knows which
                    // permission to request.
                    onPermissionActionCallback.onAllow(mPermissionType);
                }
                // dismissAllowingStateLoss closes the sheet even after the host's state is saved,
                // where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });

        mDismiss_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPermissionActionCallback != null) {
                    // Declining reports no type; PermissionsHelper adds the type itself when it
                    // relays this.
                    onPermissionActionCallback.onDismiss();
                }
                dismissAllowingStateLoss();
            }
        });
    }

    private int getResourceId(int resourceCode) {
        TypedValue typedValue = new TypedValue();
        if (getActivity() != null) {
            getActivity().getTheme().resolveAttribute(resourceCode, typedValue, true);
            return typedValue.resourceId;
        }
        return 0;
    }

    public interface OnPermissionActionCallback {
        void onAllow(int permissionType);
        void onDismiss();
    }

}
