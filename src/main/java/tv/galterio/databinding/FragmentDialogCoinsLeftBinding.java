/*
 * Gives typed access to the coins-left dialog layout. The layout has three buttons (close, no,
 * yes), a bottom FrameLayout, two LinearLayout sections for sending a request and for a sent
 * request, and a title. The inflate overloads create the views and delegate to bind, which
 * resolves all seven children before calling the private constructor. Any lookup that fails ends
 * binding with a NullPointerException naming that view. The finished object is a fixed set of
 * references, with getRoot giving the ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

public final class FragmentDialogCoinsLeftBinding implements ViewBinding {
  /**
   * Held privately; callers reach it through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnClose;

  @NonNull
  public final CustomButton btnNo;

  @NonNull
  public final CustomButton btnYes;

  /**
   * Unlike the other layBottom bindings here, this one is a FrameLayout, because bind looks it up
   * with that type.
   */
  @NonNull
  public final FrameLayout layBottom;

  @NonNull
  public final LinearLayout layRequestSent;

  @NonNull
  public final LinearLayout laySendRequest;

  @NonNull
  public final TextViewMedium tvTitle;

  /**
   * Private: instances come only from bind, after each of the seven views has been found.
   */
  private FragmentDialogCoinsLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnClose, @NonNull CustomButton btnNo, @NonNull CustomButton btnYes,
      @NonNull FrameLayout layBottom, @NonNull LinearLayout layRequestSent,
      @NonNull LinearLayout laySendRequest, @NonNull TextViewMedium tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.layBottom = layBottom;
    this.layRequestSent = layRequestSent;
    this.laySendRequest = laySendRequest;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCoinsLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The root's layout params then come from
    // whatever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCoinsLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in the inflater call so that it returns the layout root. The manual
    // addView below performs the attach when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_coins_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCoinsLeftBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID kept for the error message.
    int id;
    // Lookups go top to bottom, and the first null stops the rest. For example, if btn_no and
    // btn_yes are both missing, the message names btn_no.
    missingId: {
      id = R.id.btn_close;
      CustomButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_no;
      CustomButton btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      CustomButton btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.layBottom;
      FrameLayout layBottom = rootView.findViewById(id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.layRequestSent;
      LinearLayout layRequestSent = rootView.findViewById(id);
      if (layRequestSent == null) {
        break missingId;
      }

      id = R.id.laySendRequest;
      LinearLayout laySendRequest = rootView.findViewById(id);
      if (laySendRequest == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextViewMedium tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the root element is a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new FragmentDialogCoinsLeftBinding((ConstraintLayout) rootView, btnClose, btnNo,
          btnYes, layBottom, layRequestSent, laySendRequest, tvTitle);
    }
    // Only reached after a break. The failed ID is turned into its package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
