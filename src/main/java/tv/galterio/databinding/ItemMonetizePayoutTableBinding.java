/*
 * Binds the item_monetize_payout_table layout, a ConstraintLayout holding three TextViewMedium
 * views, to a typed holder. Both inflate overloads inflate the layout detached, optionally add it
 * to the parent, and hand the root to bind, which resolves each child by id and either builds the
 * holder or throws, naming the first id it could not find.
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

public final class ItemMonetizePayoutTableBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextViewMedium tvRate;

    @NonNull
    public final TextViewMedium tvViewersCount;

    @NonNull
    public final TextViewMedium tvWatchHours;

    private ItemMonetizePayoutTableBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextViewMedium tvRate, @NonNull TextViewMedium tvViewersCount,
            @NonNull TextViewMedium tvWatchHours) {
        this.rootView = rootView;
        this.tvRate = tvRate;
        this.tvViewersCount = tvViewersCount;
        this.tvWatchHours = tvWatchHours;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMonetizePayoutTableBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither attached nor given layout params
        // by a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMonetizePayoutTableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the inflated item itself,
        // which bind needs; with true the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.item_monetize_payout_table, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMonetizePayoutTableBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the single throw below with id still
        // set to the missing view; checks run tvRate, tvViewersCount, tvWatchHours, so if two are
        // absent the earlier one is reported.
        missingId: {
            id = R.id.tvRate;
            TextViewMedium tvRate = rootView.findViewById(id);
            if (tvRate == null) {
                break missingId;
            }

            id = R.id.tvViewersCount;
            TextViewMedium tvViewersCount = rootView.findViewById(id);
            if (tvViewersCount == null) {
                break missingId;
            }

            id = R.id.tvWatchHours;
            TextViewMedium tvWatchHours = rootView.findViewById(id);
            if (tvWatchHours == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; a root that is not a ConstraintLayout
            // fails this cast with ClassCastException.
            return new ItemMonetizePayoutTableBinding((ConstraintLayout) rootView, tvRate,
                    tvViewersCount, tvWatchHours);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
