/*
 * Binds the frag_dialog_play_earn_info layout's coin-info container, list and loading frames,
 * coin-info list, reward text and time-spent text to final fields. inflate creates the view tree
 * and passes its root to bind. bind requires all six children, so a constructed binding never
 * exposes a null view. Callers can switch between the list and loading frames through these
 * fields, but that behaviour lives outside this class.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class FragDialogPlayEarnInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layCoinInfo;

  @NonNull
  public final FrameLayout layList;

  @NonNull
  public final FrameLayout layLoading;

  @NonNull
  public final RecyclerView rvCoinInfo;

  @NonNull
  public final TextViewMedium tvReward;

  @NonNull
  public final TextViewMedium tvTimeSpent;

  private FragDialogPlayEarnInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layCoinInfo, @NonNull FrameLayout layList,
      @NonNull FrameLayout layLoading, @NonNull RecyclerView rvCoinInfo,
      @NonNull TextViewMedium tvReward, @NonNull TextViewMedium tvTimeSpent) {
    this.rootView = rootView;
    this.layCoinInfo = layCoinInfo;
    this.layList = layList;
    this.layLoading = layLoading;
    this.rvCoinInfo = rvCoinInfo;
    this.tvReward = tvReward;
    this.tvTimeSpent = tvTimeSpent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDialogPlayEarnInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params, since it delegates with null and
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDialogPlayEarnInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but not attached by the inflater. With
    // attachToParent true, addView below needs a non-null parent or it throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.frag_dialog_play_earn_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDialogPlayEarnInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Six lookups run in order and the first null breaks out. layList and layLoading share the
    // FrameLayout type, as do tvReward and tvTimeSpent as TextViewMedium, so only their ids tell
    // them apart. A mix-up between them would not be caught here.
    missingId: {
      id = R.id.layCoinInfo;
      LinearLayout layCoinInfo = rootView.findViewById(id);
      if (layCoinInfo == null) {
        break missingId;
      }

      id = R.id.layList;
      FrameLayout layList = rootView.findViewById(id);
      if (layList == null) {
        break missingId;
      }

      id = R.id.layLoading;
      FrameLayout layLoading = rootView.findViewById(id);
      if (layLoading == null) {
        break missingId;
      }

      id = R.id.rvCoinInfo;
      RecyclerView rvCoinInfo = rootView.findViewById(id);
      if (rvCoinInfo == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextViewMedium tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvTimeSpent;
      TextViewMedium tvTimeSpent = rootView.findViewById(id);
      if (tvTimeSpent == null) {
        break missingId;
      }

      // All six children exist by this point; the cast throws a ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragDialogPlayEarnInfoBinding((ConstraintLayout) rootView, layCoinInfo, layList,
          layLoading, rvCoinInfo, tvReward, tvTimeSpent);
    }
    // id holds the resource from the lookup that returned null. The message carries that view's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
