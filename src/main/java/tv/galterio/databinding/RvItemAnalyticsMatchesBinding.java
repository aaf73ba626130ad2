/*
 * Binds rv_item_analytics_matches, a ConstraintLayout with eight TextViewMedium fields and three
 * plain View fields, so a caller can fill the row without repeated lookups. inflate creates a tree
 * from the layout and routes it into bind. bind looks up the eleven ids in declaration order,
 * throws on the first one that is missing, and only then calls the private constructor. The
 * binding holds no state beyond these references.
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

public final class RvItemAnalyticsMatchesBinding implements ViewBinding {
    /**
     * Returned by getRoot: the same view that bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextViewMedium tvBRQuads;

    @NonNull
    public final TextViewMedium tvDamageTaken;

    @NonNull
    public final TextViewMedium tvDamageText;

    @NonNull
    public final TextViewMedium tvDate;

    @NonNull
    public final TextViewMedium tvDealTaken;

    @NonNull
    public final TextViewMedium tvDealtText;

    @NonNull
    public final TextViewMedium tvKD;

    @NonNull
    public final TextViewMedium tvKills;

    /**
     * view1 to view3 are typed as plain View, so their lookups can fail only on absence, not on
     * class.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    /**
     * Takes the root plus eleven children in the order bind resolves them; the call in bind must
     * keep this order, because eight arguments share the TextViewMedium type and a swap would
     * still compile.
     */
    private RvItemAnalyticsMatchesBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull TextViewMedium tvBRQuads, @NonNull TextViewMedium tvDamageTaken,
                                          @NonNull TextViewMedium tvDamageText, @NonNull TextViewMedium tvDate,
                                          @NonNull TextViewMedium tvDealTaken, @NonNull TextViewMedium tvDealtText,
                                          @NonNull TextViewMedium tvKD, @NonNull TextViewMedium tvKills,
                                          @NonNull View view1, @NonNull View view2, @NonNull View view3) {
        this.rootView = rootView;
        this.tvBRQuads = tvBRQuads;
        this.tvDamageTaken = tvDamageTaken;
        this.tvDamageText = tvDamageText;
        this.tvDate = tvDate;
        this.tvDealTaken = tvDealTaken;
        this.tvDealtText = tvDealtText;
        this.tvKD = tvKD;
        this.tvKills = tvKills;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemAnalyticsMatchesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, root layout attributes that need a container are not applied until the
        // row is added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemAnalyticsMatchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root layout parameters from it; if
        // attachToParent is true, the parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.rv_item_analytics_matches, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemAnalyticsMatchesBinding bind(@NonNull View rootView) {

        // id tracks the most recent lookup; for example, if tvBRQuads through tvKD exist but
        // tvKills is absent, the break leaves id at the tvKills id and the three view lookups are
        // skipped.
        int id;
        missingId:
        {
            id = R.id.tvBRQuads;
            // Each assignment casts the found view to its declared type; a view of another class
            // under the id throws ClassCastException instead of the missing-view error.
            TextViewMedium tvBRQuads = rootView.findViewById(id);
            if (tvBRQuads == null) {
                break missingId;
            }

            id = R.id.tvDamageTaken;
            TextViewMedium tvDamageTaken = rootView.findViewById(id);
            if (tvDamageTaken == null) {
                break missingId;
            }

            id = R.id.tvDamageText;
            TextViewMedium tvDamageText = rootView.findViewById(id);
            if (tvDamageText == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextViewMedium tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvDealTaken;
            TextViewMedium tvDealTaken = rootView.findViewById(id);
            if (tvDealTaken == null) {
                break missingId;
            }

            id = R.id.tvDealtText;
            TextViewMedium tvDealtText = rootView.findViewById(id);
            if (tvDealtText == null) {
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

            id = R.id.view1;
            View view1 = rootView.findViewById(id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = rootView.findViewById(id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = rootView.findViewById(id);
            if (view3 == null) {
                break missingId;
            }

            // Reached only after all eleven checks pass, so no field of the binding is null.
            return new RvItemAnalyticsMatchesBinding((ConstraintLayout) rootView, tvBRQuads,
                    tvDamageTaken, tvDamageText, tvDate, tvDealTaken, tvDealtText, tvKD, tvKills, view1,
                    view2, view3);
        }
        // Converts the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
