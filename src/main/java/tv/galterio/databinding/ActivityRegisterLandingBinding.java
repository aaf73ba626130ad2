/*
 * Provides typed access to the register landing layout. inflate builds the tree from
 * R.layout.activity_register_landing and passes its root to bind. bind looks up 15 children by ID
 * in field order and constructs the binding only if all are present. If one is missing, bind
 * throws a NullPointerException naming that ID. The root and four of the children are
 * ConstraintLayouts, so several fields share one class and differ only by ID.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * View binding for the register landing layout.
 */
public final class ActivityRegisterLandingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed as a ConstraintLayout, not a button class, so the layout found under R.id.btnFacebook
     * must be a ConstraintLayout. The same holds for btnGoogle and btnPhone.
     */
    @NonNull
    public final ConstraintLayout btnFacebook;
    @NonNull
    public final ConstraintLayout btnGoogle;
    @NonNull
    public final ConstraintLayout btnPhone;
    /**
     * Uses the project's CustomButton class. A view of another type with this ID makes the
     * assignment in bind throw ClassCastException.
     */
    @NonNull
    public final CustomButton btnSkip;
    @NonNull
    public final LinearLayout icons;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final ImageView ivGoogle;
    @NonNull
    public final LinearLayout layBottom;
    @NonNull
    public final LinearLayout layCreateAcc;
    @NonNull
    public final ConstraintLayout laySocial;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextViewMedium tvLogin;
    @NonNull
    public final TextViewMedium tvPrivacyPolicy;
    @NonNull
    public final TextViewMedium tvTerms;

    private ActivityRegisterLandingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout btnFacebook,
                                          @NonNull ConstraintLayout btnGoogle, @NonNull ConstraintLayout btnPhone,
                                          @NonNull CustomButton btnSkip, @NonNull LinearLayout icons,
                                          @NonNull ImageView imageView2, @NonNull ImageView imageView5,
                                          @NonNull ImageView ivGoogle, @NonNull LinearLayout layBottom,
                                          @NonNull LinearLayout layCreateAcc, @NonNull ConstraintLayout laySocial,
                                          @NonNull Toolbar toolbar, @NonNull TextViewMedium tvLogin,
                                          @NonNull TextViewMedium tvPrivacyPolicy, @NonNull TextViewMedium tvTerms) {
        this.rootView = rootView;
        this.btnFacebook = btnFacebook;
        this.btnGoogle = btnGoogle;
        this.btnPhone = btnPhone;
        this.btnSkip = btnSkip;
        this.icons = icons;
        this.imageView2 = imageView2;
        this.imageView5 = imageView5;
        this.ivGoogle = ivGoogle;
        this.layBottom = layBottom;
        this.layCreateAcc = layCreateAcc;
        this.laySocial = laySocial;
        this.toolbar = toolbar;
        this.tvLogin = tvLogin;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTerms = tvTerms;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegisterLandingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent. The caller is responsible for putting getRoot()
        // into a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // With attach false, the inflater returns the layout's root view itself, which bind must
        // receive. Passing parent still lets that root get parent-appropriate layout params.
        View root = inflater.inflate(R.layout.activity_register_landing, parent, false);
        // Attach step done by hand. parent must not be null when attachToParent is true, since
        // addView is invoked on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegisterLandingBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up. After a break it still names the missing view for the
        // exception message.
        int id;
        // Labeled block used as an early exit. The first null lookup jumps past the constructor
        // call to the throw after the block, and later views are not checked.
        missingId: {
        id = R.id.btnFacebook;
        ConstraintLayout btnFacebook = rootView.findViewById(id);
        if (btnFacebook == null) {
            break missingId;
        }

        id = R.id.btnGoogle;
        ConstraintLayout btnGoogle = rootView.findViewById(id);
        if (btnGoogle == null) {
            break missingId;
        }

        id = R.id.btnPhone;
        ConstraintLayout btnPhone = rootView.findViewById(id);
        if (btnPhone == null) {
            break missingId;
        }

        id = R.id.btnSkip;
        // The result is assigned to a CustomButton. If the view under R.id.btnSkip has another
        // class, a ClassCastException is thrown here, not a missing-view exception.
        CustomButton btnSkip = rootView.findViewById(id);
        if (btnSkip == null) {
            break missingId;
        }

        id = R.id.icons;
        LinearLayout icons = rootView.findViewById(id);
        if (icons == null) {
            break missingId;
        }

        id = R.id.imageView2;
        ImageView imageView2 = rootView.findViewById(id);
        if (imageView2 == null) {
            break missingId;
        }

        id = R.id.imageView5;
        ImageView imageView5 = rootView.findViewById(id);
        if (imageView5 == null) {
            break missingId;
        }

        id = R.id.ivGoogle;
        ImageView ivGoogle = rootView.findViewById(id);
        if (ivGoogle == null) {
            break missingId;
        }

        id = R.id.layBottom;
        LinearLayout layBottom = rootView.findViewById(id);
        if (layBottom == null) {
            break missingId;
        }

        id = R.id.layCreateAcc;
        LinearLayout layCreateAcc = rootView.findViewById(id);
        if (layCreateAcc == null) {
            break missingId;
        }

        id = R.id.laySocial;
        ConstraintLayout laySocial = rootView.findViewById(id);
        if (laySocial == null) {
            break missingId;
        }

        // findViewById looks only within this root and its descendants. R.id.toolbar therefore
        // resolves to this layout's toolbar even if other layouts use the same ID.
        id = R.id.toolbar;
        Toolbar toolbar = rootView.findViewById(id);
        if (toolbar == null) {
            break missingId;
        }

        id = R.id.tvLogin;
        TextViewMedium tvLogin = rootView.findViewById(id);
        if (tvLogin == null) {
            break missingId;
        }

        id = R.id.tvPrivacyPolicy;
        TextViewMedium tvPrivacyPolicy = rootView.findViewById(id);
        if (tvPrivacyPolicy == null) {
            break missingId;
        }

        id = R.id.tvTerms;
        TextViewMedium tvTerms = rootView.findViewById(id);
        if (tvTerms == null) {
            break missingId;
        }

        // The root given to bind must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        return new ActivityRegisterLandingBinding((ConstraintLayout) rootView, btnFacebook, btnGoogle,
                btnPhone, btnSkip, icons, imageView2, imageView5, ivGoogle, layBottom, layCreateAcc,
                laySocial, toolbar, tvLogin, tvPrivacyPolicy, tvTerms);
        }
        // getResourceName expands the numeric ID to its package:type/entry form. For example, if
        // tvTerms is missing, id still equals R.id.tvTerms and the message ends with the entry
        // tvTerms.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
