/*
 * Binds the native_ad_unified layout: a CardView root wrapping one required TemplateView from the
 * Google Mobile Ads native templates, found by R.id.ad_view. inflate creates the card and hands it
 * to bind. bind throws a NullPointerException naming the id if the ad view is absent, and a
 * ClassCastException if the root is not a CardView.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;

import eureka.futbolecuadorapp.R;

public final class NativeAdUnifiedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TemplateView adView;

  private NativeAdUnifiedBinding(@NonNull CardView rootView, @NonNull TemplateView adView) {
    this.rootView = rootView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView afterwards, so the view passed to bind stays the card. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.native_ad_unified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdUnifiedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_view;
      TemplateView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      return new NativeAdUnifiedBinding((CardView) rootView, adView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
