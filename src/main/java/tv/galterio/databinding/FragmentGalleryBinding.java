/*
 * Binds the fragment_gallery layout, a ConstraintLayout root with one TextView, so the text is
 * reached through the textGallery field. With a single required view, bind needs no labeled block:
 * it looks up R.id.text_gallery once and throws NullPointerException naming that id if the lookup
 * returns null.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;

public final class FragmentGalleryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView textGallery;

    /**
     * Private; bind is the only caller.
     */
    private FragmentGalleryBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextView textGallery) {
        this.rootView = rootView;
        this.textGallery = textGallery;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates detached so the layout root is what bind receives; the attach below needs a
        // non-null parent.
        final View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGalleryBinding bind(@NonNull final View rootView) {
        final TextView textGallery = rootView.findViewById(R.id.text_gallery);
        if (textGallery == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_gallery)));
        }
        // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
        return new FragmentGalleryBinding((ConstraintLayout) rootView, textGallery);
    }
}
