/*
 * Binds the matchinfo_card_view layout, a CardView with eleven required descendants: two image
 * views, three ConstraintLayouts, four text views and two plain views. inflate creates the card
 * and passes it to bind. bind searches for the children in a fixed order and builds the binding
 * only if all are present; otherwise it throws, naming the first missing id. Every field is final
 * and points into the single tree held by rootView.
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

public final class MatchinfoCardViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageInfoAwayTeam;

  @NonNull
  public final ImageView imageInfoHomeTeam;

  @NonNull
  public final ConstraintLayout layoutAwayTeam;

  @NonNull
  public final ConstraintLayout layoutDescription;

  @NonNull
  public final ConstraintLayout layoutHomeTeam;

  @NonNull
  public final TextView textMinuteAwayTeam;

  @NonNull
  public final TextView textMinuteHomeTeam;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * This is typed as a plain View, so any widget class carrying this id satisfies bind; only its
   * presence is checked.
   */
  @NonNull
  public final View viewMinuteAwayTeam;

  @NonNull
  public final View viewMinuteHomeTeam;

  private MatchinfoCardViewBinding(@NonNull CardView rootView, @NonNull ImageView imageInfoAwayTeam,
      @NonNull ImageView imageInfoHomeTeam, @NonNull ConstraintLayout layoutAwayTeam,
      @NonNull ConstraintLayout layoutDescription, @NonNull ConstraintLayout layoutHomeTeam,
      @NonNull TextView textMinuteAwayTeam, @NonNull TextView textMinuteHomeTeam,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle,
      @NonNull View viewMinuteAwayTeam, @NonNull View viewMinuteHomeTeam) {
    this.rootView = rootView;
    this.imageInfoAwayTeam = imageInfoAwayTeam;
    this.imageInfoHomeTeam = imageInfoHomeTeam;
    this.layoutAwayTeam = layoutAwayTeam;
    this.layoutDescription = layoutDescription;
    this.layoutHomeTeam = layoutHomeTeam;
    this.textMinuteAwayTeam = textMinuteAwayTeam;
    this.textMinuteHomeTeam = textMinuteHomeTeam;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.viewMinuteAwayTeam = viewMinuteAwayTeam;
    this.viewMinuteHomeTeam = viewMinuteHomeTeam;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchinfoCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchinfoCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in the inflater call. The separate addView keeps the view passed to
    // bind as the card, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.matchinfo_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchinfoCardViewBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each search, the throw below reports exactly the first view not
    // found. Example: a card with both images but without layoutAwayTeam breaks at the third
    // check, and the message names R.id.layoutAwayTeam. None of the later views are searched.
    missingId: {
      id = R.id.imageInfoAwayTeam;
      ImageView imageInfoAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (imageInfoAwayTeam == null) {
        break missingId;
      }

      id = R.id.imageInfoHomeTeam;
      ImageView imageInfoHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (imageInfoHomeTeam == null) {
        break missingId;
      }

      id = R.id.layoutAwayTeam;
      ConstraintLayout layoutAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutAwayTeam == null) {
        break missingId;
      }

      id = R.id.layoutDescription;
      ConstraintLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layoutHomeTeam;
      ConstraintLayout layoutHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeTeam == null) {
        break missingId;
      }

      id = R.id.textMinuteAwayTeam;
      TextView textMinuteAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (textMinuteAwayTeam == null) {
        break missingId;
      }

      id = R.id.textMinuteHomeTeam;
      TextView textMinuteHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (textMinuteHomeTeam == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewMinuteAwayTeam;
      View viewMinuteAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (viewMinuteAwayTeam == null) {
        break missingId;
      }

      id = R.id.viewMinuteHomeTeam;
      View viewMinuteHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (viewMinuteHomeTeam == null) {
        break missingId;
      }

      // The root cast to CardView is the last step that can fail: a non-CardView root throws
      // ClassCastException after all eleven lookups have succeeded.
      return new MatchinfoCardViewBinding((CardView) rootView, imageInfoAwayTeam, imageInfoHomeTeam,
          layoutAwayTeam, layoutDescription, layoutHomeTeam, textMinuteAwayTeam, textMinuteHomeTeam,
          textSubtitle, textTitle, viewMinuteAwayTeam, viewMinuteHomeTeam);
    }
    // getResourceName yields the package-qualified entry name. The failure is raised as a
    // NullPointerException, so a missing view never becomes a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
