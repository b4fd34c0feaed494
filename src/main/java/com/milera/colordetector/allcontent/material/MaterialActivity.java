/*
 * Shows the Material palette families as a single-column list, each entry built at shade "600".
 * Tapping an entry opens MaterialDetailsActivity with that entry's index. A banner ad is loaded
 * only when the stored premium flag is 0; otherwise its container is hidden. The up arrow and back
 * both leave with a fade animation.
 */
package com.milera.colordetector.allcontent.material;


import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.milera.colordetector.R;

import app.colors.MaterialColorAdapter;

import app.adapters.AppHelper;

import java.util.ArrayList;

import model.MaterialColor;

import palette.MaterialPalette;

import app.menu.SpacingItemDecoration;

import app.ui.NoOpCallback;

public class MaterialActivity extends AppCompatActivity {

    public AppHelper preferences;
    public AdView adView;
    public FrameLayout adContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        preferences = new AppHelper((Context) this);

        final ArrayList<MaterialColor> data = new ArrayList<>();

        // The fixed bound of 19 requires MaterialPalette.names, textColors and colors to hold at
        // least 19 entries, and it pairs them by the same index i.
        for (int i = 0; i < 19; i++) {
            MaterialColor object = new MaterialColor();
            object.name = MaterialPalette.names[i];
            object.shade = "600";
            object.textColor = MaterialPalette.textColors[i];
            object.color = MaterialPalette.colors[i];
            data.add(object);
        }

        final RecyclerView recyclerView = findViewById(R.id.material_name_recycler_view);
        final MaterialColorAdapter adapter = new MaterialColorAdapter(this, data, 0);
        // A grid with one span lays the entries out as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.addItemDecoration(new SpacingItemDecoration(this));
        recyclerView.setAdapter(adapter);

        // The AdView is created and attached even for premium users; only the load and visibility
        // depend on the flag below.
        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_smart_banner));
        adContainer.addView(adView);

        // A palette row opens its shades; "pos" is the palette index as text.
        adapter.listener = position -> {
            startActivity(new Intent(this, MaterialDetailsActivity.class).putExtra("pos", String.valueOf(position)));
            overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
        };

        if (preferences.getPremiumVersion() == 0) {
            MobileAds.initialize(this, new NoOpCallback(6, this));

            AdRequest adRequest = new AdRequest.Builder().build();

            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // The adaptive banner wants its width in dp, so pixels are divided by density; for
            // example 1080 px at density 2.625 gives 411 dp after truncation.
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
            // 0 is View.VISIBLE; the else branch's 8 is View.GONE, which also frees the layout
            // space.
            adContainer.setVisibility(0);
        } else {
            adContainer.setVisibility(8);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routing the up arrow through onBackPressed gives it the same fade transition as the
            // back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Called after super so the fade replaces the default animation of the finishing activity.
        overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
    }
}
