/*
 * Gives typed access to a header RelativeLayout, an ImageView and a WebView in a layout with a
 * ConstraintLayout root. bind looks the three up by ID and either returns a binding or throws,
 * naming the first missing ID. The inflate overloads only build the tree and pass it to bind.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;

public final class ActivityTwitchWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layHeader;

  @NonNull
  public final ImageView profileBackIv;

  @NonNull
  public final WebView webView;

  private ActivityTwitchWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layHeader, @NonNull ImageView profileBackIv,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.layHeader = layHeader;
    this.profileBackIv = profileBackIv;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwitchWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwitchWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root for bind; attaching with a null parent
    // would throw in addView.
    View root = inflater.inflate(R.layout.activity_twitch_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwitchWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID keeps the layout's underscore form, lay_header, while the field is layHeader; the
      // lookup uses the resource ID, not the field name.
      id = R.id.lay_header;
      RelativeLayout layHeader = (RelativeLayout) rootView.findViewById(id);
      if (layHeader == null) {
        break missingId;
      }

      // profile_back_iv likewise maps to the field profileBackIv.
      id = R.id.profile_back_iv;
      ImageView profileBackIv = (ImageView) rootView.findViewById(id);
      if (profileBackIv == null) {
        break missingId;
      }

      id = R.id.webView;
      // WebView is the platform class, so any subclass instance under this ID passes the cast.
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all three views were found.
      return new ActivityTwitchWebViewBinding((ConstraintLayout) rootView, layHeader,
          profileBackIv, webView);
    }
    // Names the first missing view, for example tv.galterio:id/profile_back_iv, in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
