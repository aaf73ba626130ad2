/*
 * Binds the section_home_top_streamer layout to typed fields: the root LinearLayout, a nested
 * ItemViewAllBinding and a RecyclerView. inflate delegates to bind, which checks layViewAll and
 * then rvPopular and throws for the first one missing. Unlike the other fields, layStreamers is
 * not looked up by id.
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

public final class SectionHomeTopStreamerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so getRoot() returns this view too.
   */
  @NonNull
  public final LinearLayout layStreamers;

  @NonNull
  public final ItemViewAllBinding layViewAll;

  @NonNull
  public final RecyclerView rvPopular;

  private SectionHomeTopStreamerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layStreamers, @NonNull ItemViewAllBinding layViewAll,
      @NonNull RecyclerView rvPopular) {
    this.rootView = rootView;
    this.layStreamers = layStreamers;
    this.layViewAll = layViewAll;
    this.rvPopular = rvPopular;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHomeTopStreamerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHomeTopStreamerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_home_top_streamer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHomeTopStreamerBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The root itself serves as layStreamers, so it gets no lookup or null check and can never
      // be reported missing. A non-LinearLayout root throws ClassCastException here.
      LinearLayout layStreamers = (LinearLayout) rootView;

      id = R.id.layViewAll;
      View layViewAll = rootView.findViewById(id);
      if (layViewAll == null) {
        break missingId;
      }
      // Binds the included view before rvPopular is checked, so any error it raises comes first.
      ItemViewAllBinding binding_layViewAll = ItemViewAllBinding.bind(layViewAll);

      id = R.id.rvPopular;
      RecyclerView rvPopular = (RecyclerView) rootView.findViewById(id);
      if (rvPopular == null) {
        break missingId;
      }

      return new SectionHomeTopStreamerBinding((LinearLayout) rootView, layStreamers,
          binding_layViewAll, rvPopular);
    }
    // Names the failed id. If both checked views are absent, layViewAll is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
