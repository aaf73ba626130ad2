/*
 * Binds the popup_profile_menu layout, whose CardView root holds three TextViewMedium items with
 * the ids tvAnalytics, tvDelete and tvEdit. inflate builds the tree from the layout resource and
 * hands it to bind. bind resolves each id with findViewById and packs the results into an
 * immutable holder exposed through public final fields.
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

public final class PopupProfileMenuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextViewMedium tvAnalytics;

  @NonNull
  public final TextViewMedium tvDelete;

  @NonNull
  public final TextViewMedium tvEdit;

  private PopupProfileMenuBinding(@NonNull CardView rootView, @NonNull TextViewMedium tvAnalytics,
      @NonNull TextViewMedium tvDelete, @NonNull TextViewMedium tvEdit) {
    this.rootView = rootView;
    this.tvAnalytics = tvAnalytics;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupProfileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater never adds the root itself; adding happens once
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_profile_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupProfileMenuBinding bind(@NonNull View rootView) {

    // id is declared outside the labelled block so that, after any break, it still holds the id
    // whose lookup returned null, and getResourceName can turn it into a readable name for the
    // message.
    int id;
    missingId: {
      id = R.id.tvAnalytics;
      TextViewMedium tvAnalytics = rootView.findViewById(id);
      if (tvAnalytics == null) {
        break missingId;
      }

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

      // Reached only when all three lookups succeeded, in the order tvAnalytics, tvDelete, tvEdit.
      return new PopupProfileMenuBinding((CardView) rootView, tvAnalytics, tvDelete, tvEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
