/*
 * Turns the view_game_category layout into an object with typed fields for its FrameLayout root
 * and five required children. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each child by id, casts the root and stores everything in final fields. A
 * layout without one of the ids fails during binding, with a NullPointerException that names the
 * id, rather than later when a field is used.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

public final class ViewGameCategoryBinding implements ViewBinding {
  /**
   * getRoot returns this same object, so the caller places it in a container to show the bound
   * views.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton btnInstall;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final FrameLayout layInstall;

  @NonNull
  public final FrameLayout laySelected;

  @NonNull
  public final TextViewMedium tvGameName;

  private ViewGameCategoryBinding(@NonNull FrameLayout rootView, @NonNull CustomButton btnInstall,
      @NonNull ImageView ivGame, @NonNull FrameLayout layInstall,
      @NonNull FrameLayout laySelected, @NonNull TextViewMedium tvGameName) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.ivGame = ivGame;
    this.layInstall = layInstall;
    this.laySelected = laySelected;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params, and
    // attaching is done by hand below; a true flag with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.view_game_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The lookups run in this fixed order and stop at the first null, so if ivGame and tvGameName
    // are both absent, only ivGame is reported.
    missingId: {
      id = R.id.btnInstall;
      CustomButton btnInstall = rootView.findViewById(id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.ivGame;
      ImageView ivGame = rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.layInstall;
      FrameLayout layInstall = rootView.findViewById(id);
      if (layInstall == null) {
        break missingId;
      }

      id = R.id.laySelected;
      FrameLayout laySelected = rootView.findViewById(id);
      if (laySelected == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextViewMedium tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      // This assumes the root is a FrameLayout; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new ViewGameCategoryBinding((FrameLayout) rootView, btnInstall, ivGame, layInstall,
          laySelected, tvGameName);
    }
    // Control reaches here only through a break, when id holds the lookup that just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
