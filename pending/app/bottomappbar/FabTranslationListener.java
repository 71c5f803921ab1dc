/*
 * When called with a floating action button, moves it horizontally to the offset the bar's G
 * computes for the stored position. It then hands the button a NoOpFabListener with a true flag
 * through its l method.
 */
package app.bottomappbar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslationListener extends FloatingActionButton.a_2 {
    public final BottomAppBar bar;

    public final int position;

    public FabTranslationListener(BottomAppBar bar, int position) {
        super();
        this.bar = bar;
        this.position = position;
    }

    @Override
    public final void a(FloatingActionButton floatingActionButton) {
        floatingActionButton.setTranslationX(bar.G(this.position));
        FloatingActionButton.a_2 listener = new NoOpFabListener();
        boolean fromUser = true;
        floatingActionButton.l(listener, fromUser);
    }
}
