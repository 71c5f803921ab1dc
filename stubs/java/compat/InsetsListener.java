/*
 * Stand-in for a window insets listener as the merged classes implement it, written from the merged callback classes' use.
 */
package compat;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface InsetsListener {
    WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets);
}
