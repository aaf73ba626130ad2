/*
 * Exposes the seven named views of the activity_create_post layout, whose root is a
 * ConstraintLayout, as typed non-null fields. inflate builds the layout and forwards it to bind.
 * bind resolves each id in field order and throws on the first absent view, so a binding is only
 * ever returned complete.
 */
package tv.galterio.databinding;

public final class ActivityCreatePostBinding implements androidx.viewbinding.ViewBinding{
    @androidx.annotation.NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * btnGalleryBottom and btnGalleryCenter are a FrameLayout and a LinearLayout, not Button
     * types, so the layout must declare them as those container types or subclasses of them.
     */
    @androidx.annotation.NonNull public final android.widget.FrameLayout btnGalleryBottom;
    @androidx.annotation.NonNull public final android.widget.LinearLayout btnGalleryCenter;
    @androidx.annotation.NonNull public final tv.galterio.utils.customs.CustomButton btnPost;
    @androidx.annotation.NonNull public final tv.galterio.utils.customs.EditTextMedium etTitle;
    @androidx.annotation.NonNull public final android.widget.ImageView ivPost;
    @androidx.annotation.NonNull public final android.widget.LinearLayout layAbove;
    @androidx.annotation.NonNull public final androidx.appcompat.widget.Toolbar toolbarPost;
    /**
     * Only bind calls this, passing views it has already confirmed exist.
     */
    private ActivityCreatePostBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull android.widget.FrameLayout btnGalleryBottom,
                                      @androidx.annotation.NonNull android.widget.LinearLayout btnGalleryCenter,
                                      @androidx.annotation.NonNull tv.galterio.utils.customs.CustomButton btnPost,
                                      @androidx.annotation.NonNull tv.galterio.utils.customs.EditTextMedium etTitle,
                                      @androidx.annotation.NonNull android.widget.ImageView ivPost,
                                      @androidx.annotation.NonNull android.widget.LinearLayout layAbove,
                                      @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbarPost) {
        this.rootView = rootView;
        this.btnGalleryBottom = btnGalleryBottom;
        this.btnGalleryCenter = btnGalleryCenter;
        this.btnPost = btnPost;
        this.etTitle = etTitle;
        this.ivPost = ivPost;
        this.layAbove = layAbove;
        this.toolbarPost = toolbarPost;
    }

    @Override
    @androidx.annotation.NonNull public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull public static ActivityCreatePostBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull public static ActivityCreatePostBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // parent is given to the inflater only for layout parameters; attachment, if requested,
        // happens in the next step.
        android.view.View root = inflater.inflate(tv.galterio.R.layout.activity_create_post, parent, false);
        if (attachToParent) {
            // Setting attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull public static ActivityCreatePostBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        // A failed lookup breaks to the error code after this block, with id still set to that
        // lookup's id. For example, if etTitle is the first missing view, id is R.id.etTitle, and
        // ivPost, layAbove and toolbarPost are never searched.
        missingId: {
            id = tv.galterio.R.id.btnGalleryBottom;
            android.widget.FrameLayout btnGalleryBottom = rootView.findViewById(id);
            if (btnGalleryBottom == null) {
                break missingId;
            }

            id = tv.galterio.R.id.btnGalleryCenter;
            android.widget.LinearLayout btnGalleryCenter = rootView.findViewById(id);
            if (btnGalleryCenter == null) {
                break missingId;
            }

            id = tv.galterio.R.id.btnPost;
            tv.galterio.utils.customs.CustomButton btnPost = rootView.findViewById(id);
            if (btnPost == null) {
                break missingId;
            }

            id = tv.galterio.R.id.etTitle;
            tv.galterio.utils.customs.EditTextMedium etTitle = rootView.findViewById(id);
            if (etTitle == null) {
                break missingId;
            }

            id = tv.galterio.R.id.ivPost;
            android.widget.ImageView ivPost = rootView.findViewById(id);
            if (ivPost == null) {
                break missingId;
            }

            id = tv.galterio.R.id.layAbove;
            android.widget.LinearLayout layAbove = rootView.findViewById(id);
            if (layAbove == null) {
                break missingId;
            }

            id = tv.galterio.R.id.toolbarPost;
            // The toolbar is found but not configured; bind sets no title, menu or navigation on
            // it.
            androidx.appcompat.widget.Toolbar toolbarPost = rootView.findViewById(id);
            if (toolbarPost == null) {
                break missingId;
            }

            // Reached once all seven views exist; the root must be a ConstraintLayout or this cast
            // throws ClassCastException.
            return new ActivityCreatePostBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnGalleryBottom,
                    btnGalleryCenter, btnPost, etTitle, ivPost, layAbove, toolbarPost);
        }
        // Converts the int id to its package:type/entry name, so a missing etTitle yields a
        // message ending in id/etTitle.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking a required view thus fails at bind time rather than when a field is
        // first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
