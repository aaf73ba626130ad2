/*
 * Binds the item_play_earn_info layout, a ConstraintLayout with two TextViewMedium children, to a
 * holder whose fields are set once in the private constructor and never change.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ItemPlayEarnInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextViewMedium tvReward;

    @NonNull
    public final TextViewMedium tvTimeSpent;

    private ItemPlayEarnInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextViewMedium tvReward, @NonNull TextViewMedium tvTimeSpent) {
        this.rootView = rootView;
        this.tvReward = tvReward;
        this.tvTimeSpent = tvTimeSpent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlayEarnInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for callers without a parent: inflates detached and skips attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlayEarnInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the item root; attaching, if
        // asked for, happens on the next line.
        View root = inflater.inflate(R.layout.item_play_earn_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlayEarnInfoBinding bind(@NonNull View rootView) {
        int id;
        // tvReward is looked up before tvTimeSpent, so when both are absent the error names
        // tvReward; the block is left by break only on a null lookup.
        missingId: {
            id = R.id.tvReward;
            TextViewMedium tvReward = rootView.findViewById(id);
            if (tvReward == null) {
                break missingId;
            }

            id = R.id.tvTimeSpent;
            TextViewMedium tvTimeSpent = rootView.findViewById(id);
            if (tvTimeSpent == null) {
                break missingId;
            }

            // Needs both views found and the root to be a ConstraintLayout; otherwise the cast
            // throws ClassCastException.
            return new ItemPlayEarnInfoBinding((ConstraintLayout) rootView, tvReward, tvTimeSpent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as a NullPointerException carrying the resource name; for example, a missing
        // tvTimeSpent yields a message ending in id/tvTimeSpent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
