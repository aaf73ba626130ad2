/*
 * Binds the activity_subscribed_games layout, whose root is a FrameLayout, to typed fields: an
 * ImageView, a loading FrameLayout, a RecyclerView, a TextViewMedium and an included error layout
 * wrapped in LayErrorBinding. bind finds each by ID in field order and returns a complete binding,
 * or throws with the first ID it cannot find. Both inflate overloads feed their tree into bind.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ActivitySubscribedGamesBinding implements ViewBinding {
  /**
   * Typed FrameLayout, unlike the ConstraintLayout roots of the other bindings here, so getRoot
   * returns a FrameLayout and bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayErrorBinding errorSubscribeGame;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout layLoading;

  @NonNull
  public final RecyclerView rvGames;

  @NonNull
  public final TextViewMedium tvNoResult;

  private ActivitySubscribedGamesBinding(@NonNull FrameLayout rootView,
      @NonNull LayErrorBinding errorSubscribeGame, @NonNull ImageView ivBack,
      @NonNull FrameLayout layLoading, @NonNull RecyclerView rvGames,
      @NonNull TextViewMedium tvNoResult) {
    this.rootView = rootView;
    this.errorSubscribeGame = errorSubscribeGame;
    this.ivBack = ivBack;
    this.layLoading = layLoading;
    this.rvGames = rvGames;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribedGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribedGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root for bind; a true attachToParent
    // with a null parent fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_subscribed_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribedGamesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorSubscribeGame;
      View errorSubscribeGame = rootView.findViewById(id);
      if (errorSubscribeGame == null) {
        break missingId;
      }
      // Wraps the included view; this nested step runs before ivBack is checked, so its failures
      // come first.
      LayErrorBinding binding_errorSubscribeGame = LayErrorBinding.bind(errorSubscribeGame);

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layLoading;
      FrameLayout layLoading = (FrameLayout) rootView.findViewById(id);
      if (layLoading == null) {
        break missingId;
      }

      id = R.id.rvGames;
      RecyclerView rvGames = (RecyclerView) rootView.findViewById(id);
      if (rvGames == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextViewMedium tvNoResult = (TextViewMedium) rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      return new ActivitySubscribedGamesBinding((FrameLayout) rootView, binding_errorSubscribeGame,
          ivBack, layLoading, rvGames, tvNoResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If rvGames and tvNoResult are both absent, the message ends with id/rvGames, the earlier of
    // the two lookups.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
