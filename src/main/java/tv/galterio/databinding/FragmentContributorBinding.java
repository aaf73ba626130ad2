/*
 * Binds the fragment_contributor layout, whose root view is itself the contributors RecyclerView.
 * bind performs no child lookup: it rejects a null root and casts the root, so rootView and
 * rvContributors refer to the same object.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;

public final class FragmentContributorBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvContributors;

  private FragmentContributorBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvContributors) {
    this.rootView = rootView;
    this.rvContributors = rvContributors;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContributorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContributorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_contributor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContributorBinding bind(@NonNull View rootView) {
    // Unlike a child lookup, there is no id to report, so a null root fails with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched, so a layout whose root is not a RecyclerView fails
    // here with a ClassCastException.
    RecyclerView rvContributors = (RecyclerView) rootView;

    return new FragmentContributorBinding((RecyclerView) rootView, rvContributors);
  }
}
