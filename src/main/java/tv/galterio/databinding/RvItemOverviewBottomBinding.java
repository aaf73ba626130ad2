/*
 * Wraps the overview-bottom layout, which holds two title text views and two description text
 * views. bind checks the four ids in the order tvDesc1, tvDesc2, tvTitle1, tvTitle2 and builds the
 * object only when all are found. Both inflate overloads route through bind, so there is one
 * validation path however the view was created.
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

public final class RvItemOverviewBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewMedium tvDesc1;

  @NonNull
  public final TextViewMedium tvDesc2;

  @NonNull
  public final TextViewMedium tvTitle1;

  @NonNull
  public final TextViewMedium tvTitle2;

  private RvItemOverviewBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewMedium tvDesc1, @NonNull TextViewMedium tvDesc2,
      @NonNull TextViewMedium tvTitle1, @NonNull TextViewMedium tvTitle2) {
    this.rootView = rootView;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemOverviewBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemOverviewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_overview_bottom, parent, false);
    // addView uses the LayoutParams the inflater built against this same parent, so the row keeps
    // its layout_ sizes once attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemOverviewBottomBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Descriptions are looked up before titles, so with both tvDesc2 and tvTitle1 absent the
      // error names tvDesc2.
      id = R.id.tvDesc1;
      TextViewMedium tvDesc1 = rootView.findViewById(id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextViewMedium tvDesc2 = rootView.findViewById(id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextViewMedium tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextViewMedium tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The fields are final and set once, so binding the same root again yields a new object
      // rather than updating this one.
      return new RvItemOverviewBottomBinding((LinearLayout) rootView, tvDesc1, tvDesc2, tvTitle1,
          tvTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
