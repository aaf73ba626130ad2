/*
 * Binds the fragment_game_content layout, whose FrameLayout root holds rvContent, tvLoading and
 * tvNoResult, with the same lookup order and failure handling as FragmentFollowerFollowingBinding.
 * inflate ends in bind. bind stores the three children only when every one is found, and otherwise
 * throws NullPointerException with the missing view's resource name.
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

public final class FragmentGameContentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final TextViewMedium tvLoading;
    @NonNull
    public final TextViewMedium tvNoResult;

    /**
     * Private, so every instance has all three fields non-null.
     */
    private FragmentGameContentBinding(@NonNull final FrameLayout rootView, @NonNull final RecyclerView rvContent,
            @NonNull final TextViewMedium tvLoading, @NonNull final TextViewMedium tvNoResult) {
        this.rootView = rootView;
        this.rvContent = rvContent;
        this.tvLoading = tvLoading;
        this.tvNoResult = tvNoResult;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGameContentBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGameContentBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Detached inflation keeps the returned view as the layout root; parent, when present,
        // only shapes its layout params.
        final View root = inflater.inflate(R.layout.fragment_game_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGameContentBinding bind(@NonNull final View rootView) {
        // Carries the id of the current lookup, so the message names the view that failed, for
        // example tvNoResult when only that one is absent.
        int id;
        missingId: {
            id = R.id.rvContent;
            final RecyclerView rvContent = rootView.findViewById(id);
            // A null rvContent skips this if and leaves the block without a break, still reaching
            // the throw.
            if (rvContent != null) {
                id = R.id.tvLoading;
                final TextViewMedium tvLoading = rootView.findViewById(id);
                if (tvLoading != null) {
                    id = R.id.tvNoResult;
                    final TextViewMedium tvNoResult = rootView.findViewById(id);
                    if (tvNoResult != null) {
                        // The cast requires a FrameLayout root.
                        return new FragmentGameContentBinding((FrameLayout) rootView, rvContent, tvLoading, tvNoResult);
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
