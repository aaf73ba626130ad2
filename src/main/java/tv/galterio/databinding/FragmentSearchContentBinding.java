/*
 * Binds the fragment_search_content layout, exposing a RecyclerView and a TextViewMedium under a
 * FrameLayout root. Both inflate overloads hand the detached root to bind, attaching it to a
 * parent first only when asked. bind looks up rvContent, then tvNoResult, and throws at the first
 * one not found, naming its id; an instance is built only when both are present.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class FragmentSearchContentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final TextViewMedium tvNoResult;

    private FragmentSearchContentBinding(@NonNull FrameLayout rootView,
                                         @NonNull RecyclerView rvContent, @NonNull TextViewMedium tvNoResult) {
        this.rootView = rootView;
        this.rvContent = rvContent;
        this.tvNoResult = tvNoResult;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchContentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not the parent, reaches bind; attaching
        // below requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_search_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchContentBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.rvContent;
            RecyclerView rvContent = rootView.findViewById(id);
            if (rvContent == null) {
                break missingId;
            }

            // Checked only after rvContent was found, so when both views are missing the error
            // names rvContent.
            id = R.id.tvNoResult;
            TextViewMedium tvNoResult = rootView.findViewById(id);
            if (tvNoResult == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a FrameLayout.
            return new FragmentSearchContentBinding((FrameLayout) rootView, rvContent, tvNoResult);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
