/*
 * Binds the frag_dialog_fb_pages layout's add-account card, bottom bar, pages list and message
 * text to final fields. inflate builds the view tree and hands it to bind. bind resolves each
 * required child and throws before construction if any is missing, so all four fields are non-null
 * once an instance exists.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class FragDialogFbPagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnAddAccount;

  @NonNull
  public final LinearLayout layBottom;

  @NonNull
  public final RecyclerView rvPages;

  @NonNull
  public final TextViewMedium tvMessage;

  private FragDialogFbPagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnAddAccount, @NonNull LinearLayout layBottom,
      @NonNull RecyclerView rvPages, @NonNull TextViewMedium tvMessage) {
    this.rootView = rootView;
    this.btnAddAccount = btnAddAccount;
    this.layBottom = layBottom;
    this.rvPages = rvPages;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDialogFbPagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDialogFbPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand rather than by the inflater. bind therefore always receives the
    // inflated root itself, not the parent that the inflater would return when attaching.
    View root = inflater.inflate(R.layout.frag_dialog_fb_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDialogFbPagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // The order is btnAddAccount, layBottom, rvPages, tvMessage, and the first null ends the
    // block, so only one missing view is ever reported.
    missingId: {
      id = R.id.btnAddAccount;
      CardView btnAddAccount = rootView.findViewById(id);
      if (btnAddAccount == null) {
        break missingId;
      }

      id = R.id.layBottom;
      LinearLayout layBottom = rootView.findViewById(id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.rvPages;
      RecyclerView rvPages = rootView.findViewById(id);
      if (rvPages == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextViewMedium tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // All four children were found at this point; a root that is not a ConstraintLayout raises a
      // ClassCastException here.
      return new FragDialogFbPagesBinding((ConstraintLayout) rootView, btnAddAccount, layBottom,
          rvPages, tvMessage);
    }
    // Runs only after a break. id still holds the resource that findViewById could not locate in
    // the subtree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
