/*
 * Binds refine_search_item, a LinearLayout row holding one TextViewMedium under tvRefineSearch.
 * inflate turns the layout resource into a view tree, optionally attaches it to a parent, and
 * hands it to bind. bind looks up the single child and either returns the binding or throws a
 * NullPointerException naming the missing id.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class RefineSearchItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextViewMedium tvRefineSearch;

    private RefineSearchItemBinding(@NonNull LinearLayout rootView, @NonNull TextViewMedium tvRefineSearch) {
        this.rootView = rootView;
        this.tvRefineSearch = tvRefineSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefineSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefineSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the attach decision below is the only one; the parent
        // still lends its layout parameters to the root.
        View root = inflater.inflate(R.layout.refine_search_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefineSearchItemBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            id = R.id.tvRefineSearch;
            TextViewMedium tvRefineSearch = rootView.findViewById(id);
            // A null lookup breaks to the code after the block, where id still equals the
            // tvRefineSearch id.
            if (tvRefineSearch == null) {
                break missingId;
            }

            // The cast assumes the row's root is a LinearLayout and throws ClassCastException if
            // it is not.
            return new RefineSearchItemBinding((LinearLayout) rootView, tvRefineSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
