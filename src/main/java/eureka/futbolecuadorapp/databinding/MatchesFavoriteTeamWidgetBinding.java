/*
 * Binds the matches_favorite_team_widget layout: a FrameLayout root holding a button, an image, a
 * list view, a text view and two LinearLayouts. inflate produces the tree and calls bind. bind
 * resolves the six children in order and uses the root itself as the seventh reference. It then
 * either builds the binding or throws for the first id it cannot find.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eureka.futbolecuadorapp.R;

public final class MatchesFavoriteTeamWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonSelectWidget;

  @NonNull
  public final ImageView imageTeam;

  @NonNull
  public final LinearLayout layoutListMatch;

  @NonNull
  public final LinearLayout layoutNoFavoriteTeam;

  @NonNull
  public final ListView listMatches;

  @NonNull
  public final TextView textNoTeam;

  /**
   * This refers to the same FrameLayout as the private root, so getRoot() and this field return
   * one object.
   */
  @NonNull
  public final FrameLayout widgetLayout;

  private MatchesFavoriteTeamWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonSelectWidget, @NonNull ImageView imageTeam,
      @NonNull LinearLayout layoutListMatch, @NonNull LinearLayout layoutNoFavoriteTeam,
      @NonNull ListView listMatches, @NonNull TextView textNoTeam,
      @NonNull FrameLayout widgetLayout) {
    this.rootView = rootView;
    this.buttonSelectWidget = buttonSelectWidget;
    this.imageTeam = imageTeam;
    this.layoutListMatch = layoutListMatch;
    this.layoutNoFavoriteTeam = layoutNoFavoriteTeam;
    this.listMatches = listMatches;
    this.textNoTeam = textNoTeam;
    this.widgetLayout = widgetLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchesFavoriteTeamWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchesFavoriteTeamWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added afterwards. That way bind always
    // receives the widget root, and the parent only supplies layout params. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.matches_favorite_team_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchesFavoriteTeamWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so a break leaves it pointing at the view that failed.
    // For example, a tree that contains the button and image but no layoutListMatch stops at the
    // third check and reports R.id.layoutListMatch.
    missingId: {
      id = R.id.buttonSelectWidget;
      Button buttonSelectWidget = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectWidget == null) {
        break missingId;
      }

      id = R.id.imageTeam;
      ImageView imageTeam = ViewBindings.findChildViewById(rootView, id);
      if (imageTeam == null) {
        break missingId;
      }

      id = R.id.layoutListMatch;
      LinearLayout layoutListMatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutListMatch == null) {
        break missingId;
      }

      id = R.id.layoutNoFavoriteTeam;
      LinearLayout layoutNoFavoriteTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoFavoriteTeam == null) {
        break missingId;
      }

      id = R.id.listMatches;
      ListView listMatches = ViewBindings.findChildViewById(rootView, id);
      if (listMatches == null) {
        break missingId;
      }

      id = R.id.textNoTeam;
      TextView textNoTeam = ViewBindings.findChildViewById(rootView, id);
      if (textNoTeam == null) {
        break missingId;
      }

      // This is taken from the root by a cast rather than a child lookup, so it needs no null
      // check. It throws ClassCastException if the root is not a FrameLayout.
      FrameLayout widgetLayout = (FrameLayout) rootView;

      return new MatchesFavoriteTeamWidgetBinding((FrameLayout) rootView, buttonSelectWidget,
          imageTeam, layoutListMatch, layoutNoFavoriteTeam, listMatches, textNoTeam, widgetLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
