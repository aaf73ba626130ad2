/*
 * Gives typed access to the fragment_events_main layout, whose root is a LinearLayout. bind looks
 * up seven child ids in field order. Two of them, errorEvent and miniGames, are passed on to
 * LayErrorBinding.bind and TournamentSectionMinigamesextraBinding.bind, and the resulting nested
 * binding, not the raw view, is stored. The first id that finds nothing ends the block and is
 * reported through a NullPointerException; both inflate overloads end in bind.
 */
package tv.galterio.databinding;

import android.view.View;

import tv.galterio.R;

public final class FragmentEventsMainBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * A nested binding rather than a view; its root is the view found under R.id.errorEvent.
   */
  @androidx.annotation.NonNull
  public final LayErrorBinding errorEvent;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout layNoEvents;

  /**
   * Also a nested binding, built from the view with id miniGames; its inner views are reached
   * through its own fields.
   */
  @androidx.annotation.NonNull
  public final TournamentSectionMinigamesextraBinding miniGames;

  @androidx.annotation.NonNull
  public final androidx.core.widget.NestedScrollView nestedScroll;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAllEvents;

  @androidx.annotation.NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefresh;

  @androidx.annotation.NonNull
  public final tv.galterio.utils.customs.TextViewMedium tvTournament;

  private FragmentEventsMainBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull LayErrorBinding errorEvent,
      @androidx.annotation.NonNull android.widget.LinearLayout layNoEvents,
      @androidx.annotation.NonNull TournamentSectionMinigamesextraBinding miniGames,
      @androidx.annotation.NonNull androidx.core.widget.NestedScrollView nestedScroll,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvAllEvents,
      @androidx.annotation.NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefresh,
      @androidx.annotation.NonNull tv.galterio.utils.customs.TextViewMedium tvTournament) {
    this.rootView = rootView;
    this.errorEvent = errorEvent;
    this.layNoEvents = layNoEvents;
    this.miniGames = miniGames;
    this.nestedScroll = nestedScroll;
    this.rvAllEvents = rvAllEvents;
    this.swipeToRefresh = swipeToRefresh;
    this.tvTournament = tvTournament;
  }

  @androidx.annotation.NonNull
  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentEventsMainBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentEventsMainBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root; the optional attach just
    // below needs a non-null parent.
    android.view.View root = inflater.inflate(R.layout.fragment_events_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentEventsMainBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = R.id.errorEvent;
      // Looked up as a plain View, since only the nested binding needs a concrete type.
      android.view.View errorEvent = rootView.findViewById(id);
      if (errorEvent == null) {
        break missingId;
      }
      // Runs before the next lookup, so any exception thrown inside the nested bind leaves this
      // method directly and layNoEvents is never checked.
      LayErrorBinding binding_errorEvent = LayErrorBinding.bind(errorEvent);

      id = R.id.layNoEvents;
      android.widget.LinearLayout layNoEvents = rootView.findViewById(id);
      if (layNoEvents == null) {
        break missingId;
      }

      id = R.id.miniGames;
      View miniGames = rootView.findViewById(id);
      if (miniGames == null) {
        break missingId;
      }
      // Same pattern: the nested bind receives the found view, and any failure in it propagates
      // uncaught.
      TournamentSectionMinigamesextraBinding binding_miniGames = TournamentSectionMinigamesextraBinding.bind(miniGames);

      id = R.id.nestedScroll;
      androidx.core.widget.NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.rvAllEvents;
      androidx.recyclerview.widget.RecyclerView rvAllEvents = rootView.findViewById(id);
      if (rvAllEvents == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.tvTournament;
      tv.galterio.utils.customs.TextViewMedium tvTournament = rootView.findViewById(id);
      if (tvTournament == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching the type getRoot returns.
      return new FragmentEventsMainBinding((android.widget.LinearLayout) rootView,
          binding_errorEvent, layNoEvents, binding_miniGames, nestedScroll, rvAllEvents,
          swipeToRefresh, tvTournament);
    }
    // The local variable shares the label's name; Java keeps labels and variables in separate
    // namespaces, so this compiles, and the line is reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
