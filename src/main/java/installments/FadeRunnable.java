package installments;

import android.widget.ImageView;

/**
 * Fades an image view over 300 ms, dimming it to 0.3 alpha for action 0 and restoring it to full
 * opacity otherwise. It attaches a FadeAnimatorListener with the matching action, so a cancelled
 * fade still lands on the same alpha.
 */
public final class FadeRunnable implements Runnable {
    public final int action;
    public final ImageView view;

    public FadeRunnable(ImageView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                this.view.animate()
                        .alpha(0.3f)
                        .setDuration(300L)
                        .setListener(new FadeAnimatorListener(this.view, 0))
                        .start();
                break;
            default:
                this.view.animate()
                        .alpha(1.0f)
                        .setDuration(300L)
                        .setListener(new FadeAnimatorListener(this.view, 1))
                        .start();
                break;
        }
    }
}
