/*
 * Binds rv_item_analytics_matches_header, a ConstraintLayout with five TextViewMedium children
 * under tv1, tvDate, tvKD, tvKills and tvWin. Both inflate overloads end in bind. bind resolves
 * these ids one by one and throws a NullPointerException naming the first absent id; otherwise it
 * wraps the root and children in an immutable holder.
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

public final class RvItemAnalyticsMatchesHeaderBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextViewMedium tv1;

    @NonNull
    public final TextViewMedium tvDate;

    @NonNull
    public final TextViewMedium tvKD;

    @NonNull
    public final TextViewMedium tvKills;

    @NonNull
    public final TextViewMedium tvWin;

    /**
     * Private; bind is the only caller and passes views it has already checked for null.
     */
    private RvItemAnalyticsMatchesHeaderBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull TextViewMedium tv1, @NonNull TextViewMedium tvDate,
                                                @NonNull TextViewMedium tvKD, @NonNull TextViewMedium tvKills,
                                                @NonNull TextViewMedium tvWin) {
        this.rootView = rootView;
        this.tv1 = tv1;
        this.tvDate = tvDate;
        this.tvKD = tvKD;
        this.tvKills = tvKills;
        this.tvWin = tvWin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemAnalyticsMatchesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemAnalyticsMatchesHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with the parent for layout parameters but never attached by the
        // inflater itself, so attaching happens once, below, and only when requested.
        View root = inflater.inflate(R.layout.rv_item_analytics_matches_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemAnalyticsMatchesHeaderBinding bind(@NonNull View rootView) {

        // The label lets any failed lookup jump past the return, and id, set just before each
        // lookup, then names the view that was not found; for example, a layout lacking tvWin but
        // holding the other four fails on the fifth check with the resource name of tvWin.
        int id;
        missingId:
        {
            id = R.id.tv1;
            TextViewMedium tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextViewMedium tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvKD;
            TextViewMedium tvKD = rootView.findViewById(id);
            if (tvKD == null) {
                break missingId;
            }

            id = R.id.tvKills;
            TextViewMedium tvKills = rootView.findViewById(id);
            if (tvKills == null) {
                break missingId;
            }

            id = R.id.tvWin;
            TextViewMedium tvWin = rootView.findViewById(id);
            if (tvWin == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root and throws ClassCastException for any other
            // root type.
            return new RvItemAnalyticsMatchesHeaderBinding((ConstraintLayout) rootView, tv1, tvDate,
                    tvKD, tvKills, tvWin);
        }
        // The message is the fixed prefix joined with the package:type/entry name from
        // getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
