/*
 * Binds the item_page layout, a CardView whose only required child is an ImageView; with just one
 * id to look up, bind uses a direct null check instead of a labeled block.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;

public final class ItemPageBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivItemGames;

    private ItemPageBinding(@NonNull CardView rootView, @NonNull ImageView ivItemGames) {
        this.rootView = rootView;
        this.ivItemGames = ivItemGames;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): a detached root with no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPageBinding bind(@NonNull View rootView) {
        // findViewById also matches the root itself, so the check passes if the root carries this
        // id; on a miss the exception names the id via getResourceName.
        int id = R.id.ivItemGames;
        ImageView ivItemGames = rootView.findViewById(id);
        if (ivItemGames == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a CardView, otherwise this cast throws ClassCastException.
        return new ItemPageBinding((CardView) rootView, ivItemGames);
    }
}
