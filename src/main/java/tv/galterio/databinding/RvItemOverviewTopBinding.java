/*
 * Wraps the overview-top layout, which has one title and one description text view, both
 * TextViewMedium. inflate creates the tree and bind validates it, looking up tvDesc and then
 * tvTitle and throwing if either is absent.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class RvItemOverviewTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewMedium tvDesc;

  @NonNull
  public final TextViewMedium tvTitle;

  private RvItemOverviewTopBinding(@NonNull LinearLayout rootView, @NonNull TextViewMedium tvDesc,
      @NonNull TextViewMedium tvTitle) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemOverviewTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached view, which the caller adds to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemOverviewTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_overview_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemOverviewTopBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.tvDesc;
      TextViewMedium tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewMedium tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both views are found, and the LinearLayout cast ties this binding to a
      // layout whose top element is a LinearLayout.
      return new RvItemOverviewTopBinding((LinearLayout) rootView, tvDesc, tvTitle);
    }
    // If tvDesc is present but tvTitle is not, id holds R.id.tvTitle here and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
