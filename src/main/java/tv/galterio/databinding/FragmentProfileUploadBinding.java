/*
 * Holds typed references to the views of the profile upload layout, whose top-level view is a
 * RelativeLayout. inflate builds the layout from R.layout.fragment_profile_upload and passes the
 * root to bind. bind finds nine views by id in a fixed order and hands them to the private
 * constructor. The first lookup that returns null ends the search and raises NullPointerException
 * naming that id, so no instance holds a null view.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.SearchEditText;
import tv.galterio.utils.customs.TextViewMedium;

public final class FragmentProfileUploadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnGoLive;

  @NonNull
  public final FrameLayout btnUpload;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final SearchEditText etSearch;

  @NonNull
  public final RelativeLayout rlFilter;

  @NonNull
  public final RecyclerView rvUploads;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextViewMedium tvLoading;

  @NonNull
  public final TextViewMedium tvNoResult;

  /**
   * Only stores references. bind is its only caller, and it calls this only after every lookup has
   * passed.
   */
  private FragmentProfileUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnGoLive, @NonNull FrameLayout btnUpload,
      @NonNull ConstraintLayout clSearch, @NonNull SearchEditText etSearch,
      @NonNull RelativeLayout rlFilter, @NonNull RecyclerView rvUploads, @NonNull TextView tvFilter,
      @NonNull TextViewMedium tvLoading, @NonNull TextViewMedium tvNoResult) {
    this.rootView = rootView;
    this.btnGoLive = btnGoLive;
    this.btnUpload = btnUpload;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.rlFilter = rlFilter;
    this.rvUploads = rvUploads;
    this.tvFilter = tvFilter;
    this.tvLoading = tvLoading;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static FragmentProfileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned, while the parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_profile_upload, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileUploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Any null lookup breaks to the throw below with id still set to the failing value; a run
    // where every lookup succeeds returns from inside the block.
    missingId: {
      id = R.id.btnGoLive;
      FrameLayout btnGoLive = rootView.findViewById(id);
      if (btnGoLive == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      FrameLayout btnUpload = rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.clSearch;
      ConstraintLayout clSearch = rootView.findViewById(id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      SearchEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rlFilter;
      RelativeLayout rlFilter = rootView.findViewById(id);
      if (rlFilter == null) {
        break missingId;
      }

      id = R.id.rvUploads;
      RecyclerView rvUploads = rootView.findViewById(id);
      if (rvUploads == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextViewMedium tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextViewMedium tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout. Otherwise this cast throws ClassCastException even
      // after all nine lookups succeed.
      return new FragmentProfileUploadBinding((RelativeLayout) rootView, btnGoLive, btnUpload,
          clSearch, etSearch, rlFilter, rvUploads, tvFilter, tvLoading, tvNoResult);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
