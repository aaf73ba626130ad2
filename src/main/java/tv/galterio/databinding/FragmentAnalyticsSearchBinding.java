/*
 * Binds the fragment_analytics_search layout, rooted in a LinearLayout, to a username field, five
 * platform-selection frames, a done icon and a toolbar. inflate creates the view tree and passes
 * the root to bind. bind requires all eight children, so callers can wire listeners on every field
 * without null checks. Which platform is chosen, and how the username is submitted, is handled by
 * callers, not here.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.EditTextMedium;

public final class FragmentAnalyticsSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextMedium etUsername;

  @NonNull
  public final FrameLayout flOrigin;

  @NonNull
  public final FrameLayout flPlaystation;

  @NonNull
  public final FrameLayout flSteam;

  @NonNull
  public final FrameLayout flUplay;

  @NonNull
  public final FrameLayout flXbox;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAnalyticsSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextMedium etUsername, @NonNull FrameLayout flOrigin,
      @NonNull FrameLayout flPlaystation, @NonNull FrameLayout flSteam,
      @NonNull FrameLayout flUplay, @NonNull FrameLayout flXbox, @NonNull ImageView ivDone,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.etUsername = etUsername;
    this.flOrigin = flOrigin;
    this.flPlaystation = flPlaystation;
    this.flSteam = flSteam;
    this.flUplay = flUplay;
    this.flXbox = flXbox;
    this.ivDone = ivDone;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalyticsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with null and false, so the root comes back detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyticsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, the explicit addView
    // needs a non-null parent or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_analytics_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyticsSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Eight lookups run in order and stop at the first null. The five FrameLayouts, flOrigin
    // through flXbox, share one type, so a swapped id among them would bind without error and
    // route one platform's frame to another field.
    missingId: {
      id = R.id.etUsername;
      EditTextMedium etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.flOrigin;
      FrameLayout flOrigin = rootView.findViewById(id);
      if (flOrigin == null) {
        break missingId;
      }

      id = R.id.flPlaystation;
      FrameLayout flPlaystation = rootView.findViewById(id);
      if (flPlaystation == null) {
        break missingId;
      }

      id = R.id.flSteam;
      FrameLayout flSteam = rootView.findViewById(id);
      if (flSteam == null) {
        break missingId;
      }

      id = R.id.flUplay;
      FrameLayout flUplay = rootView.findViewById(id);
      if (flUplay == null) {
        break missingId;
      }

      id = R.id.flXbox;
      FrameLayout flXbox = rootView.findViewById(id);
      if (flXbox == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageView ivDone = rootView.findViewById(id);
      if (ivDone == null) {
        break missingId;
      }

      // The androidx.appcompat Toolbar is expected here; a platform Toolbar with this id would
      // raise a ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // All eight views were found; the cast requires the layout's root to be a LinearLayout.
      return new FragmentAnalyticsSearchBinding((LinearLayout) rootView, etUsername, flOrigin,
          flPlaystation, flSteam, flUplay, flXbox, ivDone, toolbar);
    }
    // id names the first view in lookup order that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
