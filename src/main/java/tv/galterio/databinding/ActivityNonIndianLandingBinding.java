/*
 * Wraps the views of the activity_non_indian_landing layout so callers reach them through typed
 * final fields instead of repeated lookups. Callers either inflate the layout with one of the
 * inflate methods or pass an already inflated tree to bind. Both paths end in bind, which looks up
 * each required ID under the root and passes every result to the private constructor. Fields are
 * set once, so an instance stays tied to one view tree. A required ID absent from the tree stops
 * binding with an exception that names it.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

public final class ActivityNonIndianLandingBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to ConstraintLayout, not a view found by ID; callers
     * reach it only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout btnFb;

    @NonNull
    public final ConstraintLayout btnGoogle;

    @NonNull
    public final CustomButton btnSkip;

    @NonNull
    public final CheckBox cbTerms;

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
    public final LinearLayout laySkip;

    @NonNull
    public final ConstraintLayout laySocial;

    @NonNull
    public final TextViewMedium tvLabelFacebook;

    @NonNull
    public final TextViewSemiBold tvLabelGoogle;

    @NonNull
    public final TextViewMedium tvLabelUsing;

    @NonNull
    public final TextViewMedium tvPrivacyPolicy;

    @NonNull
    public final TextViewMedium tvTerms;

    /**
     * Declared as plain View, so bind stores whatever view carries this ID without a cast, and
     * callers get only View methods.
     */
    @NonNull
    public final View view;

    /**
     * Private so instances come only from bind, which has already checked every argument, so no
     * field holds null even though findViewById can return one.
     */
    private ActivityNonIndianLandingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout btnFb, @NonNull ConstraintLayout btnGoogle,
            @NonNull CustomButton btnSkip, @NonNull CheckBox cbTerms, @NonNull LinearLayout icons,
            @NonNull ImageView imageView2, @NonNull ImageView imageView5,
            @NonNull ImageView ivGoogle, @NonNull LinearLayout layBottom,
            @NonNull LinearLayout laySkip, @NonNull ConstraintLayout laySocial,
            @NonNull TextViewMedium tvLabelFacebook, @NonNull TextViewSemiBold tvLabelGoogle,
            @NonNull TextViewMedium tvLabelUsing, @NonNull TextViewMedium tvPrivacyPolicy,
            @NonNull TextViewMedium tvTerms, @NonNull View view) {
        this.rootView = rootView;
        this.btnFb = btnFb;
        this.btnGoogle = btnGoogle;
        this.btnSkip = btnSkip;
        this.cbTerms = cbTerms;
        this.icons = icons;
        this.imageView2 = imageView2;
        this.imageView5 = imageView5;
        this.ivGoogle = ivGoogle;
        this.layBottom = layBottom;
        this.laySkip = laySkip;
        this.laySocial = laySocial;
        this.tvLabelFacebook = tvLabelFacebook;
        this.tvLabelGoogle = tvLabelGoogle;
        this.tvLabelUsing = tvLabelUsing;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTerms = tvTerms;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument form with a null parent and false, so the root gets no
     * layout params from a parent.
     */
    @NonNull
    public static ActivityNonIndianLandingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * LayoutInflater is always told not to attach, so the parent is used only to build layout
     * params. When attachToParent is true the root is added afterwards, and parent must then be
     * non-null because addView is called on it directly.
     */
    @NonNull
    public static ActivityNonIndianLandingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_non_indian_landing, parent, false);
        // Attaching here rather than through the inflater keeps the returned view equal to the
        // layout's own top view; LayoutInflater returns the parent instead when it attaches.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree that already contains the layout, not only one from inflate, and returns a
     * binding only when every required ID is found.
     */
    @NonNull
    public static ActivityNonIndianLandingBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup jumps straight to the error code after this block. Because id is
        // assigned before every lookup, it still holds the ID of the first view found missing; for
        // example, if btnFb is present but btnGoogle is absent, id equals R.id.btnGoogle when
        // control leaves the block.
        missingId: {
            id = R.id.btnFb;
            // The cast assumes the view with this ID is a ConstraintLayout; a view of another
            // class throws ClassCastException here rather than the missing-ID error.
            ConstraintLayout btnFb = (ConstraintLayout) rootView.findViewById(id);
            if (btnFb == null) {
                break missingId;
            }

            id = R.id.btnGoogle;
            ConstraintLayout btnGoogle = (ConstraintLayout) rootView.findViewById(id);
            if (btnGoogle == null) {
                break missingId;
            }

            id = R.id.btnSkip;
            CustomButton btnSkip = (CustomButton) rootView.findViewById(id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.cbTerms;
            CheckBox cbTerms = (CheckBox) rootView.findViewById(id);
            if (cbTerms == null) {
                break missingId;
            }

            id = R.id.icons;
            LinearLayout icons = (LinearLayout) rootView.findViewById(id);
            if (icons == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = (ImageView) rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = (ImageView) rootView.findViewById(id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.ivGoogle;
            ImageView ivGoogle = (ImageView) rootView.findViewById(id);
            if (ivGoogle == null) {
                break missingId;
            }

            id = R.id.layBottom;
            LinearLayout layBottom = (LinearLayout) rootView.findViewById(id);
            if (layBottom == null) {
                break missingId;
            }

            id = R.id.laySkip;
            LinearLayout laySkip = (LinearLayout) rootView.findViewById(id);
            if (laySkip == null) {
                break missingId;
            }

            id = R.id.laySocial;
            ConstraintLayout laySocial = (ConstraintLayout) rootView.findViewById(id);
            if (laySocial == null) {
                break missingId;
            }

            id = R.id.tvLabelFacebook;
            TextViewMedium tvLabelFacebook = (TextViewMedium) rootView.findViewById(id);
            if (tvLabelFacebook == null) {
                break missingId;
            }

            id = R.id.tvLabelGoogle;
            TextViewSemiBold tvLabelGoogle = (TextViewSemiBold) rootView.findViewById(id);
            if (tvLabelGoogle == null) {
                break missingId;
            }

            id = R.id.tvLabelUsing;
            TextViewMedium tvLabelUsing = (TextViewMedium) rootView.findViewById(id);
            if (tvLabelUsing == null) {
                break missingId;
            }

            id = R.id.tvPrivacyPolicy;
            TextViewMedium tvPrivacyPolicy = (TextViewMedium) rootView.findViewById(id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tvTerms;
            TextViewMedium tvTerms = (TextViewMedium) rootView.findViewById(id);
            if (tvTerms == null) {
                break missingId;
            }

            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed. The root itself is cast here, so a
            // tree whose top view is not a ConstraintLayout fails with ClassCastException even if
            // every ID was found.
            return new ActivityNonIndianLandingBinding((ConstraintLayout) rootView, btnFb,
                    btnGoogle, btnSkip, cbTerms, icons, imageView2, imageView5, ivGoogle, layBottom,
                    laySkip, laySocial, tvLabelFacebook, tvLabelGoogle, tvLabelUsing, tvPrivacyPolicy,
                    tvTerms, view);
        }
        // Turns the numeric ID into its full resource name, in the form package:id/entry, so the
        // message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing ID in lookup order is reported, even if later ones are also
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
