/*
 * Binds the event-details screen layout to typed view references. inflate builds the view tree
 * from activity_event_details and hands its root to bind. bind looks up thirty-eight descendant
 * views by id and passes them, with the root, to the private constructor. The error block is
 * wrapped in its own LayErrorBinding instead of being kept as a raw view. If any lookup fails,
 * bind throws instead of returning a partial binding, so a caller gets either every field non-null
 * or no object at all.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * Instances come only from bind, because the constructor is private. The ViewBinding contract is
 * met by getRoot returning the FrameLayout the binding was built on.
 */
public final class ActivityEventDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to FrameLayout;
   * bind guarantees that type by casting the view it was given.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding rather than the raw view, so the error block's own child views are
   * reached through that object's fields.
   */
  @NonNull
  public final LayErrorBinding errorEventDetail;

  @NonNull
  public final CustomButton eventJoinBtn;

  @NonNull
  public final TextViewMedium eventMapTv;

  @NonNull
  public final TextViewMedium eventModeTv;

  @NonNull
  public final TextViewMedium eventNameTv;

  @NonNull
  public final CircleImageView eventOrganizerIv;

  @NonNull
  public final TextViewMedium eventOrganizerTv;

  @NonNull
  public final TextViewMedium eventParticipantsLeftTv;

  @NonNull
  public final ContentLoadingProgressBar eventParticipantsPb;

  @NonNull
  public final RecyclerView eventParticipantsRv;

  @NonNull
  public final TextViewMedium eventPlayerTypeTv;

  @NonNull
  public final TextViewMedium eventPriceTv;

  @NonNull
  public final TextViewMedium eventRoomIdTv;

  @NonNull
  public final TextViewMedium eventRoomPasswordTv;

  @NonNull
  public final TextViewMedium eventStatusTv;

  @NonNull
  public final TextViewMedium eventTotalParticipantsTv;

  @NonNull
  public final TextViewMedium eventVenueTv;

  /**
   * The two guidelines are looked up like every visible view, so removing either one from the
   * layout also makes bind throw.
   */
  @NonNull
  public final Guideline idVerticalEndGuideline;

  @NonNull
  public final Guideline idVerticalStartGuideline;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout layHeader;

  @NonNull
  public final FrameLayout layLoading;

  @NonNull
  public final LinearLayout layMap;

  @NonNull
  public final LinearLayout layMode;

  @NonNull
  public final LinearLayout layRoomContent;

  @NonNull
  public final TextViewMedium participantIdTv;

  @NonNull
  public final TextViewMedium participantIndexTv;

  @NonNull
  public final TextViewMedium participantNameTv;

  @NonNull
  public final LinearLayout participantsViewLl;

  @NonNull
  public final ImageView profileBackIv;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextViewMedium tvCheerPrice;

  @NonNull
  public final TextViewMedium tvHowPlay;

  @NonNull
  public final TextViewMedium tvNoRoom;

  @NonNull
  public final TextViewMedium tvTime;

  /**
   * Stores each reference as given, with no checks of its own; bind is the only caller and has
   * already rejected every null, which is what keeps the NonNull annotations true.
   */
  private ActivityEventDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull LayErrorBinding errorEventDetail, @NonNull CustomButton eventJoinBtn,
      @NonNull TextViewMedium eventMapTv, @NonNull TextViewMedium eventModeTv,
      @NonNull TextViewMedium eventNameTv, @NonNull CircleImageView eventOrganizerIv,
      @NonNull TextViewMedium eventOrganizerTv, @NonNull TextViewMedium eventParticipantsLeftTv,
      @NonNull ContentLoadingProgressBar eventParticipantsPb, @NonNull RecyclerView eventParticipantsRv,
      @NonNull TextViewMedium eventPlayerTypeTv, @NonNull TextViewMedium eventPriceTv,
      @NonNull TextViewMedium eventRoomIdTv, @NonNull TextViewMedium eventRoomPasswordTv,
      @NonNull TextViewMedium eventStatusTv, @NonNull TextViewMedium eventTotalParticipantsTv,
      @NonNull TextViewMedium eventVenueTv, @NonNull Guideline idVerticalEndGuideline,
      @NonNull Guideline idVerticalStartGuideline, @NonNull ImageView ivInfo,
      @NonNull ImageView ivNext, @NonNull ImageView ivPrevious, @NonNull ImageView ivShare,
      @NonNull RelativeLayout layHeader, @NonNull FrameLayout layLoading, @NonNull LinearLayout layMap,
      @NonNull LinearLayout layMode, @NonNull LinearLayout layRoomContent,
      @NonNull TextViewMedium participantIdTv, @NonNull TextViewMedium participantIndexTv,
      @NonNull TextViewMedium participantNameTv, @NonNull LinearLayout participantsViewLl,
      @NonNull ImageView profileBackIv, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull TextViewMedium tvCheerPrice, @NonNull TextViewMedium tvHowPlay,
      @NonNull TextViewMedium tvNoRoom, @NonNull TextViewMedium tvTime) {
    this.rootView = rootView;
    this.errorEventDetail = errorEventDetail;
    this.eventJoinBtn = eventJoinBtn;
    this.eventMapTv = eventMapTv;
    this.eventModeTv = eventModeTv;
    this.eventNameTv = eventNameTv;
    this.eventOrganizerIv = eventOrganizerIv;
    this.eventOrganizerTv = eventOrganizerTv;
    this.eventParticipantsLeftTv = eventParticipantsLeftTv;
    this.eventParticipantsPb = eventParticipantsPb;
    this.eventParticipantsRv = eventParticipantsRv;
    this.eventPlayerTypeTv = eventPlayerTypeTv;
    this.eventPriceTv = eventPriceTv;
    this.eventRoomIdTv = eventRoomIdTv;
    this.eventRoomPasswordTv = eventRoomPasswordTv;
    this.eventStatusTv = eventStatusTv;
    this.eventTotalParticipantsTv = eventTotalParticipantsTv;
    this.eventVenueTv = eventVenueTv;
    this.idVerticalEndGuideline = idVerticalEndGuideline;
    this.idVerticalStartGuideline = idVerticalStartGuideline;
    this.ivInfo = ivInfo;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.ivShare = ivShare;
    this.layHeader = layHeader;
    this.layLoading = layLoading;
    this.layMap = layMap;
    this.layMode = layMode;
    this.layRoomContent = layRoomContent;
    this.participantIdTv = participantIdTv;
    this.participantIndexTv = participantIndexTv;
    this.participantNameTv = participantNameTv;
    this.participantsViewLl = participantsViewLl;
    this.profileBackIv = profileBackIv;
    this.swipeToRefresh = swipeToRefresh;
    this.tvCheerPrice = tvCheerPrice;
    this.tvHowPlay = tvHowPlay;
    this.tvNoRoom = tvNoRoom;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // bind needs because it casts that view and searches beneath it.
    View root = inflater.inflate(R.layout.activity_event_details, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly. The
    // view is added before bind runs, so a failure in bind still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventDetailsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // A labeled block: a failed lookup breaks out to the throw below with id still set to the
    // missing view, while reaching the end returns the finished binding. Lookups run in a fixed
    // order, so if eventMode_tv and tvTime are both absent only eventMode_tv is named.
    missingId: {
      id = R.id.errorEventDetail;
      View errorEventDetail = rootView.findViewById(id);
      if (errorEventDetail == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, before any later lookup, so
      // anything it throws surfaces ahead of a missing view further down.
      LayErrorBinding binding_errorEventDetail = LayErrorBinding.bind(errorEventDetail);

      // The id is written eventJoin_btn while the field is eventJoinBtn; an error message reports
      // the id form, not the field name.
      id = R.id.eventJoin_btn;
      CustomButton eventJoinBtn = rootView.findViewById(id);
      if (eventJoinBtn == null) {
        break missingId;
      }

      id = R.id.eventMap_tv;
      TextViewMedium eventMapTv = rootView.findViewById(id);
      if (eventMapTv == null) {
        break missingId;
      }

      id = R.id.eventMode_tv;
      TextViewMedium eventModeTv = rootView.findViewById(id);
      if (eventModeTv == null) {
        break missingId;
      }

      id = R.id.eventName_tv;
      TextViewMedium eventNameTv = rootView.findViewById(id);
      if (eventNameTv == null) {
        break missingId;
      }

      id = R.id.eventOrganizer_iv;
      CircleImageView eventOrganizerIv = rootView.findViewById(id);
      if (eventOrganizerIv == null) {
        break missingId;
      }

      id = R.id.eventOrganizer_tv;
      TextViewMedium eventOrganizerTv = rootView.findViewById(id);
      if (eventOrganizerTv == null) {
        break missingId;
      }

      id = R.id.eventParticipantsLeft_tv;
      TextViewMedium eventParticipantsLeftTv = rootView.findViewById(id);
      if (eventParticipantsLeftTv == null) {
        break missingId;
      }

      id = R.id.eventParticipants_pb;
      ContentLoadingProgressBar eventParticipantsPb = rootView.findViewById(id);
      if (eventParticipantsPb == null) {
        break missingId;
      }

      id = R.id.eventParticipants_rv;
      RecyclerView eventParticipantsRv = rootView.findViewById(id);
      if (eventParticipantsRv == null) {
        break missingId;
      }

      id = R.id.eventPlayerType_tv;
      TextViewMedium eventPlayerTypeTv = rootView.findViewById(id);
      if (eventPlayerTypeTv == null) {
        break missingId;
      }

      id = R.id.eventPrice_tv;
      TextViewMedium eventPriceTv = rootView.findViewById(id);
      if (eventPriceTv == null) {
        break missingId;
      }

      id = R.id.eventRoomId_tv;
      TextViewMedium eventRoomIdTv = rootView.findViewById(id);
      if (eventRoomIdTv == null) {
        break missingId;
      }

      id = R.id.eventRoomPassword_tv;
      TextViewMedium eventRoomPasswordTv = rootView.findViewById(id);
      if (eventRoomPasswordTv == null) {
        break missingId;
      }

      id = R.id.eventStatus_tv;
      TextViewMedium eventStatusTv = rootView.findViewById(id);
      if (eventStatusTv == null) {
        break missingId;
      }

      id = R.id.eventTotalParticipants_tv;
      TextViewMedium eventTotalParticipantsTv = rootView.findViewById(id);
      if (eventTotalParticipantsTv == null) {
        break missingId;
      }

      id = R.id.eventVenue_tv;
      TextViewMedium eventVenueTv = rootView.findViewById(id);
      if (eventVenueTv == null) {
        break missingId;
      }

      id = R.id.id_vertical_end_guideline;
      Guideline idVerticalEndGuideline = rootView.findViewById(id);
      if (idVerticalEndGuideline == null) {
        break missingId;
      }

      id = R.id.id_vertical_start_guideline;
      Guideline idVerticalStartGuideline = rootView.findViewById(id);
      if (idVerticalStartGuideline == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      ImageView ivPrevious = rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.lay_header;
      RelativeLayout layHeader = rootView.findViewById(id);
      if (layHeader == null) {
        break missingId;
      }

      id = R.id.lay_loading;
      FrameLayout layLoading = rootView.findViewById(id);
      if (layLoading == null) {
        break missingId;
      }

      id = R.id.layMap;
      LinearLayout layMap = rootView.findViewById(id);
      if (layMap == null) {
        break missingId;
      }

      id = R.id.layMode;
      LinearLayout layMode = rootView.findViewById(id);
      if (layMode == null) {
        break missingId;
      }

      id = R.id.layRoomContent;
      LinearLayout layRoomContent = rootView.findViewById(id);
      if (layRoomContent == null) {
        break missingId;
      }

      id = R.id.participantId_tv;
      TextViewMedium participantIdTv = rootView.findViewById(id);
      if (participantIdTv == null) {
        break missingId;
      }

      id = R.id.participantIndex_tv;
      TextViewMedium participantIndexTv = rootView.findViewById(id);
      if (participantIndexTv == null) {
        break missingId;
      }

      id = R.id.participantName_tv;
      TextViewMedium participantNameTv = rootView.findViewById(id);
      if (participantNameTv == null) {
        break missingId;
      }

      id = R.id.participantsView_ll;
      LinearLayout participantsViewLl = rootView.findViewById(id);
      if (participantsViewLl == null) {
        break missingId;
      }

      id = R.id.profileBackIv;
      ImageView profileBackIv = rootView.findViewById(id);
      if (profileBackIv == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.tvCheerPrice;
      TextViewMedium tvCheerPrice = rootView.findViewById(id);
      if (tvCheerPrice == null) {
        break missingId;
      }

      id = R.id.tvHowPlay;
      TextViewMedium tvHowPlay = rootView.findViewById(id);
      if (tvHowPlay == null) {
        break missingId;
      }

      id = R.id.tvNoRoom;
      TextViewMedium tvNoRoom = rootView.findViewById(id);
      if (tvNoRoom == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextViewMedium tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; a layout with another root type fails here
      // with a ClassCastException even though every child was found.
      return new ActivityEventDetailsBinding((FrameLayout) rootView, binding_errorEventDetail,
          eventJoinBtn, eventMapTv, eventModeTv, eventNameTv, eventOrganizerIv, eventOrganizerTv,
          eventParticipantsLeftTv, eventParticipantsPb, eventParticipantsRv, eventPlayerTypeTv,
          eventPriceTv, eventRoomIdTv, eventRoomPasswordTv, eventStatusTv,
          eventTotalParticipantsTv, eventVenueTv, idVerticalEndGuideline, idVerticalStartGuideline,
          ivInfo, ivNext, ivPrevious, ivShare, layHeader, layLoading, layMap, layMode,
          layRoomContent, participantIdTv, participantIndexTv, participantNameTv,
          participantsViewLl, profileBackIv, swipeToRefresh, tvCheerPrice, tvHowPlay, tvNoRoom,
          tvTime);
    }
    // Runs only after a break. getResourceName returns a package:type/entry string, so a missing
    // eventMap_tv is reported with the entry part id/eventMap_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning, means a binding is never handed back with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
