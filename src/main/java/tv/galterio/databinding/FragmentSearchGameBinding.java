/*
 * Wraps the fragment_search_game layout, whose one required child is the RecyclerView
 * rvSearchGame, under a FrameLayout root. Both inflate overloads inflate the layout detached, add
 * the root to the parent only on request, and pass it to bind. bind finds rvSearchGame or throws a
 * NullPointerException naming the missing id, then casts the root to FrameLayout.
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

public final class FragmentSearchGameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvSearchGame;

    private FragmentSearchGameBinding(@NonNull FrameLayout rootView,
                                      @NonNull RecyclerView rvSearchGame) {
        this.rootView = rootView;
        this.rvSearchGame = rvSearchGame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchGameBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root rather than the parent;
        // attaching happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_search_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchGameBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.rvSearchGame;
            RecyclerView rvSearchGame = rootView.findViewById(id);
            if (rvSearchGame == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
            return new FragmentSearchGameBinding((FrameLayout) rootView, rvSearchGame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
