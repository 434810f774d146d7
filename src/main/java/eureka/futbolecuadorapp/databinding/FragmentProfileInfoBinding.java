/*
 * Inflates the fragment_profile_info layout and wraps its root ConstraintLayout together with
 * typed references to the profile screen's child views, including an AdView, a TemplateView,
 * buttons, progress bars and two RecyclerViews. Both inflate overloads lead into bind, which looks
 * up every view under the root and only then calls the private constructor. A binding therefore
 * exists only when every listed view was found. If a view is missing, construction stops at the
 * first failed lookup and a NullPointerException names that id. All fields are final and set once,
 * so each reference stays tied to the one inflated tree.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;

import eureka.futbolecuadorapp.R;

public final class FragmentProfileInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final Button buttonSelectFavoriteTeam;

  @NonNull
  public final Button buttonViewAllActivity;

  @NonNull
  public final ImageView imageViewFavoriteTeam;

  @NonNull
  public final ConstraintLayout layoutBannerAd;

  @NonNull
  public final ConstraintLayout layoutFavoriteTeam;

  @NonNull
  public final ConstraintLayout layoutHeaderRecentActivity;

  @NonNull
  public final ConstraintLayout layoutRecentActivity;

  @NonNull
  public final ConstraintLayout layoutTemplateView;

  @NonNull
  public final ProgressBar progressBarFavoriteTeam;

  @NonNull
  public final ProgressBar progressBarRecyclerView;

  @NonNull
  public final RecyclerView recyclerViewFavoriteTeams;

  @NonNull
  public final RecyclerView recyclerViewUserActivity;

  /**
   * AdView and TemplateView are library view types, and bind's generic lookup casts to them on
   * assignment, so a layout entry with this id but a different class throws ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final TemplateView templateView;

  @NonNull
  public final TextView textFavoriteTeam;

  @NonNull
  public final TextView textFavoriteTeamName;

  @NonNull
  public final TextView textMyActivity;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentProfileInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull Button buttonSelectFavoriteTeam, @NonNull Button buttonViewAllActivity,
      @NonNull ImageView imageViewFavoriteTeam, @NonNull ConstraintLayout layoutBannerAd,
      @NonNull ConstraintLayout layoutFavoriteTeam,
      @NonNull ConstraintLayout layoutHeaderRecentActivity,
      @NonNull ConstraintLayout layoutRecentActivity,
      @NonNull ConstraintLayout layoutTemplateView, @NonNull ProgressBar progressBarFavoriteTeam,
      @NonNull ProgressBar progressBarRecyclerView,
      @NonNull RecyclerView recyclerViewFavoriteTeams,
      @NonNull RecyclerView recyclerViewUserActivity, @NonNull TemplateView templateView,
      @NonNull TextView textFavoriteTeam, @NonNull TextView textFavoriteTeamName,
      @NonNull TextView textMyActivity) {
    this.rootView = rootView;
    this.adView = adView;
    this.buttonSelectFavoriteTeam = buttonSelectFavoriteTeam;
    this.buttonViewAllActivity = buttonViewAllActivity;
    this.imageViewFavoriteTeam = imageViewFavoriteTeam;
    this.layoutBannerAd = layoutBannerAd;
    this.layoutFavoriteTeam = layoutFavoriteTeam;
    this.layoutHeaderRecentActivity = layoutHeaderRecentActivity;
    this.layoutRecentActivity = layoutRecentActivity;
    this.layoutTemplateView = layoutTemplateView;
    this.progressBarFavoriteTeam = progressBarFavoriteTeam;
    this.progressBarRecyclerView = progressBarRecyclerView;
    this.recyclerViewFavoriteTeams = recyclerViewFavoriteTeams;
    this.recyclerViewUserActivity = recyclerViewUserActivity;
    this.templateView = templateView;
    this.textFavoriteTeam = textFavoriteTeam;
    this.textFavoriteTeamName = textFavoriteTeamName;
    this.textMyActivity = textMyActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the inflated root rather than parent,
    // which is what bind needs; parent is still passed so the root gets layout params built from
    // it.
    View root = inflater.inflate(R.layout.fragment_profile_info, parent, false);
    // Attaching is done by hand after inflation; attachToParent true requires a non-null parent,
    // otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Any failed lookup breaks straight to the throw below and skips the constructor; for example,
    // if adView is found but buttonSelectFavoriteTeam is not, id still holds
    // R.id.buttonSelectFavoriteTeam, and the later views are never searched.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.buttonSelectFavoriteTeam;
      Button buttonSelectFavoriteTeam = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectFavoriteTeam == null) {
        break missingId;
      }

      id = R.id.buttonViewAllActivity;
      Button buttonViewAllActivity = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewAllActivity == null) {
        break missingId;
      }

      id = R.id.imageViewFavoriteTeam;
      ImageView imageViewFavoriteTeam = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavoriteTeam == null) {
        break missingId;
      }

      id = R.id.layoutBannerAd;
      ConstraintLayout layoutBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerAd == null) {
        break missingId;
      }

      id = R.id.layoutFavoriteTeam;
      ConstraintLayout layoutFavoriteTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavoriteTeam == null) {
        break missingId;
      }

      id = R.id.layoutHeaderRecentActivity;
      ConstraintLayout layoutHeaderRecentActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderRecentActivity == null) {
        break missingId;
      }

      id = R.id.layoutRecentActivity;
      ConstraintLayout layoutRecentActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecentActivity == null) {
        break missingId;
      }

      id = R.id.layoutTemplateView;
      ConstraintLayout layoutTemplateView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemplateView == null) {
        break missingId;
      }

      // The layout id uses underscores while the field is camel case, so renaming the field leaves
      // this lookup unchanged, but renaming the id in the layout means changing this reference
      // too.
      id = R.id.progress_bar_favorite_team;
      ProgressBar progressBarFavoriteTeam = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFavoriteTeam == null) {
        break missingId;
      }

      id = R.id.progress_bar_recyclerView;
      ProgressBar progressBarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewFavoriteTeams;
      RecyclerView recyclerViewFavoriteTeams = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFavoriteTeams == null) {
        break missingId;
      }

      id = R.id.recyclerViewUserActivity;
      RecyclerView recyclerViewUserActivity = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUserActivity == null) {
        break missingId;
      }

      id = R.id.templateView;
      TemplateView templateView = ViewBindings.findChildViewById(rootView, id);
      if (templateView == null) {
        break missingId;
      }

      id = R.id.textFavoriteTeam;
      TextView textFavoriteTeam = ViewBindings.findChildViewById(rootView, id);
      if (textFavoriteTeam == null) {
        break missingId;
      }

      id = R.id.textFavoriteTeamName;
      TextView textFavoriteTeamName = ViewBindings.findChildViewById(rootView, id);
      if (textFavoriteTeamName == null) {
        break missingId;
      }

      id = R.id.textMyActivity;
      TextView textMyActivity = ViewBindings.findChildViewById(rootView, id);
      if (textMyActivity == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout root to be a
      // ConstraintLayout, and any other root type throws ClassCastException here.
      return new FragmentProfileInfoBinding((ConstraintLayout) rootView, adView,
          buttonSelectFavoriteTeam, buttonViewAllActivity, imageViewFavoriteTeam, layoutBannerAd,
          layoutFavoriteTeam, layoutHeaderRecentActivity, layoutRecentActivity, layoutTemplateView,
          progressBarFavoriteTeam, progressBarRecyclerView, recyclerViewFavoriteTeams,
          recyclerViewUserActivity, templateView, textFavoriteTeam, textFavoriteTeamName,
          textMyActivity);
    }
    // Turns the numeric id of the first failed lookup into its full resource name in
    // package:type/entry form, so the message names the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure: bind either yields a fully populated binding or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
