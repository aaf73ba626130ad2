/*
 * Binds the activity_password layout. inflate builds the tree, then bind looks up five views by ID
 * under a ConstraintLayout root and either returns a binding of final fields or throws with the
 * name of the first missing ID.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.CustomEditText;

public final class ActivityPasswordBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view passed to bind, not one found by ID.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomButton btnCreatePassword;

    @NonNull
    public final CustomEditText etConfirmPassword;

    @NonNull
    public final CustomEditText etPassword;

    @NonNull
    public final LinearLayout layEdit;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so instances come only from bind after all five lookups returned non-null.
     */
    private ActivityPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomButton btnCreatePassword, @NonNull CustomEditText etConfirmPassword,
            @NonNull CustomEditText etPassword, @NonNull LinearLayout layEdit,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.btnCreatePassword = btnCreatePassword;
        this.etConfirmPassword = etConfirmPassword;
        this.etPassword = etPassword;
        this.layEdit = layEdit;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root.
        // Attaching is then done by addView, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPasswordBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order decides which ID is reported. If both etConfirmPassword and etPassword are
        // absent, id still holds R.id.etConfirmPassword when the break fires, because the lookups
        // stop at the first null.
        missingId: {
            id = R.id.btnCreatePassword;
            CustomButton btnCreatePassword = (CustomButton) rootView.findViewById(id);
            if (btnCreatePassword == null) {
                break missingId;
            }

            id = R.id.etConfirmPassword;
            CustomEditText etConfirmPassword = (CustomEditText) rootView.findViewById(id);
            if (etConfirmPassword == null) {
                break missingId;
            }

            id = R.id.etPassword;
            CustomEditText etPassword = (CustomEditText) rootView.findViewById(id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.layEdit;
            LinearLayout layEdit = (LinearLayout) rootView.findViewById(id);
            if (layEdit == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast is the last step, so a root of another class passes every lookup and
            // then throws ClassCastException here.
            return new ActivityPasswordBinding((ConstraintLayout) rootView, btnCreatePassword,
                    etConfirmPassword, etPassword, layEdit, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
