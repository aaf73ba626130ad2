/*
 * Binds the section_home_live layout, a LinearLayout root holding another LinearLayout, a
 * RecyclerView and two text views, to typed fields. inflate hands the tree to bind, which looks up
 * layLive, rvLive, tvLiveMore and tvTitle in that order. An object is returned only when all four
 * exist. Otherwise the first missing id is named in a NullPointerException.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class SectionHomeLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layLive;

  @NonNull
  public final RecyclerView rvLive;

  @NonNull
  public final TextViewMedium tvLiveMore;

  @NonNull
  public final TextViewMedium tvTitle;

  /**
   * Private, reached only from bind after all four lookups succeed.
   */
  private SectionHomeLiveBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layLive,
      @NonNull RecyclerView rvLive, @NonNull TextViewMedium tvLiveMore,
      @NonNull TextViewMedium tvTitle) {
    this.rootView = rootView;
    this.layLive = layLive;
    this.rvLive = rvLive;
    this.tvLiveMore = tvLiveMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHomeLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHomeLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. With attachToParent true, a non-null parent is required at
    // addView below.
    View root = inflater.inflate(R.layout.section_home_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHomeLiveBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layLive;
      LinearLayout layLive = (LinearLayout) rootView.findViewById(id);
      if (layLive == null) {
        break missingId;
      }

      id = R.id.rvLive;
      // If the view with id rvLive is not a RecyclerView, the cast throws ClassCastException
      // instead of the missing-view error.
      RecyclerView rvLive = (RecyclerView) rootView.findViewById(id);
      if (rvLive == null) {
        break missingId;
      }

      id = R.id.tvLiveMore;
      TextViewMedium tvLiveMore = (TextViewMedium) rootView.findViewById(id);
      if (tvLiveMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewMedium tvTitle = (TextViewMedium) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SectionHomeLiveBinding((LinearLayout) rootView, layLive, rvLive, tvLiveMore,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
