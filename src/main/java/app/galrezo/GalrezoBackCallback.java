package app.galrezo;

import androidx.activity.OnBackPressedCallback;

// Classe para personalizar o botão voltar
public final class GalrezoBackCallback extends OnBackPressedCallback {

    public GalrezoBackCallback(boolean enabled) {
        super(enabled);
    }

    @Override
    public final void handleOnBackPressed() {
        // Do nothing, this would disable the back button
    }
}
