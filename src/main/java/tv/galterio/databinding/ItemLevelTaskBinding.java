/*
 * Wraps one inflated copy of the item_level_task layout: a CardView root and five child views held
 * as final fields. inflate builds the tree from the layout and passes it to bind. bind looks up
 * each child by ID and either returns the binding or throws a NullPointerException naming the
 * first missing ID.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * Only bind can construct this type, so every public field is set to a view found under the root.
 */
public final class ItemLevelTaskBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout layData;

  @NonNull
  public final TextViewMedium tvCurrentData;

  @NonNull
  public final TextViewMedium tvRequiredData;

  @NonNull
  public final TextViewMedium tvSlash;

  @NonNull
  public final TextViewMedium tvTitle;

  private ItemLevelTaskBinding(@NonNull CardView rootView, @NonNull LinearLayout layData,
      @NonNull TextViewMedium tvCurrentData, @NonNull TextViewMedium tvRequiredData,
      @NonNull TextViewMedium tvSlash, @NonNull TextViewMedium tvTitle) {
    this.rootView = rootView;
    this.layData = layData;
    this.tvCurrentData = tvCurrentData;
    this.tvRequiredData = tvRequiredData;
    this.tvSlash = tvSlash;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root LayoutParams that match the
    // parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_level_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelTaskBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // Example: if the layout lacked tvSlash, the first three lookups succeed and the fourth breaks
    // with id set to R.id.tvSlash. tvTitle is then never looked up, and the message ends in
    // tvSlash's resource name.
    missingId: {
      id = R.id.layData;
      LinearLayout layData = rootView.findViewById(id);
      if (layData == null) {
        break missingId;
      }

      id = R.id.tvCurrentData;
      TextViewMedium tvCurrentData = rootView.findViewById(id);
      if (tvCurrentData == null) {
        break missingId;
      }

      id = R.id.tvRequiredData;
      TextViewMedium tvRequiredData = rootView.findViewById(id);
      if (tvRequiredData == null) {
        break missingId;
      }

      id = R.id.tvSlash;
      TextViewMedium tvSlash = rootView.findViewById(id);
      if (tvSlash == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewMedium tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed; otherwise a ClassCastException is
      // thrown.
      return new ItemLevelTaskBinding((CardView) rootView, layData, tvCurrentData, tvRequiredData,
          tvSlash, tvTitle);
    }
    // Runs only when a lookup breaks out; the name is resolved through the root's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
