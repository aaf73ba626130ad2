/*
 * Binds the web-link screen: a ConstraintLayout root with a RelativeLayout header, an ImageView
 * and a WebView. inflate builds activity_web_link and passes it to bind, which finds the three
 * children by id and fails before construction if any is absent, so the final fields are all
 * non-null.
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

/**
 * This class holds the {@link androidx.constraintlayout.widget.ConstraintLayout} layout binding.
 */
@SuppressWarnings("unused")
public final class ActivityWebLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layHeader;

  @NonNull
  public final ImageView profileBackIv;

  @NonNull
  public final WebView webView;

  private ActivityWebLinkBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityWebLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching; attachment, if requested, is done by addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebLinkBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order sets which id is reported when several are missing: lay_header first,
      // then profileBackIv, then webView.
      id = R.id.lay_header;
      RelativeLayout layHeader = rootView.findViewById(id);
      if (layHeader == null) {
        break missingId;
      }

      id = R.id.profileBackIv;
      ImageView profileBackIv = rootView.findViewById(id);
      if (profileBackIv == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException
      // here.
      return new ActivityWebLinkBinding((ConstraintLayout) rootView, layHeader, profileBackIv,
          webView);
    }
    // id still holds the failed lookup, so the message names, for example, the WebView's id when
    // only it is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
