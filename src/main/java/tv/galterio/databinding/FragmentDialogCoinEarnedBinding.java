/*
 * Gives typed access to the views of the coin-earned dialog layout. Either inflate overload builds
 * the layout and passes its root to bind. bind looks up the close button, the two LinearLayout
 * sections and the three text views by ID, then builds the object. If any lookup finds nothing, it
 * throws a NullPointerException instead. After that the instance only holds the references, and
 * getRoot supplies the FrameLayout to show.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

public final class FragmentDialogCoinEarnedBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, whose FrameLayout return type narrows the View that
   * ViewBinding requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton btnClose;

  @NonNull
  public final LinearLayout layCongrats;

  @NonNull
  public final LinearLayout layWon;

  @NonNull
  public final TextViewMedium tvCoinLabel;

  @NonNull
  public final TextViewSemiBold tvCoins;

  @NonNull
  public final TextViewMedium tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check.
   */
  private FragmentDialogCoinEarnedBinding(@NonNull FrameLayout rootView,
      @NonNull CustomButton btnClose, @NonNull LinearLayout layCongrats,
      @NonNull LinearLayout layWon, @NonNull TextViewMedium tvCoinLabel,
      @NonNull TextViewSemiBold tvCoins, @NonNull TextViewMedium tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layCongrats = layCongrats;
    this.layWon = layWon;
    this.tvCoinLabel = tvCoinLabel;
    this.tvCoins = tvCoins;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCoinEarnedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCoinEarnedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it, while
    // attach stays false. Adding the view is done by hand below, so bind always gets the layout
    // root and not the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_coin_earned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCoinEarnedBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_close;
      CustomButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layCongrats;
      LinearLayout layCongrats = rootView.findViewById(id);
      if (layCongrats == null) {
        break missingId;
      }

      id = R.id.layWon;
      LinearLayout layWon = rootView.findViewById(id);
      if (layWon == null) {
        break missingId;
      }

      id = R.id.tvCoinLabel;
      TextViewMedium tvCoinLabel = rootView.findViewById(id);
      if (tvCoinLabel == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextViewSemiBold tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextViewMedium tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentDialogCoinEarnedBinding((FrameLayout) rootView, btnClose, layCongrats,
          layWon, tvCoinLabel, tvCoins, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a package:type/entry
    // name, so a missing tvCoins is reported as its id/tv_coins entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
