/*
 * Binds the match-summary card, a CardView root, to twelve child views: two team ImageViews, four
 * ConstraintLayout groups and six TextViews. inflate creates the view tree and passes it to bind,
 * which fetches each child by id in the order the fields are declared and stops at the first
 * absent one with a NullPointerException. Only when all twelve are found is the private
 * constructor called, so a returned binding holds no null fields.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eureka.futbolecuadorapp.R;

public final class CardviewMatchResumeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageAwayTeam;

  @NonNull
  public final ImageView imageHomeTeam;

  @NonNull
  public final ConstraintLayout layoutNames;

  @NonNull
  public final ConstraintLayout layoutScores;

  @NonNull
  public final ConstraintLayout layoutTeams;

  @NonNull
  public final ConstraintLayout layoutTime;

  @NonNull
  public final TextView textAwayTeam;

  @NonNull
  public final TextView textDateStage;

  @NonNull
  public final TextView textHomeTeam;

  @NonNull
  public final TextView textScoreAwayTeam;

  @NonNull
  public final TextView textScoreHomeTeam;

  @NonNull
  public final TextView textTime;

  /**
   * Parameters follow the lookup order in bind; several share a type, such as the six TextViews,
   * so a swapped argument would still compile and the order must match the field each value is
   * meant for.
   */
  private CardviewMatchResumeBinding(@NonNull CardView rootView,
      @NonNull ImageView imageAwayTeam, @NonNull ImageView imageHomeTeam,
      @NonNull ConstraintLayout layoutNames, @NonNull ConstraintLayout layoutScores,
      @NonNull ConstraintLayout layoutTeams, @NonNull ConstraintLayout layoutTime,
      @NonNull TextView textAwayTeam, @NonNull TextView textDateStage,
      @NonNull TextView textHomeTeam, @NonNull TextView textScoreAwayTeam,
      @NonNull TextView textScoreHomeTeam, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.imageAwayTeam = imageAwayTeam;
    this.imageHomeTeam = imageHomeTeam;
    this.layoutNames = layoutNames;
    this.layoutScores = layoutScores;
    this.layoutTeams = layoutTeams;
    this.layoutTime = layoutTime;
    this.textAwayTeam = textAwayTeam;
    this.textDateStage = textDateStage;
    this.textHomeTeam = textHomeTeam;
    this.textScoreAwayTeam = textScoreAwayTeam;
    this.textScoreHomeTeam = textScoreHomeTeam;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView passed to the constructor, typed as CardView rather than View so
    // callers can use card APIs without a cast.
    return rootView;
  }

  @NonNull
  public static CardviewMatchResumeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the card gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewMatchResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned View as the card itself; when attachToParent is true,
    // addView attaches it below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.cardview_match_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewMatchResumeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before its lookup so a break carries the failing id; for example, if
    // layoutScores and textTime are both missing, layoutScores fails first and is the one
    // reported.
    missingId: {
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

      id = R.id.layoutNames;
      ConstraintLayout layoutNames = ViewBindings.findChildViewById(rootView, id);
      if (layoutNames == null) {
        break missingId;
      }

      id = R.id.layoutScores;
      ConstraintLayout layoutScores = ViewBindings.findChildViewById(rootView, id);
      if (layoutScores == null) {
        break missingId;
      }

      id = R.id.layoutTeams;
      ConstraintLayout layoutTeams = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeams == null) {
        break missingId;
      }

      id = R.id.layoutTime;
      ConstraintLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.textAwayTeam;
      TextView textAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (textAwayTeam == null) {
        break missingId;
      }

      id = R.id.textDateStage;
      TextView textDateStage = ViewBindings.findChildViewById(rootView, id);
      if (textDateStage == null) {
        break missingId;
      }

      id = R.id.textHomeTeam;
      TextView textHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (textHomeTeam == null) {
        break missingId;
      }

      id = R.id.textScoreAwayTeam;
      TextView textScoreAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (textScoreAwayTeam == null) {
        break missingId;
      }

      id = R.id.textScoreHomeTeam;
      TextView textScoreHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (textScoreHomeTeam == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // The CardView cast happens last, after all twelve children resolved, so a wrong root type
      // gives ClassCastException instead of the missing-view message.
      return new CardviewMatchResumeBinding((CardView) rootView, imageAwayTeam, imageHomeTeam,
          layoutNames, layoutScores, layoutTeams, layoutTime, textAwayTeam, textDateStage,
          textHomeTeam, textScoreAwayTeam, textScoreHomeTeam, textTime);
    }
    // Turns the id into its package:type/entry name, e.g. eureka.futbolecuadorapp:id/textTime when
    // textTime was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
