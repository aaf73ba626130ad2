/*
 * Binds the send-coin-stickers dialog layout: a ConstraintLayout root with top and bottom bars, a
 * tab strip, a sticker list, two progress bars, a selected-coin row, a pay frame and two semi-bold
 * labels. inflate loads R.layout.fragment_dialog_send_coin_stickers and delegates to bind. bind
 * resolves ten children by id in a fixed order and builds the instance only when all of them are
 * found. The fields are final, typed references into that single tree, so code using them needs no
 * further findViewById calls or casts.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewSemiBold;

public final class FragmentDialogSendCoinStickersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnLoader and loader are separate ProgressBar fields with distinct ids, so each can be shown
   * or hidden on its own.
   */
  @NonNull
  public final ProgressBar btnLoader;

  /**
   * btnPay is a FrameLayout rather than a Button. Only the frame itself is exposed here, and its
   * children are reached through it if needed.
   */
  @NonNull
  public final FrameLayout btnPay;

  @NonNull
  public final LinearLayout layBottom;

  @NonNull
  public final LinearLayout laySelectedCoin;

  @NonNull
  public final LinearLayout layTop;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView rvCoinStickers;

  @NonNull
  public final TabLayout tabDialog;

  @NonNull
  public final TextViewSemiBold tvSelectedAmount;

  @NonNull
  public final TextViewSemiBold tvWalletBalance;

  private FragmentDialogSendCoinStickersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar btnLoader, @NonNull FrameLayout btnPay, @NonNull LinearLayout layBottom,
      @NonNull LinearLayout laySelectedCoin, @NonNull LinearLayout layTop,
      @NonNull ProgressBar loader, @NonNull RecyclerView rvCoinStickers,
      @NonNull TabLayout tabDialog, @NonNull TextViewSemiBold tvSelectedAmount,
      @NonNull TextViewSemiBold tvWalletBalance) {
    this.rootView = rootView;
    this.btnLoader = btnLoader;
    this.btnPay = btnPay;
    this.layBottom = layBottom;
    this.laySelectedCoin = laySelectedCoin;
    this.layTop = layTop;
    this.loader = loader;
    this.rvCoinStickers = rvCoinStickers;
    this.tabDialog = tabDialog;
    this.tvSelectedAmount = tvSelectedAmount;
    this.tvWalletBalance = tvWalletBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSendCoinStickersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSendCoinStickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params; the view is attached below when
    // attachToParent asks for it, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_dialog_send_coin_stickers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSendCoinStickersBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this block leaves id on the
    // view that failed.
    missingId: {
      id = R.id.btnLoader;
      ProgressBar btnLoader = rootView.findViewById(id);
      if (btnLoader == null) {
        break missingId;
      }

      id = R.id.btnPay;
      FrameLayout btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.layBottom;
      LinearLayout layBottom = rootView.findViewById(id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.laySelectedCoin;
      LinearLayout laySelectedCoin = rootView.findViewById(id);
      if (laySelectedCoin == null) {
        break missingId;
      }

      id = R.id.layTop;
      LinearLayout layTop = rootView.findViewById(id);
      if (layTop == null) {
        break missingId;
      }

      // R.id.loader is also used in the report layout; findViewById searches only under rootView,
      // so the same id in another layout does not interfere.
      id = R.id.loader;
      ProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rvCoinStickers;
      RecyclerView rvCoinStickers = rootView.findViewById(id);
      if (rvCoinStickers == null) {
        break missingId;
      }

      id = R.id.tabDialog;
      TabLayout tabDialog = rootView.findViewById(id);
      if (tabDialog == null) {
        break missingId;
      }

      id = R.id.tvSelectedAmount;
      TextViewSemiBold tvSelectedAmount = rootView.findViewById(id);
      if (tvSelectedAmount == null) {
        break missingId;
      }

      id = R.id.tvWalletBalance;
      TextViewSemiBold tvWalletBalance = rootView.findViewById(id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      // This is reached only after all ten lookups succeed, and the root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new FragmentDialogSendCoinStickersBinding((ConstraintLayout) rootView, btnLoader,
          btnPay, layBottom, laySelectedCoin, layTop, loader, rvCoinStickers, tabDialog,
          tvSelectedAmount, tvWalletBalance);
    }
    // For example, a layout without tabDialog passes the first seven lookups, breaks at the
    // eighth, and produces a message ending in id/tabDialog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
