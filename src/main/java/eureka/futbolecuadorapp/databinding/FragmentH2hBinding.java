/*
 * Binds the fragment_h2h layout to 31 typed child views and its ConstraintLayout root. The child
 * views include layouts, images, two PieCharts from the MPAndroidChart library, a ScrollView, a
 * RecyclerView and text views. inflate builds the view tree and passes the root to bind. bind
 * looks up every id under that root in one fixed order, and nothing is stored until all lookups
 * succeed. The first missing id ends the search and is reported in a NullPointerException naming
 * that resource. The constructor therefore only ever receives non-null views.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.github.mikephil.charting.charts.PieChart;

import eureka.futbolecuadorapp.R;

public final class FragmentH2hBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout; getRoot returns it to the caller, for
   * example as a fragment's content view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names such as baseline, gravit, linearLayout2 and textView4 match layout ids one for
   * one. bind reads R.id fields of the same names, so renaming an id in the layout leaves that
   * R.id reference unresolved until the code is updated.
   */
  @NonNull
  public final LinearLayout baseline;

  @NonNull
  public final LinearLayout gravit;

  @NonNull
  public final ImageView imageAwayTeam;

  @NonNull
  public final ImageView imageGoalsAwayTeam;

  @NonNull
  public final ImageView imageGoalsHomeTeam;

  @NonNull
  public final ImageView imageHomeTeam;

  @NonNull
  public final ImageView imageLineups;

  @NonNull
  public final ConstraintLayout layoutGoals;

  @NonNull
  public final ConstraintLayout layoutGoalsAwayTeam;

  @NonNull
  public final ConstraintLayout layoutGoalsHomeTeam;

  @NonNull
  public final ConstraintLayout layoutGoalsTotal;

  @NonNull
  public final ConstraintLayout layoutNoH2H;

  @NonNull
  public final ConstraintLayout layoutPieChart;

  @NonNull
  public final ConstraintLayout layoutSeparator;

  @NonNull
  public final ConstraintLayout layoutSeparatorBottom;

  @NonNull
  public final ConstraintLayout layoutTeams;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * PieChart comes from MPAndroidChart, so its entries and styling are set through that library's
   * API, not through plain Android widget methods.
   */
  @NonNull
  public final PieChart pieChartAwayTeam;

  @NonNull
  public final PieChart pieChartHomeTeam;

  /**
   * The field is camelCase, but bind finds it through R.id.progress_bar, the id as written in the
   * layout.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewFixtures;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textGoalsAwayTeam;

  @NonNull
  public final TextView textGoalsHomeTeam;

  @NonNull
  public final TextView textGoalsScoredTitle;

  @NonNull
  public final TextView textLastMatchesCount;

  @NonNull
  public final TextView textStatisticsSubtitle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textViewGoalsTotal;

  /**
   * Private and positional with 32 arguments, many of the same type. Swapping two ImageView or
   * TextView arguments here or in the call from bind would still compile but wire the wrong views
   * to the fields.
   */
  private FragmentH2hBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout baseline,
      @NonNull LinearLayout gravit, @NonNull ImageView imageAwayTeam,
      @NonNull ImageView imageGoalsAwayTeam, @NonNull ImageView imageGoalsHomeTeam,
      @NonNull ImageView imageHomeTeam, @NonNull ImageView imageLineups,
      @NonNull ConstraintLayout layoutGoals, @NonNull ConstraintLayout layoutGoalsAwayTeam,
      @NonNull ConstraintLayout layoutGoalsHomeTeam, @NonNull ConstraintLayout layoutGoalsTotal,
      @NonNull ConstraintLayout layoutNoH2H, @NonNull ConstraintLayout layoutPieChart,
      @NonNull ConstraintLayout layoutSeparator, @NonNull ConstraintLayout layoutSeparatorBottom,
      @NonNull ConstraintLayout layoutTeams, @NonNull LinearLayout linearLayout2,
      @NonNull PieChart pieChartAwayTeam, @NonNull PieChart pieChartHomeTeam,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewFixtures,
      @NonNull ScrollView scrollView, @NonNull TextView textGoalsAwayTeam,
      @NonNull TextView textGoalsHomeTeam, @NonNull TextView textGoalsScoredTitle,
      @NonNull TextView textLastMatchesCount, @NonNull TextView textStatisticsSubtitle,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView4,
      @NonNull TextView textViewGoalsTotal) {
    this.rootView = rootView;
    this.baseline = baseline;
    this.gravit = gravit;
    this.imageAwayTeam = imageAwayTeam;
    this.imageGoalsAwayTeam = imageGoalsAwayTeam;
    this.imageGoalsHomeTeam = imageGoalsHomeTeam;
    this.imageHomeTeam = imageHomeTeam;
    this.imageLineups = imageLineups;
    this.layoutGoals = layoutGoals;
    this.layoutGoalsAwayTeam = layoutGoalsAwayTeam;
    this.layoutGoalsHomeTeam = layoutGoalsHomeTeam;
    this.layoutGoalsTotal = layoutGoalsTotal;
    this.layoutNoH2H = layoutNoH2H;
    this.layoutPieChart = layoutPieChart;
    this.layoutSeparator = layoutSeparator;
    this.layoutSeparatorBottom = layoutSeparatorBottom;
    this.layoutTeams = layoutTeams;
    this.linearLayout2 = linearLayout2;
    this.pieChartAwayTeam = pieChartAwayTeam;
    this.pieChartHomeTeam = pieChartHomeTeam;
    this.progressBar = progressBar;
    this.recyclerViewFixtures = recyclerViewFixtures;
    this.scrollView = scrollView;
    this.textGoalsAwayTeam = textGoalsAwayTeam;
    this.textGoalsHomeTeam = textGoalsHomeTeam;
    this.textGoalsScoredTitle = textGoalsScoredTitle;
    this.textLastMatchesCount = textLastMatchesCount;
    this.textStatisticsSubtitle = textStatisticsSubtitle;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textViewGoalsTotal = textViewGoalsTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentH2hBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentH2hBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false because it would otherwise return the parent instead of the inflated
    // view; the parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_h2h, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. A null parent then throws NullPointerException
      // here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentH2hBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The order of these checks decides which id the exception names when several views are
      // missing. The first one in this sequence wins, and later ids are not examined.
      id = R.id.baseline;
      // findChildViewById searches the descendants of rootView and yields null when none has this
      // id, which takes the break.
      LinearLayout baseline = ViewBindings.findChildViewById(rootView, id);
      if (baseline == null) {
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

      id = R.id.imageGoalsAwayTeam;
      ImageView imageGoalsAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (imageGoalsAwayTeam == null) {
        break missingId;
      }

      id = R.id.imageGoalsHomeTeam;
      ImageView imageGoalsHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (imageGoalsHomeTeam == null) {
        break missingId;
      }

      id = R.id.imageHomeTeam;
      ImageView imageHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (imageHomeTeam == null) {
        break missingId;
      }

      id = R.id.imageLineups;
      ImageView imageLineups = ViewBindings.findChildViewById(rootView, id);
      if (imageLineups == null) {
        break missingId;
      }

      id = R.id.layoutGoals;
      // The declared type is enforced by an implicit cast, because findChildViewById is generic. A
      // view with this id that is not a ConstraintLayout throws ClassCastException rather than
      // reaching the null branch.
      ConstraintLayout layoutGoals = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoals == null) {
        break missingId;
      }

      id = R.id.layoutGoalsAwayTeam;
      ConstraintLayout layoutGoalsAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoalsAwayTeam == null) {
        break missingId;
      }

      id = R.id.layoutGoalsHomeTeam;
      ConstraintLayout layoutGoalsHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoalsHomeTeam == null) {
        break missingId;
      }

      id = R.id.layoutGoalsTotal;
      ConstraintLayout layoutGoalsTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoalsTotal == null) {
        break missingId;
      }

      id = R.id.layoutNoH2H;
      ConstraintLayout layoutNoH2H = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoH2H == null) {
        break missingId;
      }

      id = R.id.layoutPieChart;
      ConstraintLayout layoutPieChart = ViewBindings.findChildViewById(rootView, id);
      if (layoutPieChart == null) {
        break missingId;
      }

      id = R.id.layoutSeparator;
      ConstraintLayout layoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeparator == null) {
        break missingId;
      }

      id = R.id.layoutSeparatorBottom;
      ConstraintLayout layoutSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeparatorBottom == null) {
        break missingId;
      }

      id = R.id.layoutTeams;
      ConstraintLayout layoutTeams = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeams == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.pieChartAwayTeam;
      // Same pattern for the chart class: the view in the layout must be this PieChart type, or
      // the assignment throws ClassCastException.
      PieChart pieChartAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (pieChartAwayTeam == null) {
        break missingId;
      }

      id = R.id.pieChartHomeTeam;
      PieChart pieChartHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (pieChartHomeTeam == null) {
        break missingId;
      }

      // The resource name is progress_bar, so a missing bar is reported as
      // "eureka.futbolecuadorapp:id/progress_bar", not under the field name.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewFixtures;
      RecyclerView recyclerViewFixtures = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFixtures == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The ScrollView is found like any other child under the root. It is not the root, which
      // stays the ConstraintLayout cast in the return below.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textGoalsAwayTeam;
      TextView textGoalsAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (textGoalsAwayTeam == null) {
        break missingId;
      }

      id = R.id.textGoalsHomeTeam;
      TextView textGoalsHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (textGoalsHomeTeam == null) {
        break missingId;
      }

      id = R.id.textGoalsScoredTitle;
      TextView textGoalsScoredTitle = ViewBindings.findChildViewById(rootView, id);
      if (textGoalsScoredTitle == null) {
        break missingId;
      }

      id = R.id.textLastMatchesCount;
      TextView textLastMatchesCount = ViewBindings.findChildViewById(rootView, id);
      if (textLastMatchesCount == null) {
        break missingId;
      }

      id = R.id.textStatisticsSubtitle;
      TextView textStatisticsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textStatisticsSubtitle == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textViewGoalsTotal;
      TextView textViewGoalsTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewGoalsTotal == null) {
        break missingId;
      }

      // Reached only after all 31 lookups returned non-null. The argument order here must match
      // the constructor's parameter order exactly.
      return new FragmentH2hBinding((ConstraintLayout) rootView, baseline, gravit, imageAwayTeam,
          imageGoalsAwayTeam, imageGoalsHomeTeam, imageHomeTeam, imageLineups, layoutGoals,
          layoutGoalsAwayTeam, layoutGoalsHomeTeam, layoutGoalsTotal, layoutNoH2H, layoutPieChart,
          layoutSeparator, layoutSeparatorBottom, layoutTeams, linearLayout2, pieChartAwayTeam,
          pieChartHomeTeam, progressBar, recyclerViewFixtures, scrollView, textGoalsAwayTeam,
          textGoalsHomeTeam, textGoalsScoredTitle, textLastMatchesCount, textStatisticsSubtitle,
          textView, textView2, textView4, textViewGoalsTotal);
    }
    // getResourceName maps the int id back to "package:type/name". For example, a missing
    // layoutNoH2H gives "eureka.futbolecuadorapp:id/layoutNoH2H".
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException; code that catches it can read the
    // resource name from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
