/*
 * Holds references to the activity_monetize_terms layout's views: a RecyclerView, a Toolbar and a
 * nested LayErrorBinding for the subtree under errorMonetiseActivity. The inflate overloads pass
 * the inflated root to bind. bind resolves each id in order and builds the instance, stopping with
 * a NullPointerException at the first id it cannot find.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;

public final class ActivityMonetizeTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child binding rather than a View: bind wraps the view found under errorMonetiseActivity with
   * LayErrorBinding.bind, so the views under that id are reached through this field's own members.
   */
  @NonNull
  public final LayErrorBinding errorMonetiseActivity;

  @NonNull
  public final RecyclerView rvTerms;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMonetizeTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayErrorBinding errorMonetiseActivity, @NonNull RecyclerView rvTerms,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.errorMonetiseActivity = errorMonetiseActivity;
    this.rvTerms = rvTerms;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonetizeTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonetizeTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_monetize_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonetizeTermsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.errorMonetiseActivity;
      View errorMonetiseActivity = rootView.findViewById(id);
      if (errorMonetiseActivity == null) {
        break missingId;
      }
      // Whatever checks LayErrorBinding.bind makes happen here, before rvTerms is looked up. This
      // method's own message covers only the three ids it looks up itself.
      LayErrorBinding binding_errorMonetiseActivity = LayErrorBinding.bind(errorMonetiseActivity);

      id = R.id.rvTerms;
      RecyclerView rvTerms = rootView.findViewById(id);
      if (rvTerms == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityMonetizeTermsBinding((ConstraintLayout) rootView,
          binding_errorMonetiseActivity, rvTerms, toolbar);
    }
    // id holds the last id assigned. For example, if rvTerms is missing, the message names rvTerms
    // and toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
