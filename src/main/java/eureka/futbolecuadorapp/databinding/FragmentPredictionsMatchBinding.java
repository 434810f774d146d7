/*
 * Gives typed access to the views of a match predictions layout: a HorizontalBarChart, two team
 * ImageViews, three TextViews, a RecyclerView, a NestedScrollView, a ProgressBar and several
 * container layouts. inflate builds the tree with attachment off and delegates to bind. bind
 * searches for twelve children in declaration order and constructs the holder only when all are
 * found; otherwise it reports just the first absent id. The root itself is cast to
 * ConstraintLayout and kept privately for getRoot.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.HorizontalBarChart;

import eureka.futbolecuadorapp.R;

public final class FragmentPredictionsMatchBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; unlike the public fields it is not found by id
   * but taken directly from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalBarChart chartPredictions;

  @NonNull
  public final LinearLayout gravit;

  @NonNull
  public final ImageView imageAwayTeam;

  @NonNull
  public final ImageView imageHomeTeam;

  @NonNull
  public final ConstraintLayout layoutPieChart;

  @NonNull
  public final ConstraintLayout layoutTeams;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewPredictions;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textPredictions;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewScore;

  private FragmentPredictionsMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalBarChart chartPredictions, @NonNull LinearLayout gravit,
      @NonNull ImageView imageAwayTeam, @NonNull ImageView imageHomeTeam,
      @NonNull ConstraintLayout layoutPieChart, @NonNull ConstraintLayout layoutTeams,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewPredictions,
      @NonNull NestedScrollView scrollView, @NonNull TextView textPredictions,
      @NonNull TextView textViewDate, @NonNull TextView textViewScore) {
    this.rootView = rootView;
    this.chartPredictions = chartPredictions;
    this.gravit = gravit;
    this.imageAwayTeam = imageAwayTeam;
    this.imageHomeTeam = imageHomeTeam;
    this.layoutPieChart = layoutPieChart;
    this.layoutTeams = layoutTeams;
    this.progressBar = progressBar;
    this.recyclerViewPredictions = recyclerViewPredictions;
    this.scrollView = scrollView;
    this.textPredictions = textPredictions;
    this.textViewDate = textViewDate;
    this.textViewScore = textViewScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPredictionsMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not resolve the root's layout_ attributes against
    // any container, so the caller must supply layout parameters when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPredictionsMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the root gets matching layout parameters; attaching
    // happens separately below, so both cases go through the same bind call.
    View root = inflater.inflate(R.layout.fragment_predictions_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPredictionsMatchBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last assigned value survives the break
    // and can name the missing view.
    int id;
    missingId: {
      id = R.id.chartPredictions;
      // The lookup result is assigned without a type check, so a view with this id of another
      // class throws ClassCastException at this line rather than the missing-view error.
      HorizontalBarChart chartPredictions = ViewBindings.findChildViewById(rootView, id);
      if (chartPredictions == null) {
        break missingId;
      }

      id = R.id.gravit;
      LinearLayout gravit = ViewBindings.findChildViewById(rootView, id);
      if (gravit == null) {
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

      id = R.id.layoutPieChart;
      ConstraintLayout layoutPieChart = ViewBindings.findChildViewById(rootView, id);
      if (layoutPieChart == null) {
        break missingId;
      }

      id = R.id.layoutTeams;
      ConstraintLayout layoutTeams = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeams == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewPredictions;
      RecyclerView recyclerViewPredictions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPredictions == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textPredictions;
      TextView textPredictions = ViewBindings.findChildViewById(rootView, id);
      if (textPredictions == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewScore;
      TextView textViewScore = ViewBindings.findChildViewById(rootView, id);
      if (textViewScore == null) {
        break missingId;
      }

      // The root cast here throws ClassCastException if bind is handed a view that is not a
      // ConstraintLayout, and it does so only after all twelve lookups have succeeded.
      return new FragmentPredictionsMatchBinding((ConstraintLayout) rootView, chartPredictions,
          gravit, imageAwayTeam, imageHomeTeam, layoutPieChart, layoutTeams, progressBar,
          recyclerViewPredictions, scrollView, textPredictions, textViewDate, textViewScore);
    }
    // Example: if textViewDate is absent, the nine earlier checks pass, id still holds
    // R.id.textViewDate when the block is left, and the exception message carries that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
