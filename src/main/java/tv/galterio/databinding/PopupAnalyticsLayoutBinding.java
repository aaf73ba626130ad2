/*
 * Wraps the popup_analytics_layout view tree in an object holding its CardView root and its
 * description TextView, found once by id so callers need not search for them again. Both inflate
 * overloads end in bind, which walks the tree with findViewById and either builds the binding or
 * throws, naming the missing id.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;

public final class PopupAnalyticsLayoutBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView tvDescription;

    private PopupAnalyticsLayoutBinding(@NonNull CardView rootView, @NonNull TextView tvDescription) {
        this.rootView = rootView;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupAnalyticsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupAnalyticsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can give the root layout parameters from it;
        // attaching is left to the next step, and a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.popup_analytics_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupAnalyticsLayoutBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // The id is set before the lookup, so after a break it still names the view that was
            // not found.
            id = R.id.tvDescription;
            TextView tvDescription = rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            return new PopupAnalyticsLayoutBinding((CardView) rootView, tvDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
