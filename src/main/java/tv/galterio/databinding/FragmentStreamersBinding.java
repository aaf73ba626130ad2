/*
 * Wraps the fragment_streamers layout: a ConstraintLayout root with a search results list and two
 * texts, one for no result and one asking to refine the search. inflate produces the tree and
 * passes it to bind, which resolves the three children and throws on the first absent one.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * Only bind can create instances, so the three public fields are guaranteed non-null.
 */
public final class FragmentStreamersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvStreamersSearch;

  @NonNull
  public final TextViewMedium tvNoResult;

  @NonNull
  public final TextViewMedium tvRefineSearch;

  private FragmentStreamersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvStreamersSearch, @NonNull TextViewMedium tvNoResult,
      @NonNull TextViewMedium tvRefineSearch) {
    this.rootView = rootView;
    this.rvStreamersSearch = rvStreamersSearch;
    this.tvNoResult = tvNoResult;
    this.tvRefineSearch = tvRefineSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so the inflater returns this layout's root rather than the parent;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_streamers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Checked in field order: the list first, then tvNoResult, then tvRefineSearch.
      id = R.id.rvStreamersSearch;
      RecyclerView rvStreamersSearch = rootView.findViewById(id);
      if (rvStreamersSearch == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextViewMedium tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.tvRefineSearch;
      TextViewMedium tvRefineSearch = rootView.findViewById(id);
      if (tvRefineSearch == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentStreamersBinding((ConstraintLayout) rootView, rvStreamersSearch,
          tvNoResult, tvRefineSearch);
    }
    // Example: if tvRefineSearch is missing, the first two lookups pass, id stays
    // R.id.tvRefineSearch, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
