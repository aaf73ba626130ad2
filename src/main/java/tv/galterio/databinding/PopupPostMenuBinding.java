/*
 * Binds the popup_post_menu layout: a CardView root holding two TextViewMedium entries, one under
 * tvDelete and one under tvEdit. Callers either inflate a new tree or pass an existing one to
 * bind. Both routes check that each required id is present before any object is built, so a
 * returned binding never holds a null view.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class PopupPostMenuBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextViewMedium tvDelete;

    @NonNull
    public final TextViewMedium tvEdit;

    private PopupPostMenuBinding(@NonNull CardView rootView, @NonNull TextViewMedium tvDelete, @NonNull TextViewMedium tvEdit) {
        this.rootView = rootView;
        this.tvDelete = tvDelete;
        this.tvEdit = tvEdit;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupPostMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupPostMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_post_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupPostMenuBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // Lookups run in field order, tvDelete first; if both views are missing, the exception
            // names only tvDelete, since the first break ends the block.
            id = R.id.tvDelete;
            TextViewMedium tvDelete = rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvEdit;
            TextViewMedium tvEdit = rootView.findViewById(id);
            if (tvEdit == null) {
                break missingId;
            }

            // The cast assumes the layout root is a CardView; any other root type makes this line
            // throw ClassCastException rather than the NullPointerException below.
            return new PopupPostMenuBinding((CardView) rootView, tvDelete, tvEdit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
