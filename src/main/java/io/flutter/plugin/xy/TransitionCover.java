/*
 * Swaps a view for a snapshot while new content loads, then slides the snapshot out and the view
 * in. cover hides the view and adds an ImageView built from the view's drawing cache to the same
 * parent; reveal shows the view again, starts both animations and removes the snapshot when its
 * animation ends. useBackAnimation chooses the back animation pair and is reset to false after
 * that removal. The added flag is only set to false in reveal and not otherwise read here.
 */
package io.flutter.plugin.xy;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

final class TransitionCover {
    private ImageView coverImage;

    private boolean useBackAnimation = false;
    private boolean added = false;

    void reveal(final View view, final Context context) {
        setAdded(false);
        view.setVisibility(View.VISIBLE);

        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }

        Animation webViewAnim = AnimationUtils.loadAnimation(context, ResourceIds.Animations.translate_in_go);
        Animation coverAnim = AnimationUtils.loadAnimation(context, ResourceIds.Animations.translate_out_go);

        if (isBackAnimation()) {
            webViewAnim = AnimationUtils.loadAnimation(context, ResourceIds.Animations.translate_in_back);
            coverAnim = AnimationUtils.loadAnimation(context, ResourceIds.Animations.translate_out_back);
        }

        // fillAfter keeps each view at its animation's end state once it finishes.
        webViewAnim.setFillAfter(true);
        coverAnim.setFillAfter(true);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Wallpaper detach applies only below Android Q.
            webViewAnim.setDetachWallpaper(true);
            coverAnim.setDetachWallpaper(true);
        }

        if (coverImage != null) {
            coverImage.startAnimation(coverAnim);
        }
        view.startAnimation(webViewAnim);

        coverAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal uses the animated view's parent, the same parent cover added the
                // snapshot to.
                if (coverImage != null) {
                    ((ViewGroup) view.getParent()).removeView(coverImage);
                    coverImage = null;

                    // The back animation applies to one reveal, then returns to the forward pair.
                    setBackAnimation(false);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    void cover(View view, Context context) {
        view.setVisibility(View.GONE);

        // A snapshot already in place is kept until reveal's animation removes it, so repeated
        // page starts do not stack covers.
        if (coverImage != null) {
            return;
        }

        coverImage = new ImageView(context);
        coverImage.setPadding(0, 0, 0, 0);

        view.setDrawingCacheEnabled(true);

        Bitmap bitmap = view.getDrawingCache();
        // Without a drawing cache the cover has no image but is still added.
        if (bitmap != null) {
            Bitmap copy = Bitmap.createBitmap(bitmap);
            coverImage.setImageBitmap(copy);
        }

        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            // Added last, the snapshot sits on top of the parent's other children.
            parent.addView(coverImage);
        }
    }

    boolean isAdded() {
        return added;
    }

    void setAdded(boolean added) {
        this.added = added;
    }

    boolean isBackAnimation() {
        return useBackAnimation;
    }

    void setBackAnimation(boolean useBackAnimation) {
        this.useBackAnimation = useBackAnimation;
    }
}
