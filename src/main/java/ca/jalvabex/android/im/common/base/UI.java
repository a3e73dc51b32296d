package ca.jalvabex.android.im.common.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the kit's plain screens.
 */
public abstract class UI extends AppCompatActivity {
    private boolean destroyed;

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    /** Whether the screen is finishing or gone, so late callbacks leave it alone. */
    public boolean isDestroyedCompatible() {
        return destroyed || isFinishing() || isDestroyed();
    }
}
