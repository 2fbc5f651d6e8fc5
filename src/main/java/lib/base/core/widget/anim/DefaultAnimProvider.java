/*
 * Builds a fresh 300 ms fade from fully transparent to opaque on each call, so callers never share
 * one Animation.
 */
package lib.base.core.widget.anim;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** How a StateLayout shows a state: it fades in. */
public class DefaultAnimProvider {

    public Animation showAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        return animation;
    }
}
