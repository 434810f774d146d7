/*
 * Toggles an activity between full screen and normal display. enterFullScreen hides the system
 * bars through the decor view and collapses the given views. exitFullScreen restores the bars and
 * makes every given view visible, even one that was hidden before entering.
 */
package eureka.futbolecuadorapp.ui.NewsDetail.view;

import android.app.Activity;
import android.view.View;

public class FullScreenHelper {
    private Activity context;
    private View[] views;

    /**
     * @param context = Activity whose system UI is hidden or shown
     * @param views = views hidden while in full screen
     */

    public FullScreenHelper(Activity context, View... views){
        this.context = context;
        this.views = views;
    }

    public void enterFullScreen(){
        hideSystemUi(context.getWindow().getDecorView());

        for (View view : views){
            // GONE, not INVISIBLE, so the hidden views give up their layout space.
            view.setVisibility(View.GONE);
            view.invalidate();
        }

    }
    public void exitFullScreen(){
        showSystemUi(context.getWindow().getDecorView());
        for(View view : views){
            view.setVisibility(View.VISIBLE);
            view.invalidate();
        }

    }

    private void hideSystemUi(View v){

        // With IMMERSIVE_STICKY, a swipe shows the bars only briefly and the mode stays in force.
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                           | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                           | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                           | View.SYSTEM_UI_FLAG_FULLSCREEN
                           | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                           | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);


    }

    private void showSystemUi(View v){

        // Setting only LAYOUT_STABLE clears the hide flags, so the bars return.
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
