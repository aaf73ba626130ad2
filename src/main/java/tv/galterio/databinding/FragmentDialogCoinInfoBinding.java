/*
 * Gives typed access to the coin-info dialog layout: a close button, a bottom LinearLayout and a
 * RecyclerView. The inflate overloads create the view tree and always finish in bind. bind looks
 * up each child by ID and either returns a filled instance or throws on the first one it cannot
 * find. getRoot returns the ConstraintLayout at the top of the layout.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;

public final class FragmentDialogCoinInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnClose;

  @NonNull
  public final LinearLayout layBottom;

  @NonNull
  public final RecyclerView rvCoinInfo;

  /**
   * Reachable only from bind, so the three public fields are never null.
   */
  private FragmentDialogCoinInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnClose, @NonNull LinearLayout layBottom,
      @NonNull RecyclerView rvCoinInfo) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layBottom = layBottom;
    this.rvCoinInfo = rvCoinInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCoinInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCoinInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced false so the inflater returns the new root and not the parent. The parent
    // still supplies layout params for that root. When attachToParent is true, the root is added
    // here, and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_dialog_coin_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCoinInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID kept for the error message.
    int id;
    // Checks run in declaration order, so if both layBottom and rvCoinInfo are absent, only
    // layBottom is named in the exception.
    missingId: {
      id = R.id.btn_close;
      CustomButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layBottom;
      LinearLayout layBottom = rootView.findViewById(id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.rvCoinInfo;
      RecyclerView rvCoinInfo = rootView.findViewById(id);
      if (rvCoinInfo == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new FragmentDialogCoinInfoBinding((ConstraintLayout) rootView, btnClose, layBottom,
          rvCoinInfo);
    }
    // id still holds the ID whose lookup failed; it becomes a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
