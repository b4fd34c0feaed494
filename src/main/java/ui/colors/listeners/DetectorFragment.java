package ui.colors.listeners;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.in0;
import com.google.android.gms.internal.play_billing.l0_2;
import com.milera.colordetector.R;
import com.milera.colordetector.SettingsActivity;
import com.milera.colordetector.database.CSDatabase;
import com.milera.colordetector.grid.AutoFitGridLayoutManager;

import app.adapters.AppHelper;
import app.adapters.Dialog2;
import app.adapters.OffloadConfig;
import app.ads.InterstitialAd;
import app.camera.listeners.FocusChangeListener;
import app.camera.listeners.SoundToggleListener;
import app.camera.listeners.TtsInitListener;
import app.colors.SavedColorsAdapter;
import app.colors.SavedItemListener;
import app.menu.SpacingItemDecoration;
import app.model.SavedColor;
import app.search.SearchQueryListener;
import app.ui.CallbackRegistrar;
import app.ui.NoOpCallback;
import audio.offload.OffloadRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import z0.r_2;

/**
 * Lists saved colors loaded from the database. The menu opens a sound-settings dialog and a
 * delete-all dialog.
 */
@SuppressWarnings("unused")
public class DetectorFragment extends r_2 implements SavedItemListener {

    public AppHelper settings;

    /**
     * This field is replaced, not cleared, on each load. Reassigning it leaves the list the
     * adapter was built with unchanged.
     */
    public static ArrayList<SavedColor> savedColors = new ArrayList<>();

    public SwitchCompat soundSwitch;

    public SeekBar pitchSeekBar, speedSeekBar;
    public TextView pitchValue, speedValue;

    public RecyclerView recyclerView;
    public SavedColorsAdapter adapter;

    public CardView totalCountCard, emptyCard;
    public TextView emptySearchText, colorCountText;
    public String textValueA, textValueB, textValueC;


    public int counter = 0;

    public final Handler handler = new Handler();

    public CSDatabase database;
    public TextToSpeech textToSpeech;
    public Bundle soundBundle;

    public Context context;

    public InterstitialAd interstitialAd;


    /**
     * Kept for x, which builds the database, helper, adapter and views from it. It must be set
     * before x runs.
     */
    @Override public final void u(@NonNull Context context) {
        super.u(context);
        this.context = context;
    }

    @Override public final void v(@Nullable Bundle savedInstanceState) {
        super.v(savedInstanceState);
    }

    /**
     * Keeps the sound and delete-all menu items in fields. The search view's width limit is lifted
     * so the expanded field can span the toolbar.
     */
    @Override public final void w(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.save_menu, menu);
        soundSettingsItem = menu.findItem(R.id.action_sound_settings);
        deleteAllItem     = menu.findItem(R.id.action_dell_all);

        MenuItem      searchItem         = menu.findItem(R.id.action_search_on_saved);
        SearchView searchView         = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(r(R.string.str_search_hint));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        searchView.setOnQueryTextFocusChangeListener(new FocusChangeListener(this,4, searchItem));
    }

    public MenuItem soundSettingsItem;
    public MenuItem     deleteAllItem;

    /**
     * Order matters here. database and settings must exist, and the adapter must be on the list,
     * before reloadSavedColors and refreshSoundControls run, because both read them.
     */
    @Override @SuppressLint({"SetTextI18n","ClickableViewAccessibility"}) public final View x(@NonNull LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_color_saved, container, false);

        database = CSDatabase.getInstance(context);
        settings = new AppHelper(context);
        soundBundle = new Bundle();

        List<SavedColor> result = database.colorDao().getAll();
        savedColors = new ArrayList<>(result);



        adapter = new SavedColorsAdapter(context, savedColors, DetectorFragment.this);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        recyclerView = root.findViewById(R.id.color_saved_recycler_view);
        totalCountCard = root.findViewById(R.id.cd_total_of_color_saved);
        emptyCard = root.findViewById(R.id.card_empty_color);
        emptySearchText = root.findViewById(R.id.txt_empty_search);
        colorCountText = root.findViewById(R.id.colorCountSaved);

        recyclerView.setAdapter(adapter);

        h();
        // Use AutoFitGridLayoutManager on recyclerView to change span count automatically
        AutoFitGridLayoutManager autoFitGridLayoutManager = new AutoFitGridLayoutManager();
        recyclerView.setLayoutManager(autoFitGridLayoutManager);
        h();
        recyclerView.setLayoutManager(new GridLayoutManager(1));

        SpacingItemDecoration decoration = new SpacingItemDecoration(context);
        recyclerView.j(decoration);

        // These are detached placeholders so refreshSoundControls has non-null targets before any
        // dialog exists. The settings dialog swaps in its own views.
        pitchValue = new TextView(context);
        speedValue = new TextView(context);
        soundSwitch = new SwitchCompat(context, null);
        pitchSeekBar = new SeekBar(context);
        speedSeekBar = new SeekBar(context);

        reloadSavedColors();
        refreshSoundControls();

        // Ads are set up only when the premium value is 0.
        if (settings.getPremiumVersion() == 0) {
            MobileAds.a(context, new NoOpCallback(10, DetectorFragment.this));
            OffloadConfig adRequest = new OffloadConfig(16);//ads
            OffloadRequest adloader = new OffloadRequest(adRequest);

            InterstitialAd.load(context, r(R.string.ad_unit_interstitial), adloader, new CallbackRegistrar(4, DetectorFragment.this));
        }


        // The engine starts asynchronously, so it is not usable until the listener is called back.
        textToSpeech = new TextToSpeech(context, new TtsInitListener(5, DetectorFragment.this));

        return root;
    }

    /**
     * Returns true for the two menu items handled here and false for any other item.
     */
    @Override public final boolean C(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_sound_settings) {

            if (SettingsActivity.shouldShowDialog(settings)) {// true show dialog

                //inflate layout using layout inflator
                View dialogSettingLayout = LayoutInflater.from(context).inflate(R.layout.dialog_setting_sound, null);
                in0 dialogSettingsBuilder = new in0(context, R.style.dialogThemeAll);

                Dialog2 sheetDialog = dialogSettingsBuilder.c();

                RelativeLayout lytSoundOnOff = dialogSettingLayout.findViewById(R.id.lyt_sound_on_off);
                ImageButton btnCloseDialog = dialogSettingLayout.findViewById(R.id.ic_close_dialog);
                TextView txtSoundOnOff = dialogSettingLayout.findViewById(R.id.txt_sound_on_off);
                TextView txtPitch = dialogSettingLayout.findViewById(R.id.txt_pitch);
                TextView txtSpeed = dialogSettingLayout.findViewById(R.id.txt_speed);
                // These assignments point the fields at the dialog's widgets. refreshSoundControls
                // and the listeners then update the visible controls instead of the placeholders.
                soundSwitch = dialogSettingLayout.findViewById(R.id.switch_sound);
                pitchSeekBar = dialogSettingLayout.findViewById(R.id.seek_bar_pitch);
                speedSeekBar = dialogSettingLayout.findViewById(R.id.seek_bar_speed);
                pitchValue = dialogSettingLayout.findViewById(R.id.pith_value);
                speedValue = dialogSettingLayout.findViewById(R.id.speed_value);
                Button btnSetDefault = dialogSettingLayout.findViewById(R.id.btn_set_by_default);
                Button btnTurnOffMusic = dialogSettingLayout.findViewById(R.id.btn_turn_on_off);
                Button btnSaveSettings = dialogSettingLayout.findViewById(R.id.btn_save_settings);

                refreshSoundControls();

                // Sound state sets the speech volume to 1 or 0. It also decides whether pitch and
                // speed can be changed and whether labels look active or greyed.
                if (settings.getSoundEnabled(false)) {
                    soundBundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, 1);
                    pitchSeekBar.setEnabled(true);
                    speedSeekBar.setEnabled(true);
                    txtSoundOnOff.setText(r(R.string.strSoundOn));
                    btnTurnOffMusic.setText(r(R.string.strTurnOff));
                    txtSoundOnOff.setTextColor(n().getColor(R.color.white_grey));
                    txtPitch.setTextColor(n().getColor(R.color.white_grey));
                    txtSpeed.setTextColor(n().getColor(R.color.white_grey));
                    pitchValue.setTextColor(n().getColor(R.color.white_grey));
                    speedValue.setTextColor(n().getColor(R.color.white_grey));
                } else {
                    soundBundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, 0);
                    pitchSeekBar.setEnabled(false);
                    speedSeekBar.setEnabled(false);
                    txtSoundOnOff.setText(r(R.string.strSoundOff));
                    btnTurnOffMusic.setText(r(R.string.strTurnOn));
                    txtSoundOnOff.setTextColor(n().getColor(R.color.dark_grey));
                    txtPitch.setTextColor(n().getColor(R.color.dark_grey));
                    txtSpeed.setTextColor(n().getColor(R.color.dark_grey));
                    pitchValue.setTextColor(n().getColor(R.color.dark_grey));
                    speedValue.setTextColor(n().getColor(R.color.dark_grey));
                }


                btnCloseDialog.setOnClickListener(new DialogButtonListener(DetectorFragment.this, sheetDialog, 0));
                SoundToggleListener soundToggleListener = new SoundToggleListener(DetectorFragment.this, txtSoundOnOff, txtPitch, txtSpeed, btnTurnOffMusic, 5);
                soundSwitch.setOnCheckedChangeListener(soundToggleListener);

                lytSoundOnOff.setOnClickListener(new ShadeResetListener(DetectorFragment.this, 0));

                pitchSeekBar.setOnSeekBarChangeListener(new ProgressLabelListener(DetectorFragment.this, 0));

                speedSeekBar.setOnSeekBarChangeListener(new ProgressLabelListener(DetectorFragment.this, 1));

                btnSetDefault.setOnClickListener(new ShadeResetListener(DetectorFragment.this, 1));
                btnTurnOffMusic.setOnClickListener(new ShadeResetListener(DetectorFragment.this, 2));

                btnSaveSettings.setOnClickListener(new DialogButtonListener(DetectorFragment.this, sheetDialog, 1));

                // The dialog cannot be dismissed by back or an outside tap. It closes only through
                // its close or save buttons.
                sheetDialog.setCancelable(false);
                sheetDialog.setView(dialogSettingLayout);
                sheetDialog.show();
            } else {// false = do not show dialog
// show feedback
                Toast toast;
                // The gravity is only changed below Android 11
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    toast = Toast.makeText(h(), r(R.string.dialog_settings_is_off), Toast.LENGTH_SHORT);
                } else {
                    toast = Toast.makeText(h(), r(R.string.dialog_settings_is_off), Toast.LENGTH_SHORT);
                    // From API 30, setGravity has no effect on text toasts.
                    toast.setGravity(Gravity.CENTER, 0, 0);//To center horizontally & vertically
                }

                toast.show();
            }
            return true;
        } else if (item.getItemId() == R.id.action_dell_all) {
            View dialogDeleteSaveLayout = LayoutInflater.from(context).inflate(R.layout.dialog_delete_all, null);
            in0 dialogSettingsBuilder = new in0(context, R.style.dialogThemeAll);

            Dialog2 sheetDialog = dialogSettingsBuilder.c();

            Button btnDeleteAllCancel = dialogDeleteSaveLayout.findViewById(R.id.btn_cancel_delete);
            Button btnDeleteAll = dialogDeleteSaveLayout.findViewById(R.id.btn_delete_all);

            btnDeleteAllCancel.setOnClickListener(new DialogButtonListener(DetectorFragment.this, sheetDialog, 3));
            btnDeleteAll.setOnClickListener(new DialogButtonListener(DetectorFragment.this, sheetDialog, 4));

            // Unlike the settings dialog, this one may be dismissed by back or an outside tap.
            sheetDialog.setCancelable(true);
            sheetDialog.setView(dialogDeleteSaveLayout);
            sheetDialog.show();

            return true;
        }
        return false;
    }

    /**
     * Re-syncs the controls with stored settings each time this runs.
     */
    @Override public final void D() {
        O = true;
        refreshSoundControls();
    }

    /**
     * Copies the stored switch state, pitch and speed into whichever controls the fields hold now.
     */
    public final void refreshSoundControls() {
        soundSwitch.setChecked(settings.getSoundEnabled(false));

        pitchSeekBar.setProgress(settings.getFinalValuePitch());
        speedSeekBar.setProgress(settings.getFinalValueSpeed());

        // The label is read back from the bar, so it shows the value after the bar clamps it to
        // its range. For example, progress 50 shows as "50%".
        String pitchP = pitchSeekBar.getProgress() + "%";
        String speedP = speedSeekBar.getProgress() + "%";

        pitchValue.setText(pitchP);
        speedValue.setText(speedP);
    }

    /**
     * Shows the list and the count card when colors exist. With none, it shows only the empty
     * card.
     */
    public final void reloadSavedColors() {
        // This cast requires getAll to return an ArrayList. Any other List type throws
        // ClassCastException.
        savedColors = (ArrayList<SavedColor>) database.colorDao().getAll();

        if (savedColors.size() < 1) {
            recyclerView.setVisibility(View.GONE);
            emptyCard.setVisibility(View.VISIBLE);
            totalCountCard.setVisibility(View.GONE);
            P(false);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyCard.setVisibility(View.GONE);
            totalCountCard.setVisibility(View.VISIBLE);
            P(true);
        }
        // Reverses the adapter's own list in place, not savedColors.
        Collections.reverse(adapter.items);
        adapter.d();
        // The count text comes from the adapter rather than from savedColors.
        String value = adapter.b() + "";
        colorCountText.setText(value);
    }


    /**
     * Returns the result of l0_2.a on the name, upper-cased. savedColor must be non-null.
     */
    public static String formatColorName(SavedColor savedColor) {
        return l0_2.a(savedColor.colorName).toUpperCase();
    }

}
