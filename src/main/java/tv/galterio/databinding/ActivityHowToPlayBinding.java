/*
 * Binds the activity_how_to_play layout, whose root is a LinearLayout, to one toolbar and two text
 * views. inflate and bind follow the same path: inflate detached, attach by hand if asked, then
 * look up each view by id. A missing id makes bind throw a NullPointerException naming that id.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ActivityHowToPlayBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewMedium tvNoRules;

  @NonNull
  public final TextViewMedium tvRules;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivityHowToPlayBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextViewMedium tvNoRules, @NonNull TextViewMedium tvRules) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvNoRules = tvNoRules;
    this.tvRules = tvRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHowToPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowToPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_how_to_play, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHowToPlayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported below.
    int id;
    // Each lookup sets id first, so a break leaves id pointing at the missing view, for example
    // R.id.tvRules when only that one is absent.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoRules;
      TextViewMedium tvNoRules = rootView.findViewById(id);
      if (tvNoRules == null) {
        break missingId;
      }

      id = R.id.tvRules;
      TextViewMedium tvRules = rootView.findViewById(id);
      if (tvRules == null) {
        break missingId;
      }

      // Casting after the lookups means a non-LinearLayout root throws ClassCastException only
      // once all three views are found.
      return new ActivityHowToPlayBinding((LinearLayout) rootView, toolbar, tvNoRules, tvRules);
    }
    // Converts the failed id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
