/*
 * Gives typed, non-null references to the ten named views in the activity_complete_profile layout,
 * whose root is a ConstraintLayout. A caller either inflates the layout, optionally attaching it
 * to a parent, or hands an already inflated tree to bind. Both paths end in bind, which looks up
 * each view by id and fails at once if any is absent. Once built, the binding only holds these
 * references and exposes the root through getRoot.
 */
package tv.galterio.databinding;

public final class ActivityCompleteProfileBinding implements androidx.viewbinding.ViewBinding{
    @androidx.annotation.NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * Each public field is final and assigned once from bind's lookups, so it keeps pointing at
     * the view found at bind time.
     */
    @androidx.annotation.NonNull public final android.widget.ImageView btnFacebook;
    @androidx.annotation.NonNull public final android.widget.ImageView btnGoogle;
    @androidx.annotation.NonNull public final tv.galterio.utils.customs.CustomButton btnManually;
    @androidx.annotation.NonNull public final android.widget.LinearLayout icons;
    @androidx.annotation.NonNull public final android.widget.ImageView ivInfo;
    @androidx.annotation.NonNull public final tv.galterio.utils.customs.TextViewMedium textViewMedium;
    @androidx.annotation.NonNull public final tv.galterio.utils.customs.TextViewMedium textViewMedium3;
    @androidx.annotation.NonNull public final tv.galterio.utils.customs.TextViewMedium textViewMedium4;
    @androidx.annotation.NonNull public final tv.galterio.utils.customs.TextViewMedium textViewMedium5;
    @androidx.annotation.NonNull public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Only bind calls this constructor, after every lookup has succeeded, so no argument reaches
     * it as null.
     */
    private ActivityCompleteProfileBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull android.widget.ImageView btnFacebook,
                                           @androidx.annotation.NonNull android.widget.ImageView btnGoogle,
                                           @androidx.annotation.NonNull tv.galterio.utils.customs.CustomButton btnManually,
                                           @androidx.annotation.NonNull android.widget.LinearLayout icons,
                                           @androidx.annotation.NonNull android.widget.ImageView ivInfo,
                                           @androidx.annotation.NonNull tv.galterio.utils.customs.TextViewMedium textViewMedium,
                                           @androidx.annotation.NonNull tv.galterio.utils.customs.TextViewMedium textViewMedium3,
                                           @androidx.annotation.NonNull tv.galterio.utils.customs.TextViewMedium textViewMedium4,
                                           @androidx.annotation.NonNull tv.galterio.utils.customs.TextViewMedium textViewMedium5,
                                           @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbar) {
        this.rootView = rootView;
        this.btnFacebook = btnFacebook;
        this.btnGoogle = btnGoogle;
        this.btnManually = btnManually;
        this.icons = icons;
        this.ivInfo = ivInfo;
        this.textViewMedium = textViewMedium;
        this.textViewMedium3 = textViewMedium3;
        this.textViewMedium4 = textViewMedium4;
        this.textViewMedium5 = textViewMedium5;
        this.toolbar = toolbar;
    }

    @Override
    @androidx.annotation.NonNull public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull public static ActivityCompleteProfileBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With no parent, the root is returned detached and gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull public static ActivityCompleteProfileBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout parameters for
        // the parent's type, while the check below decides whether to attach.
        android.view.View root = inflater.inflate(tv.galterio.R.layout.activity_complete_profile, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull public static ActivityCompleteProfileBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // id always holds the id of the latest lookup, so after a break it names the view that was
        // not found.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the error path
        // below. Lookups run in field order, so only the first absent view is reported. For
        // example, if btnFacebook is found but btnGoogle is not, the break happens with id set to
        // R.id.btnGoogle, and the later views are never searched.
        missingId: {
            id = tv.galterio.R.id.btnFacebook;
            // findViewById searches rootView and all of its descendants, so a view nested at any
            // depth is found.
            android.widget.ImageView btnFacebook = rootView.findViewById(id);
            if (btnFacebook == null) {
                break missingId;
            }

            id = tv.galterio.R.id.btnGoogle;
            android.widget.ImageView btnGoogle = rootView.findViewById(id);
            if (btnGoogle == null) {
                break missingId;
            }

            id = tv.galterio.R.id.btnManually;
            tv.galterio.utils.customs.CustomButton btnManually = rootView.findViewById(id);
            if (btnManually == null) {
                break missingId;
            }

            id = tv.galterio.R.id.icons;
            android.widget.LinearLayout icons = rootView.findViewById(id);
            if (icons == null) {
                break missingId;
            }

            id = tv.galterio.R.id.ivInfo;
            android.widget.ImageView ivInfo = rootView.findViewById(id);
            if (ivInfo == null) {
                break missingId;
            }

            id = tv.galterio.R.id.textViewMedium;
            tv.galterio.utils.customs.TextViewMedium textViewMedium = rootView.findViewById(id);
            if (textViewMedium == null) {
                break missingId;
            }

            id = tv.galterio.R.id.textViewMedium3;
            tv.galterio.utils.customs.TextViewMedium textViewMedium3 = rootView.findViewById(id);
            if (textViewMedium3 == null) {
                break missingId;
            }

            id = tv.galterio.R.id.textViewMedium4;
            tv.galterio.utils.customs.TextViewMedium textViewMedium4 = rootView.findViewById(id);
            if (textViewMedium4 == null) {
                break missingId;
            }

            id = tv.galterio.R.id.textViewMedium5;
            tv.galterio.utils.customs.TextViewMedium textViewMedium5 = rootView.findViewById(id);
            if (textViewMedium5 == null) {
                break missingId;
            }

            id = tv.galterio.R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all ten lookups have succeeded. The root must be a
            // ConstraintLayout, or this cast throws ClassCastException instead of the missing-view
            // error.
            return new ActivityCompleteProfileBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnFacebook,
                    btnGoogle, btnManually, icons, ivInfo, textViewMedium, textViewMedium3, textViewMedium4, textViewMedium5, toolbar);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // reads like a name ending in id/btnGoogle rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks a required view fails here, before any caller can touch a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
