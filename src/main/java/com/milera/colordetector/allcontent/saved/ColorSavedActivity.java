/*
 * Shows the saved-colours screen: a toolbar set as the action bar with an up arrow, and the
 * saved-list fragment placed in its container; the up arrow and the back key both close the screen
 * with a fade.
 */
package com.milera.colordetector.allcontent.saved;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.milera.colordetector.R;

import ui.colors.listeners.DetectorFragment;

/**
 * Saved colours screen: a toolbar that carries the fragment's options menu, and the saved-list
 * fragment below it.
 */
public class ColorSavedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_saved);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up-arrow settings are applied only when it
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The fragment is added only on first creation; after a recreation the fragment manager
        // restores the one already there, so no second copy is stacked.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.saved_fragment_container, new DetectorFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow goes through onBackPressed so it closes the screen with the same
        // fade as the back key.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the fade applies to the transition out of this screen.
        overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
    }
}
