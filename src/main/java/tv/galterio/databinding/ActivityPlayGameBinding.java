/*
 * Binds the play-game layout: a FrameLayout root holding a WebView, three LinearLayout rows and
 * three TextViewMedium labels. Each inflate overload ends in bind. bind looks up the seven ids in
 * a fixed order and either returns an object with every field filled or throws a
 * NullPointerException naming the first id it could not find. Holding the references here spares
 * callers repeated findViewById searches over the tree.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ActivityPlayGameBinding implements ViewBinding {
  /**
   * The outermost view, returned by getRoot. bind's cast requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layCoinReceived;

  @NonNull
  public final LinearLayout layNextCoin;

  @NonNull
  public final LinearLayout llPlayMore;

  @NonNull
  public final TextViewMedium tvCoinReceived;

  @NonNull
  public final TextViewMedium tvNextCoinReceived;

  @NonNull
  public final TextViewMedium tvPlayMore;

  /**
   * Looked up last, so a layout missing both the WebView and an earlier view reports the earlier
   * one.
   */
  @NonNull
  public final WebView webView;

  private ActivityPlayGameBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layCoinReceived, @NonNull LinearLayout layNextCoin,
      @NonNull LinearLayout llPlayMore, @NonNull TextViewMedium tvCoinReceived,
      @NonNull TextViewMedium tvNextCoinReceived, @NonNull TextViewMedium tvPlayMore,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.layCoinReceived = layCoinReceived;
    this.layNextCoin = layNextCoin;
    this.llPlayMore = llPlayMore;
    this.tvCoinReceived = tvCoinReceived;
    this.tvNextCoinReceived = tvNextCoinReceived;
    this.tvPlayMore = tvPlayMore;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes the inflater use the parent only for layout params and return the layout's
    // own root, which bind then needs to cast.
    View root = inflater.inflate(R.layout.activity_play_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayGameBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // For example, if layCoinReceived and layNextCoin exist but llPlayMore does not, the third
    // check breaks out with id equal to R.id.llPlayMore, and later ids are never searched.
    missingId: {
      id = R.id.layCoinReceived;
      LinearLayout layCoinReceived = rootView.findViewById(id);
      if (layCoinReceived == null) {
        break missingId;
      }

      id = R.id.layNextCoin;
      LinearLayout layNextCoin = rootView.findViewById(id);
      if (layNextCoin == null) {
        break missingId;
      }

      id = R.id.llPlayMore;
      LinearLayout llPlayMore = rootView.findViewById(id);
      if (llPlayMore == null) {
        break missingId;
      }

      id = R.id.tvCoinReceived;
      TextViewMedium tvCoinReceived = rootView.findViewById(id);
      if (tvCoinReceived == null) {
        break missingId;
      }

      id = R.id.tvNextCoinReceived;
      TextViewMedium tvNextCoinReceived = rootView.findViewById(id);
      if (tvNextCoinReceived == null) {
        break missingId;
      }

      id = R.id.tvPlayMore;
      TextViewMedium tvPlayMore = rootView.findViewById(id);
      if (tvPlayMore == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout, even when
      // every view was found.
      return new ActivityPlayGameBinding((FrameLayout) rootView, layCoinReceived, layNextCoin,
          llPlayMore, tvCoinReceived, tvNextCoinReceived, tvPlayMore, webView);
    }
    // Turns the failing id into its package:type/entry name so the message points at the exact
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
