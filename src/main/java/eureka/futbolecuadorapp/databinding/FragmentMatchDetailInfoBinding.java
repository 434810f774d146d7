/*
 * Connects the inflated match detail layout R.layout.fragment_match_detail_info to typed, final
 * references for every child view it needs, so callers read fields instead of calling
 * findViewById. Both inflate overloads inflate the layout without letting the inflater attach it,
 * add it to the parent by hand only when asked, and then hand the root to bind. bind looks up each
 * id in a fixed order. On the first lookup that returns null it throws NullPointerException with
 * that id's resource name. Otherwise it passes every view, in constructor order, to the private
 * constructor, which stores them once in final fields.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import eureka.futbolecuadorapp.R;

/**
 * Instances can only come from bind, directly or through inflate, because the constructor is
 * private. Every public field is therefore non-null, since bind refuses to build a binding with
 * any view missing.
 */
public final class FragmentMatchDetailInfoBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the passed view to ConstraintLayout, so a root of any other type
   * fails with ClassCastException before a binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Banner ad view from the Google Mobile Ads library, bound from R.id.adView. Like every view
   * field here, it lives in the same view tree as rootView, so holding this binding keeps that
   * whole tree reachable.
   */
  @NonNull
  public final AdView adView;

  /**
   * Container bound from R.id.awayTeam. It is the first ConstraintLayout looked up after the ad
   * view, so it is the one reported when both it and a later container are absent.
   */
  @NonNull
  public final ConstraintLayout awayTeam;

  /**
   * ConstraintLayout bound from R.id.bottomSpaceLayout. Nothing in this class sizes or shows it;
   * the field only gives typed access.
   */
  @NonNull
  public final ConstraintLayout bottomSpaceLayout;

  /**
   * Button bound from R.id.buttonGoalSponsor. No click listener is set anywhere in this class, so
   * behaviour comes entirely from the code that uses the binding.
   */
  @NonNull
  public final Button buttonGoalSponsor;

  /**
   * The three prediction selection buttons (away, draw, home) are separate fields looked up in
   * alphabetical id order. A missing away button is reported before a missing draw or home button.
   */
  @NonNull
  public final Button buttonSelectPredictionAwayTeam;

  @NonNull
  public final Button buttonSelectPredictionDraw;

  @NonNull
  public final Button buttonSelectPredictionHomeTeam;

  /**
   * Button bound from R.id.buttonSharePrediction, typed as Button, unlike the ImageButton used for
   * the voted player share control below.
   */
  @NonNull
  public final Button buttonSharePrediction;

  /**
   * Typed as ImageButton, which extends ImageView rather than Button. Code that treats this field
   * like the other share control must use the ImageView API, not the Button text API.
   */
  @NonNull
  public final ImageButton buttonShareVotedPlayer;

  /**
   * Button bound from R.id.buttonViewAllPredictions. As with the other buttons, visibility and
   * enabled state are left to the caller.
   */
  @NonNull
  public final Button buttonViewAllPredictions;

  /**
   * Button bound from R.id.buttonViewMorePlayers. It is distinct from buttonViewMoreVotedPlayers
   * below, which has its own id and field.
   */
  @NonNull
  public final Button buttonViewMorePlayers;

  @NonNull
  public final Button buttonViewMoreVotedPlayers;

  /**
   * Container bound from R.id.homeTeam, the ConstraintLayout paired by name with awayTeam.
   */
  @NonNull
  public final ConstraintLayout homeTeam;

  /**
   * ImageView bound from R.id.imageAwayTeam. No image is loaded here; the views start with
   * whatever the layout XML sets.
   */
  @NonNull
  public final ImageView imageAwayTeam;

  @NonNull
  public final ImageView imageHomeTeam;

  @NonNull
  public final ImageView imagePrePredictionAwayTeam;

  @NonNull
  public final ImageView imagePrePredictionHomeTeam;

  @NonNull
  public final ImageView imageSharePrediction;

  @NonNull
  public final ImageView imageStadium;

  /**
   * The only image field whose name carries a "View" infix, matching its id
   * R.id.imageViewGoalSponsor exactly. A field name always mirrors its id, so renaming the id in
   * the layout renames the field.
   */
  @NonNull
  public final ImageView imageViewGoalSponsor;

  @NonNull
  public final ImageView imageVotedPlayer;

  @NonNull
  public final ImageView imageVotedPlayerTeam;

  @NonNull
  public final ImageView imageWeatherIcon;

  /**
   * ConstraintLayout bound from R.id.infoMatch. It is separate from layoutMatchInfo, which has its
   * own id.
   */
  @NonNull
  public final ConstraintLayout infoMatch;

  @NonNull
  public final ConstraintLayout layoutForecast;

  @NonNull
  public final ConstraintLayout layoutGoalSponsor;

  @NonNull
  public final ConstraintLayout layoutIconWeather;

  @NonNull
  public final ConstraintLayout layoutMatchInfo;

  @NonNull
  public final ConstraintLayout layoutPrePrediction;

  @NonNull
  public final ConstraintLayout layoutPrePredictionAwayTeam;

  @NonNull
  public final ConstraintLayout layoutPrePredictionDraw;

  @NonNull
  public final ConstraintLayout layoutPrePredictionHomeTeam;

  /**
   * ConstraintLayout bound from R.id.layoutPrediction. The pre-prediction containers above are
   * distinct fields with their own ids.
   */
  @NonNull
  public final ConstraintLayout layoutPrediction;

  @NonNull
  public final ConstraintLayout layoutSelectBestPlayer;

  @NonNull
  public final ConstraintLayout layoutSharePrediction;

  @NonNull
  public final ConstraintLayout layoutStadium;

  @NonNull
  public final ConstraintLayout layoutViewAllPredictions;

  @NonNull
  public final ConstraintLayout layoutVotedBestPlayer;

  /**
   * Bound from the snake_case id R.id.layout_weather. View binding turns snake_case ids into
   * camelCase field names, so layout_weather becomes layoutWeather.
   */
  @NonNull
  public final ConstraintLayout layoutWeather;

  /**
   * The only LinearLayout field, bound from R.id.linear_layout_countdown. Changing its tag in the
   * layout to another view type would require this field's type to change too.
   */
  @NonNull
  public final LinearLayout linearLayoutCountdown;

  /**
   * TemplateView from the Google native ads templates library, bound from R.id.native_ad_template.
   * No ad is loaded into it by this class.
   */
  @NonNull
  public final TemplateView nativeAdTemplate;

  /**
   * The three progress bars come from snake_case ids progress_bar, progress_bar_prediction and
   * progress_bar_prediction_stats. Their visibility is never touched here.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarPrediction;

  @NonNull
  public final ProgressBar progressBarPredictionStats;

  /**
   * RecyclerView bound from R.id.recyclerViewMatchInfo. No adapter or layout manager is set in
   * this class, so the user of the binding must supply both before items can show.
   */
  @NonNull
  public final RecyclerView recyclerViewMatchInfo;

  /**
   * RecyclerView bound from R.id.recyclerViewPlayers, with the same need for an adapter and layout
   * manager from the caller.
   */
  @NonNull
  public final RecyclerView recyclerViewPlayers;

  /**
   * ScrollView bound from R.id.scrollView. It is found as a descendant of the root, not as the
   * root itself, since the root is the ConstraintLayout.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textAwayTeam;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textForecast;

  @NonNull
  public final TextView textForecastTitle;

  @NonNull
  public final TextView textHomeTeam;

  @NonNull
  public final TextView textPlayerName;

  @NonNull
  public final TextView textPrePredictionAwayTeamName;

  @NonNull
  public final TextView textPrePredictionDraw;

  @NonNull
  public final TextView textPrePredictionDrawName;

  @NonNull
  public final TextView textPrePredictionHomeTeamName;

  /**
   * TextView bound from R.id.textScore. Its text is never set here, so it shows the layout's
   * default until a caller writes to it.
   */
  @NonNull
  public final TextView textScore;

  @NonNull
  public final TextView textStadium;

  @NonNull
  public final TextView textStage;

  @NonNull
  public final TextView textTime;

  /**
   * TextView bound from R.id.textTimeCurrentMatch, separate from textTime, which has its own id
   * and field.
   */
  @NonNull
  public final TextView textTimeCurrentMatch;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitleSharePrediction;

  @NonNull
  public final TextView textViewTitlePrePrediction;

  @NonNull
  public final TextView textVotePlayerTitle;

  @NonNull
  public final TextView textVotedPlayerTitle;

  @NonNull
  public final TextView textVotes;

  @NonNull
  public final TextView textWeatherIcon;

  /**
   * The countdown text views come in value and title pairs from ids tv_days, tv_days_title,
   * tv_hour, tv_hour_title, tv_minute, tv_minute_title, tv_second and tv_second_title. They are
   * looked up in that order, after all the camelCase text ids.
   */
  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDaysTitle;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvHourTitle;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMinuteTitle;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvSecondTitle;

  /**
   * YouTubePlayerView from the android-youtube-player library, bound from
   * R.id.youtube_player_view. It is the last id bind checks, so it is reported only when every
   * other view is present.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Parameters are positional and many share a type, such as the long run of TextViews. Swapping
   * two arguments of the same type in the call from bind still compiles but silently binds the
   * wrong views, so this order and the call's order must change together.
   */
  private FragmentMatchDetailInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull ConstraintLayout awayTeam, @NonNull ConstraintLayout bottomSpaceLayout,
      @NonNull Button buttonGoalSponsor, @NonNull Button buttonSelectPredictionAwayTeam,
      @NonNull Button buttonSelectPredictionDraw, @NonNull Button buttonSelectPredictionHomeTeam,
      @NonNull Button buttonSharePrediction, @NonNull ImageButton buttonShareVotedPlayer,
      @NonNull Button buttonViewAllPredictions, @NonNull Button buttonViewMorePlayers,
      @NonNull Button buttonViewMoreVotedPlayers, @NonNull ConstraintLayout homeTeam,
      @NonNull ImageView imageAwayTeam, @NonNull ImageView imageHomeTeam,
      @NonNull ImageView imagePrePredictionAwayTeam, @NonNull ImageView imagePrePredictionHomeTeam,
      @NonNull ImageView imageSharePrediction, @NonNull ImageView imageStadium,
      @NonNull ImageView imageViewGoalSponsor, @NonNull ImageView imageVotedPlayer,
      @NonNull ImageView imageVotedPlayerTeam, @NonNull ImageView imageWeatherIcon,
      @NonNull ConstraintLayout infoMatch, @NonNull ConstraintLayout layoutForecast,
      @NonNull ConstraintLayout layoutGoalSponsor, @NonNull ConstraintLayout layoutIconWeather,
      @NonNull ConstraintLayout layoutMatchInfo, @NonNull ConstraintLayout layoutPrePrediction,
      @NonNull ConstraintLayout layoutPrePredictionAwayTeam,
      @NonNull ConstraintLayout layoutPrePredictionDraw,
      @NonNull ConstraintLayout layoutPrePredictionHomeTeam,
      @NonNull ConstraintLayout layoutPrediction, @NonNull ConstraintLayout layoutSelectBestPlayer,
      @NonNull ConstraintLayout layoutSharePrediction, @NonNull ConstraintLayout layoutStadium,
      @NonNull ConstraintLayout layoutViewAllPredictions,
      @NonNull ConstraintLayout layoutVotedBestPlayer, @NonNull ConstraintLayout layoutWeather,
      @NonNull LinearLayout linearLayoutCountdown, @NonNull TemplateView nativeAdTemplate,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarPrediction,
      @NonNull ProgressBar progressBarPredictionStats,
      @NonNull RecyclerView recyclerViewMatchInfo, @NonNull RecyclerView recyclerViewPlayers,
      @NonNull ScrollView scrollView, @NonNull TextView textAwayTeam, @NonNull TextView textDate,
      @NonNull TextView textForecast, @NonNull TextView textForecastTitle,
      @NonNull TextView textHomeTeam, @NonNull TextView textPlayerName,
      @NonNull TextView textPrePredictionAwayTeamName,
      @NonNull TextView textPrePredictionDraw, @NonNull TextView textPrePredictionDrawName,
      @NonNull TextView textPrePredictionHomeTeamName, @NonNull TextView textScore,
      @NonNull TextView textStadium, @NonNull TextView textStage, @NonNull TextView textTime,
      @NonNull TextView textTimeCurrentMatch, @NonNull TextView textTitle,
      @NonNull TextView textTitleSharePrediction, @NonNull TextView textViewTitlePrePrediction,
      @NonNull TextView textVotePlayerTitle, @NonNull TextView textVotedPlayerTitle,
      @NonNull TextView textVotes, @NonNull TextView textWeatherIcon, @NonNull TextView tvDays,
      @NonNull TextView tvDaysTitle, @NonNull TextView tvHour, @NonNull TextView tvHourTitle,
      @NonNull TextView tvMinute, @NonNull TextView tvMinuteTitle, @NonNull TextView tvSecond,
      @NonNull TextView tvSecondTitle, @NonNull YouTubePlayerView youtubePlayerView) {
    // Each field is final and assigned exactly once here, so a binding never changes which views
    // it points to after construction.
    this.rootView = rootView;
    this.adView = adView;
    this.awayTeam = awayTeam;
    this.bottomSpaceLayout = bottomSpaceLayout;
    this.buttonGoalSponsor = buttonGoalSponsor;
    this.buttonSelectPredictionAwayTeam = buttonSelectPredictionAwayTeam;
    this.buttonSelectPredictionDraw = buttonSelectPredictionDraw;
    this.buttonSelectPredictionHomeTeam = buttonSelectPredictionHomeTeam;
    this.buttonSharePrediction = buttonSharePrediction;
    this.buttonShareVotedPlayer = buttonShareVotedPlayer;
    this.buttonViewAllPredictions = buttonViewAllPredictions;
    this.buttonViewMorePlayers = buttonViewMorePlayers;
    this.buttonViewMoreVotedPlayers = buttonViewMoreVotedPlayers;
    this.homeTeam = homeTeam;
    this.imageAwayTeam = imageAwayTeam;
    this.imageHomeTeam = imageHomeTeam;
    this.imagePrePredictionAwayTeam = imagePrePredictionAwayTeam;
    this.imagePrePredictionHomeTeam = imagePrePredictionHomeTeam;
    this.imageSharePrediction = imageSharePrediction;
    this.imageStadium = imageStadium;
    this.imageViewGoalSponsor = imageViewGoalSponsor;
    this.imageVotedPlayer = imageVotedPlayer;
    this.imageVotedPlayerTeam = imageVotedPlayerTeam;
    this.imageWeatherIcon = imageWeatherIcon;
    this.infoMatch = infoMatch;
    this.layoutForecast = layoutForecast;
    this.layoutGoalSponsor = layoutGoalSponsor;
    this.layoutIconWeather = layoutIconWeather;
    this.layoutMatchInfo = layoutMatchInfo;
    this.layoutPrePrediction = layoutPrePrediction;
    this.layoutPrePredictionAwayTeam = layoutPrePredictionAwayTeam;
    this.layoutPrePredictionDraw = layoutPrePredictionDraw;
    this.layoutPrePredictionHomeTeam = layoutPrePredictionHomeTeam;
    this.layoutPrediction = layoutPrediction;
    this.layoutSelectBestPlayer = layoutSelectBestPlayer;
    this.layoutSharePrediction = layoutSharePrediction;
    this.layoutStadium = layoutStadium;
    this.layoutViewAllPredictions = layoutViewAllPredictions;
    this.layoutVotedBestPlayer = layoutVotedBestPlayer;
    this.layoutWeather = layoutWeather;
    this.linearLayoutCountdown = linearLayoutCountdown;
    this.nativeAdTemplate = nativeAdTemplate;
    this.progressBar = progressBar;
    this.progressBarPrediction = progressBarPrediction;
    this.progressBarPredictionStats = progressBarPredictionStats;
    this.recyclerViewMatchInfo = recyclerViewMatchInfo;
    this.recyclerViewPlayers = recyclerViewPlayers;
    this.scrollView = scrollView;
    this.textAwayTeam = textAwayTeam;
    this.textDate = textDate;
    this.textForecast = textForecast;
    this.textForecastTitle = textForecastTitle;
    this.textHomeTeam = textHomeTeam;
    this.textPlayerName = textPlayerName;
    this.textPrePredictionAwayTeamName = textPrePredictionAwayTeamName;
    this.textPrePredictionDraw = textPrePredictionDraw;
    this.textPrePredictionDrawName = textPrePredictionDrawName;
    this.textPrePredictionHomeTeamName = textPrePredictionHomeTeamName;
    this.textScore = textScore;
    this.textStadium = textStadium;
    this.textStage = textStage;
    this.textTime = textTime;
    this.textTimeCurrentMatch = textTimeCurrentMatch;
    this.textTitle = textTitle;
    this.textTitleSharePrediction = textTitleSharePrediction;
    this.textViewTitlePrePrediction = textViewTitlePrePrediction;
    this.textVotePlayerTitle = textVotePlayerTitle;
    this.textVotedPlayerTitle = textVotedPlayerTitle;
    this.textVotes = textVotes;
    this.textWeatherIcon = textWeatherIcon;
    this.tvDays = tvDays;
    this.tvDaysTitle = tvDaysTitle;
    this.tvHour = tvHour;
    this.tvHourTitle = tvHourTitle;
    this.tvMinute = tvMinute;
    this.tvMinuteTitle = tvMinuteTitle;
    this.tvSecond = tvSecond;
    this.tvSecondTitle = tvSecondTitle;
    this.youtubePlayerView = youtubePlayerView;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrower than the View declared by ViewBinding.
   * This is the view a caller uses as the inflated content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so LayoutInflater has no parent to build layout params from.
   * Any layout_ attributes on the root of the XML are not turned into params in this overload.
   */
  @NonNull
  public static FragmentMatchDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly in
   * addView. When it is false, parent may be null and only guides layout params.
   */
  @NonNull
  public static FragmentMatchDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout root itself rather than the
    // parent. That lets bind receive the ConstraintLayout even when the caller asks for
    // attachment, which is then done explicitly below.
    View root = inflater.inflate(R.layout.fragment_match_detail_info, parent, false);
    // Attaching happens before binding. With attachToParent true and a missing view, the root is
    // already inside parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind that callers may use on an already inflated view. Both inflate paths and
    // direct binding share one set of checks.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere. rootView must
   * be a ConstraintLayout and must contain every required id among its descendants, or this method
   * throws.
   */
  @NonNull
  public static FragmentMatchDetailInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block: the success path returns from inside it, so the code after the block runs
    // only when a break has been taken.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed. The throw below reads this value, and without the assignment it would report an
      // earlier id.
      id = R.id.adView;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself. An id placed only on the root would not be found.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        // Lookups run in the fixed order of this block, so when several views are missing only the
        // first is reported. For example, with both textScore and tv_days absent, the message
        // names textScore, because its lookup comes first.
        break missingId;
      }

      id = R.id.awayTeam;
      ConstraintLayout awayTeam = ViewBindings.findChildViewById(rootView, id);
      if (awayTeam == null) {
        break missingId;
      }

      id = R.id.bottomSpaceLayout;
      ConstraintLayout bottomSpaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceLayout == null) {
        break missingId;
      }

      id = R.id.buttonGoalSponsor;
      Button buttonGoalSponsor = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoalSponsor == null) {
        break missingId;
      }

      id = R.id.buttonSelectPredictionAwayTeam;
      Button buttonSelectPredictionAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectPredictionAwayTeam == null) {
        break missingId;
      }

      id = R.id.buttonSelectPredictionDraw;
      Button buttonSelectPredictionDraw = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectPredictionDraw == null) {
        break missingId;
      }

      id = R.id.buttonSelectPredictionHomeTeam;
      Button buttonSelectPredictionHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectPredictionHomeTeam == null) {
        break missingId;
      }

      id = R.id.buttonSharePrediction;
      Button buttonSharePrediction = ViewBindings.findChildViewById(rootView, id);
      if (buttonSharePrediction == null) {
        break missingId;
      }

      id = R.id.buttonShareVotedPlayer;
      // The declared ImageButton type is where the result of the generic lookup is typed; a view
      // of another class under this id fails with ClassCastException here rather than returning
      // null.
      ImageButton buttonShareVotedPlayer = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareVotedPlayer == null) {
        break missingId;
      }

      id = R.id.buttonViewAllPredictions;
      Button buttonViewAllPredictions = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewAllPredictions == null) {
        break missingId;
      }

      id = R.id.buttonViewMorePlayers;
      Button buttonViewMorePlayers = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewMorePlayers == null) {
        break missingId;
      }

      id = R.id.buttonViewMoreVotedPlayers;
      Button buttonViewMoreVotedPlayers = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewMoreVotedPlayers == null) {
        break missingId;
      }

      id = R.id.homeTeam;
      ConstraintLayout homeTeam = ViewBindings.findChildViewById(rootView, id);
      if (homeTeam == null) {
        break missingId;
      }

      id = R.id.imageAwayTeam;
      ImageView imageAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (imageAwayTeam == null) {
        break missingId;
      }

      id = R.id.imageHomeTeam;
      ImageView imageHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (imageHomeTeam == null) {
        break missingId;
      }

      id = R.id.imagePrePredictionAwayTeam;
      ImageView imagePrePredictionAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (imagePrePredictionAwayTeam == null) {
        break missingId;
      }

      id = R.id.imagePrePredictionHomeTeam;
      ImageView imagePrePredictionHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (imagePrePredictionHomeTeam == null) {
        break missingId;
      }

      id = R.id.imageSharePrediction;
      ImageView imageSharePrediction = ViewBindings.findChildViewById(rootView, id);
      if (imageSharePrediction == null) {
        break missingId;
      }

      id = R.id.imageStadium;
      ImageView imageStadium = ViewBindings.findChildViewById(rootView, id);
      if (imageStadium == null) {
        break missingId;
      }

      id = R.id.imageViewGoalSponsor;
      ImageView imageViewGoalSponsor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGoalSponsor == null) {
        break missingId;
      }

      id = R.id.imageVotedPlayer;
      ImageView imageVotedPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imageVotedPlayer == null) {
        break missingId;
      }

      id = R.id.imageVotedPlayerTeam;
      ImageView imageVotedPlayerTeam = ViewBindings.findChildViewById(rootView, id);
      if (imageVotedPlayerTeam == null) {
        break missingId;
      }

      id = R.id.imageWeatherIcon;
      ImageView imageWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageWeatherIcon == null) {
        break missingId;
      }

      id = R.id.infoMatch;
      ConstraintLayout infoMatch = ViewBindings.findChildViewById(rootView, id);
      if (infoMatch == null) {
        break missingId;
      }

      id = R.id.layoutForecast;
      ConstraintLayout layoutForecast = ViewBindings.findChildViewById(rootView, id);
      if (layoutForecast == null) {
        break missingId;
      }

      id = R.id.layoutGoalSponsor;
      ConstraintLayout layoutGoalSponsor = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoalSponsor == null) {
        break missingId;
      }

      id = R.id.layoutIconWeather;
      ConstraintLayout layoutIconWeather = ViewBindings.findChildViewById(rootView, id);
      if (layoutIconWeather == null) {
        break missingId;
      }

      id = R.id.layoutMatchInfo;
      ConstraintLayout layoutMatchInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMatchInfo == null) {
        break missingId;
      }

      id = R.id.layoutPrePrediction;
      ConstraintLayout layoutPrePrediction = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrePrediction == null) {
        break missingId;
      }

      id = R.id.layoutPrePredictionAwayTeam;
      ConstraintLayout layoutPrePredictionAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrePredictionAwayTeam == null) {
        break missingId;
      }

      id = R.id.layoutPrePredictionDraw;
      ConstraintLayout layoutPrePredictionDraw = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrePredictionDraw == null) {
        break missingId;
      }

      id = R.id.layoutPrePredictionHomeTeam;
      ConstraintLayout layoutPrePredictionHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrePredictionHomeTeam == null) {
        break missingId;
      }

      id = R.id.layoutPrediction;
      ConstraintLayout layoutPrediction = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrediction == null) {
        break missingId;
      }

      id = R.id.layoutSelectBestPlayer;
      ConstraintLayout layoutSelectBestPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectBestPlayer == null) {
        break missingId;
      }

      id = R.id.layoutSharePrediction;
      ConstraintLayout layoutSharePrediction = ViewBindings.findChildViewById(rootView, id);
      if (layoutSharePrediction == null) {
        break missingId;
      }

      id = R.id.layoutStadium;
      ConstraintLayout layoutStadium = ViewBindings.findChildViewById(rootView, id);
      if (layoutStadium == null) {
        break missingId;
      }

      id = R.id.layoutViewAllPredictions;
      ConstraintLayout layoutViewAllPredictions = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewAllPredictions == null) {
        break missingId;
      }

      id = R.id.layoutVotedBestPlayer;
      ConstraintLayout layoutVotedBestPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutVotedBestPlayer == null) {
        break missingId;
      }

      // Ids in this file mix camelCase and snake_case; the R.id constant keeps the XML spelling
      // exactly, while the local and field names use camelCase.
      id = R.id.layout_weather;
      ConstraintLayout layoutWeather = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeather == null) {
        break missingId;
      }

      id = R.id.linear_layout_countdown;
      LinearLayout linearLayoutCountdown = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCountdown == null) {
        break missingId;
      }

      // Typed as TemplateView, so the layout must declare that class for this id, or the
      // assignment fails with ClassCastException instead of breaking out.
      id = R.id.native_ad_template;
      TemplateView nativeAdTemplate = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTemplate == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_prediction;
      ProgressBar progressBarPrediction = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPrediction == null) {
        break missingId;
      }

      id = R.id.progress_bar_prediction_stats;
      ProgressBar progressBarPredictionStats = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPredictionStats == null) {
        break missingId;
      }

      id = R.id.recyclerViewMatchInfo;
      RecyclerView recyclerViewMatchInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMatchInfo == null) {
        break missingId;
      }

      id = R.id.recyclerViewPlayers;
      RecyclerView recyclerViewPlayers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlayers == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textAwayTeam;
      TextView textAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (textAwayTeam == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textForecast;
      TextView textForecast = ViewBindings.findChildViewById(rootView, id);
      if (textForecast == null) {
        break missingId;
      }

      id = R.id.textForecastTitle;
      TextView textForecastTitle = ViewBindings.findChildViewById(rootView, id);
      if (textForecastTitle == null) {
        break missingId;
      }

      id = R.id.textHomeTeam;
      TextView textHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (textHomeTeam == null) {
        break missingId;
      }

      id = R.id.textPlayerName;
      TextView textPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (textPlayerName == null) {
        break missingId;
      }

      id = R.id.textPrePredictionAwayTeamName;
      TextView textPrePredictionAwayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (textPrePredictionAwayTeamName == null) {
        break missingId;
      }

      id = R.id.textPrePredictionDraw;
      TextView textPrePredictionDraw = ViewBindings.findChildViewById(rootView, id);
      if (textPrePredictionDraw == null) {
        break missingId;
      }

      id = R.id.textPrePredictionDrawName;
      TextView textPrePredictionDrawName = ViewBindings.findChildViewById(rootView, id);
      if (textPrePredictionDrawName == null) {
        break missingId;
      }

      id = R.id.textPrePredictionHomeTeamName;
      TextView textPrePredictionHomeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (textPrePredictionHomeTeamName == null) {
        break missingId;
      }

      id = R.id.textScore;
      TextView textScore = ViewBindings.findChildViewById(rootView, id);
      if (textScore == null) {
        break missingId;
      }

      id = R.id.textStadium;
      TextView textStadium = ViewBindings.findChildViewById(rootView, id);
      if (textStadium == null) {
        break missingId;
      }

      id = R.id.textStage;
      TextView textStage = ViewBindings.findChildViewById(rootView, id);
      if (textStage == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textTimeCurrentMatch;
      TextView textTimeCurrentMatch = ViewBindings.findChildViewById(rootView, id);
      if (textTimeCurrentMatch == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTitleSharePrediction;
      TextView textTitleSharePrediction = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSharePrediction == null) {
        break missingId;
      }

      id = R.id.textViewTitlePrePrediction;
      TextView textViewTitlePrePrediction = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitlePrePrediction == null) {
        break missingId;
      }

      id = R.id.textVotePlayerTitle;
      TextView textVotePlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textVotePlayerTitle == null) {
        break missingId;
      }

      id = R.id.textVotedPlayerTitle;
      TextView textVotedPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textVotedPlayerTitle == null) {
        break missingId;
      }

      id = R.id.textVotes;
      TextView textVotes = ViewBindings.findChildViewById(rootView, id);
      if (textVotes == null) {
        break missingId;
      }

      id = R.id.textWeatherIcon;
      TextView textWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (textWeatherIcon == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_days_title;
      TextView tvDaysTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysTitle == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_hour_title;
      TextView tvHourTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHourTitle == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_minute_title;
      TextView tvMinuteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMinuteTitle == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_second_title;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required view was found.
      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups succeed, so a root of the
      // wrong type with a missing child reports the missing id, not a cast error. Argument order
      // mirrors the constructor parameter list one for one.
      return new FragmentMatchDetailInfoBinding((ConstraintLayout) rootView, adView, awayTeam,
          bottomSpaceLayout, buttonGoalSponsor, buttonSelectPredictionAwayTeam,
          buttonSelectPredictionDraw, buttonSelectPredictionHomeTeam, buttonSharePrediction,
          buttonShareVotedPlayer, buttonViewAllPredictions, buttonViewMorePlayers,
          buttonViewMoreVotedPlayers, homeTeam, imageAwayTeam, imageHomeTeam,
          imagePrePredictionAwayTeam, imagePrePredictionHomeTeam, imageSharePrediction, imageStadium,
          imageViewGoalSponsor, imageVotedPlayer, imageVotedPlayerTeam, imageWeatherIcon, infoMatch,
          layoutForecast, layoutGoalSponsor, layoutIconWeather, layoutMatchInfo, layoutPrePrediction,
          layoutPrePredictionAwayTeam, layoutPrePredictionDraw, layoutPrePredictionHomeTeam,
          layoutPrediction, layoutSelectBestPlayer, layoutSharePrediction, layoutStadium,
          layoutViewAllPredictions, layoutVotedBestPlayer, layoutWeather, linearLayoutCountdown,
          nativeAdTemplate, progressBar, progressBarPrediction, progressBarPredictionStats,
          recyclerViewMatchInfo, recyclerViewPlayers, scrollView, textAwayTeam, textDate,
          textForecast, textForecastTitle, textHomeTeam, textPlayerName, textPrePredictionAwayTeamName,
          textPrePredictionDraw, textPrePredictionDrawName, textPrePredictionHomeTeamName, textScore,
          textStadium, textStage, textTime, textTimeCurrentMatch, textTitle, textTitleSharePrediction,
          textViewTitlePrePrediction, textVotePlayerTitle, textVotedPlayerTitle, textVotes,
          textWeatherIcon, tvDays, tvDaysTitle, tvHour, tvHourTitle, tvMinute, tvMinuteTitle,
          tvSecond, tvSecondTitle, youtubePlayerView);
    }
    // Turns the numeric id into its full resource name in package:type/entry form. A missing score
    // view, for example, gives eureka.futbolecuadorapp:id/textScore, which is more useful than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException rather than a checked exception, so callers do not
    // have to catch it, and one that wants to recover from a missing view must catch
    // NullPointerException explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
