/*
 * Wraps the item_monetize_terms layout, a LinearLayout root with a single TextViewMedium, so
 * callers inflate or bind it once and then use tvMessage and getRoot directly.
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

public final class ItemMonetizeTermsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextViewMedium tvMessage;

    private ItemMonetizeTermsBinding(@NonNull LinearLayout rootView,
            @NonNull TextViewMedium tvMessage) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMonetizeTermsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMonetizeTermsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_monetize_terms, parent, false);
        // With attachToParent true, a null parent makes this line throw NullPointerException, so
        // parent is optional only when attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMonetizeTermsBinding bind(@NonNull View rootView) {
        int id;
        // Even with a single lookup, the labeled block routes a miss to the shared throw, whose
        // message carries the full resource name from getResourceName in package:type/entry form.
        missingId: {
            id = R.id.tvMessage;
            TextViewMedium tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            // Throws ClassCastException rather than the missing-view error if the root is not a
            // LinearLayout.
            return new ItemMonetizeTermsBinding((LinearLayout) rootView, tvMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
