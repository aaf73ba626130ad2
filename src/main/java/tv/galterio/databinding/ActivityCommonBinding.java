/*
 * Wraps the activity_common layout, whose root FrameLayout also serves as the clCommon view. Both
 * inflate overloads end in bind, which only checks for null and casts; it searches no child views.
 */
package tv.galterio.databinding;

public final class ActivityCommonBinding implements androidx.viewbinding.ViewBinding{
    @androidx.annotation.NonNull private final android.widget.FrameLayout rootView;
    @androidx.annotation.NonNull public final android.widget.FrameLayout clCommon;
    private ActivityCommonBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView, @androidx.annotation.NonNull android.widget.FrameLayout clCommon) {
        this.rootView = rootView;
        this.clCommon = clCommon;
    }

    @Override
    @androidx.annotation.NonNull public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull public static ActivityCommonBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull public static ActivityCommonBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the root take layout parameters from the parent;
        // attaching is a separate step below.
        android.view.View root = inflater.inflate(tv.galterio.R.layout.activity_common, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull public static ActivityCommonBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        if (rootView == null) {
            throw new java.lang.NullPointerException("rootView");
        }

        // The root must be a FrameLayout or this cast throws ClassCastException.
        android.widget.FrameLayout clCommon = (android.widget.FrameLayout) rootView;

        return new ActivityCommonBinding((android.widget.FrameLayout) rootView, clCommon);
    }
}
