/*
 * Shows the saved colours from the database as a grid, with search, per-colour options, spoken
 * names and an ad for non-premium users. onAttach keeps the context, and onCreateView uses it to
 * load rows, build the adapter and views, and create the text-to-speech engine. onCreateView then
 * calls reloadSavedColors, which sets the empty or filled layout and whether the options menu
 * appears. The menu opens either a sound-settings dialog or a delete-all dialog. Helper listener
 * classes get this fragment and act through its public fields, so the sound controls held here are
 * always the ones they change.
 */
package ui.colors.listeners;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.milera.colordetector.R;
import com.milera.colordetector.SettingsActivity;
import com.milera.colordetector.database.CSDatabase;
import com.milera.colordetector.grid.AutoFitGridLayoutManager;

import app.adapters.AppHelper;
import app.camera.listeners.FocusChangeListener;
import app.camera.listeners.SoundToggleListener;
import app.camera.listeners.TtsInitListener;
import app.colors.SavedColorsAdapter;
import app.colors.SavedColorListener;
import app.menu.SpacingItemDecoration;
import model.SavedColor;
import app.search.SearchQueryListener;
import app.ui.CallbackRegistrar;
import app.ui.NoOpCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import util.TextHelper;

/**
 * Implements SavedColorListener for row and swatch taps and SearchQueryListener.Host for the
 * search box.
 */
@SuppressWarnings("unused")
public class DetectorFragment extends Fragment implements SavedColorListener, SearchQueryListener.Host {

    /**
     * Source of the premium flag, the sound switch and the stored pitch and speed values.
     */
    public AppHelper settings;

    /**
     * Being static, this list is shared by every instance and outlives any one fragment;
     * onCreateView and reloadSavedColors each replace it with a fresh read.
     */
    public static ArrayList<SavedColor> savedColors = new ArrayList<>();

    /**
     * Starts as a detached placeholder from onCreateView and is swapped for the dialog's own
     * switch while the sound dialog is open.
     */
    public SwitchCompat soundSwitch;

    /**
     * Their progress is the stored pitch and speed; onSavedColorSpeak divides it by 50.
     */
    public SeekBar pitchSeekBar, speedSeekBar;
    /**
     * Labels showing each bar's progress followed by a percent sign.
     */
    public TextView pitchValue, speedValue;
    /** Texts of the sound dialog's state label and toggle button, set by SoundToggleListener. */
    public String soundStateText, soundActionText;
    /** The current search text; empty when not searching. */
    public String searchQuery = "";

    public RecyclerView recyclerView;
    public SavedColorsAdapter adapter;

    public CardView totalCountCard, emptyCard;
    public TextView emptySearchText, colorCountText;
    public String textValueA, textValueB, textValueC;


    public int counter = 0;

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    public final Handler handler = new Handler();

    public CSDatabase database;
    public TextToSpeech textToSpeech;
    /**
     * Parameters passed to every speak call; only the volume key is set, 1 when sound is on and 0
     * when it is off.
     */
    public Bundle soundBundle;

    public Context context;

    public InterstitialAd interstitialAd;


    /**
     * Kept for onCreateView, which builds the database, helper, adapter and views from it. It
     * must be set before onCreateView runs.
     */
    @Override public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.save_menu, menu);
        // Kept in fields so code outside this method can reach these two menu items.
        soundSettingsItem = menu.findItem(R.id.action_sound_settings);
        deleteAllItem     = menu.findItem(R.id.action_dell_all);

        MenuItem      searchItem         = menu.findItem(R.id.action_search_on_saved);
        SearchView searchView         = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.str_search_hint));
        // Without this the expanded search view stays narrow instead of filling the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // This fragment is passed to both search listeners so they can call back into it.
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        searchView.setOnQueryTextFocusChangeListener(new FocusChangeListener(this,4, searchItem));
    }

    public MenuItem soundSettingsItem;
    public MenuItem     deleteAllItem;

    @Override @SuppressLint({"SetTextI18n","ClickableViewAccessibility"}) public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_color_saved, container, false);

        database = CSDatabase.getInstance(context);
        settings = new AppHelper(context);
        soundBundle = new Bundle();

        // Reads every saved row at once and copies it into a new list that the adapter is built
        // on.
        List<SavedColor> result = database.colorDao().getAll();
        savedColors = new ArrayList<>(result);



        // The fragment is given to the adapter as its SavedColorListener.
        adapter = new SavedColorsAdapter(context, savedColors, DetectorFragment.this);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        recyclerView = root.findViewById(R.id.color_saved_recycler_view);
        totalCountCard = root.findViewById(R.id.cd_total_of_color_saved);
        emptyCard = root.findViewById(R.id.card_empty_color);
        emptySearchText = root.findViewById(R.id.txt_empty_search);
        colorCountText = root.findViewById(R.id.colorCountSaved);

        recyclerView.setAdapter(adapter);

        // Use AutoFitGridLayoutManager on recyclerView to change span count automatically
        AutoFitGridLayoutManager autoFitGridLayoutManager = new AutoFitGridLayoutManager(requireContext());
        recyclerView.setLayoutManager(autoFitGridLayoutManager);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 1));

        SpacingItemDecoration decoration = new SpacingItemDecoration(context);
        // Adds spacing between grid cells.
        recyclerView.addItemDecoration(decoration);

        // These sound controls are never attached to a layout; they exist so refreshSoundControls
        // and onSavedColorSpeak can hold and read the stored pitch and speed before the settings
        // dialog has ever opened.
        pitchValue = new TextView(context);
        speedValue = new TextView(context);
        soundSwitch = new SwitchCompat(context, null);
        pitchSeekBar = new SeekBar(context);
        speedSeekBar = new SeekBar(context);

        // Must run after the views above are found, because it shows and hides them and sets the
        // count text.
        reloadSavedColors();
        refreshSoundControls();

        // The ad SDK is started and an interstitial is requested only when the premium value is 0.
        if (settings.getPremiumVersion() == 0) {
            MobileAds.initialize(context, new NoOpCallback(10, DetectorFragment.this));
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(context, getString(R.string.ad_unit_interstitial), adRequest, new CallbackRegistrar(4, DetectorFragment.this));
        }


        // A new engine is made with each view and released in onDestroyView; its readiness is
        // reported to TtsInitListener.
        textToSpeech = new TextToSpeech(context, new TtsInitListener(5, DetectorFragment.this));

        return root;
    }

    @Override
    public void onDestroyView() {
        // Each view gets its own engine in onCreateView, so this one is let go with its view.
        textToSpeech.shutdown();
        super.onDestroyView();
    }

    @Override public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_sound_settings) {

            // Whether the dialog may open is decided by SettingsActivity from the stored settings;
            // otherwise only a short toast appears.
            if (SettingsActivity.shouldShowDialog(settings)) {// true show dialog

                //inflate layout using layout inflator
                View dialogSettingLayout = LayoutInflater.from(context).inflate(R.layout.dialog_setting_sound, null);

                AlertDialog sheetDialog = new AlertDialog.Builder(context, R.style.dialogThemeAll).create();

                RelativeLayout lytSoundOnOff = dialogSettingLayout.findViewById(R.id.lyt_sound_on_off);
                ImageButton btnCloseDialog = dialogSettingLayout.findViewById(R.id.ic_close_dialog);
                TextView txtSoundOnOff = dialogSettingLayout.findViewById(R.id.txt_sound_on_off);
                TextView txtPitch = dialogSettingLayout.findViewById(R.id.txt_pitch);
                TextView txtSpeed = dialogSettingLayout.findViewById(R.id.txt_speed);
                // The dialog's own controls replace the placeholder fields, so
                // refreshSoundControls and the listeners below work on the views the user sees.
                soundSwitch = dialogSettingLayout.findViewById(R.id.switch_sound);
                pitchSeekBar = dialogSettingLayout.findViewById(R.id.seek_bar_pitch);
                speedSeekBar = dialogSettingLayout.findViewById(R.id.seek_bar_speed);
                pitchValue = dialogSettingLayout.findViewById(R.id.pith_value);
                speedValue = dialogSettingLayout.findViewById(R.id.speed_value);
                Button btnSetDefault = dialogSettingLayout.findViewById(R.id.btn_set_by_default);
                Button btnTurnOffMusic = dialogSettingLayout.findViewById(R.id.btn_turn_on_off);
                Button btnSaveSettings = dialogSettingLayout.findViewById(R.id.btn_save_settings);

                // Runs after the swap so the dialog opens showing the stored switch state, pitch
                // and speed.
                refreshSoundControls();

                // Sound on means volume 1, both bars enabled and light grey text; sound off means
                // volume 0, both bars disabled and dark grey text.
                if (settings.getSoundEnabled(false)) {
                    soundBundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, 1);
                    pitchSeekBar.setEnabled(true);
                    speedSeekBar.setEnabled(true);
                    txtSoundOnOff.setText(getString(R.string.strSoundOn));
                    btnTurnOffMusic.setText(getString(R.string.strTurnOff));
                    txtSoundOnOff.setTextColor(getResources().getColor(R.color.white_grey));
                    txtPitch.setTextColor(getResources().getColor(R.color.white_grey));
                    txtSpeed.setTextColor(getResources().getColor(R.color.white_grey));
                    pitchValue.setTextColor(getResources().getColor(R.color.white_grey));
                    speedValue.setTextColor(getResources().getColor(R.color.white_grey));
                } else {
                    soundBundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, 0);
                    pitchSeekBar.setEnabled(false);
                    speedSeekBar.setEnabled(false);
                    txtSoundOnOff.setText(getString(R.string.strSoundOff));
                    btnTurnOffMusic.setText(getString(R.string.strTurnOn));
                    txtSoundOnOff.setTextColor(getResources().getColor(R.color.dark_grey));
                    txtPitch.setTextColor(getResources().getColor(R.color.dark_grey));
                    txtSpeed.setTextColor(getResources().getColor(R.color.dark_grey));
                    pitchValue.setTextColor(getResources().getColor(R.color.dark_grey));
                    speedValue.setTextColor(getResources().getColor(R.color.dark_grey));
                }


                // The last argument picks the button's action: 0 for the close button and 1 for
                // the save button.
                btnCloseDialog.setOnClickListener(new DialogButtonListener(DetectorFragment.this, sheetDialog, 0));
                SoundToggleListener soundToggleListener = new SoundToggleListener(DetectorFragment.this, txtSoundOnOff, txtPitch, txtSpeed, btnTurnOffMusic, 5);
                soundSwitch.setOnCheckedChangeListener(soundToggleListener);

                // The same listener class serves three controls: 0 for the sound row, 1 for the
                // default button and 2 for the on/off button.
                lytSoundOnOff.setOnClickListener(new ShadeResetListener(DetectorFragment.this, 0));

                // 0 marks the pitch bar and 1 the speed bar, so each bar updates its own label.
                pitchSeekBar.setOnSeekBarChangeListener(new ProgressLabelListener(DetectorFragment.this, 0));

                speedSeekBar.setOnSeekBarChangeListener(new ProgressLabelListener(DetectorFragment.this, 1));

                btnSetDefault.setOnClickListener(new ShadeResetListener(DetectorFragment.this, 1));
                btnTurnOffMusic.setOnClickListener(new ShadeResetListener(DetectorFragment.this, 2));

                btnSaveSettings.setOnClickListener(new DialogButtonListener(DetectorFragment.this, sheetDialog, 1));

                // The back key and outside taps cannot close this dialog, so it closes only
                // through its buttons' listeners.
                sheetDialog.setCancelable(false);
                sheetDialog.setView(dialogSettingLayout);
                sheetDialog.show();
            } else {// false = do not show dialog
// show feedback
                Toast toast;
                // The gravity is only changed below Android 11
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    toast = Toast.makeText(requireContext(), getString(R.string.dialog_settings_is_off), Toast.LENGTH_SHORT);
                } else {
                    toast = Toast.makeText(requireContext(), getString(R.string.dialog_settings_is_off), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);//To center horizontally & vertically
                }

                // Shown on both branches; only the older branch centres it first.
                toast.show();
            }
            // Returning true marks the item as handled.
            return true;
        } else if (item.getItemId() == R.id.action_dell_all) {
            View dialogDeleteSaveLayout = LayoutInflater.from(context).inflate(R.layout.dialog_delete_all, null);

            AlertDialog sheetDialog = new AlertDialog.Builder(context, R.style.dialogThemeAll).create();

            Button btnDeleteAllCancel = dialogDeleteSaveLayout.findViewById(R.id.btn_cancel_delete);
            Button btnDeleteAll = dialogDeleteSaveLayout.findViewById(R.id.btn_delete_all);

            // 3 is passed for the cancel button and 4 for the delete-all button.
            btnDeleteAllCancel.setOnClickListener(new DialogButtonListener(DetectorFragment.this, sheetDialog, 3));
            btnDeleteAll.setOnClickListener(new DialogButtonListener(DetectorFragment.this, sheetDialog, 4));

            // Unlike the sound dialog, this one may be dismissed with back or an outside tap.
            sheetDialog.setCancelable(true);
            sheetDialog.setView(dialogDeleteSaveLayout);
            sheetDialog.show();

            return true;
        }
        // Any other item is left to other handlers by returning false.
        return false;
    }

    @Override public final void onResume() {
        super.onResume();
        // Re-reads the stored sound settings each time the fragment returns to the foreground.
        refreshSoundControls();
    }

    public final void refreshSoundControls() {
        soundSwitch.setChecked(settings.getSoundEnabled(false));

        // SeekBar clamps setProgress to its range; a placeholder bar has max 100, so a stored 150
        // shows as 100.
        pitchSeekBar.setProgress(settings.getFinalValuePitch());
        speedSeekBar.setProgress(settings.getFinalValueSpeed());

        // The labels are built from the bars' progress after clamping, not from the stored values,
        // so label and bar always agree.
        String pitchP = pitchSeekBar.getProgress() + "%";
        String speedP = speedSeekBar.getProgress() + "%";

        pitchValue.setText(pitchP);
        speedValue.setText(speedP);
    }

    public final void reloadSavedColors() {
        // Reads every row from the database again.
        savedColors = (ArrayList<SavedColor>) database.colorDao().getAll();

        // With no rows the list and count are hidden, the empty card shows and the options menu is
        // removed, so search and delete-all are not offered for an empty list.
        if (savedColors.size() < 1) {
            recyclerView.setVisibility(View.GONE);
            emptyCard.setVisibility(View.VISIBLE);
            totalCountCard.setVisibility(View.GONE);
            setHasOptionsMenu(false);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyCard.setVisibility(View.GONE);
            totalCountCard.setVisibility(View.VISIBLE);
            setHasOptionsMenu(true);
        }
        // Reverses the adapter's list in place before the copy below is taken, so the filtered
        // list starts in the same order.
        Collections.reverse(adapter.items);
        // The search filters from this full copy of the shown list.
        adapter.filteredItems = new ArrayList<>(adapter.items);
        adapter.notifyDataSetChanged();
        // The count shown is whatever the adapter reports after the reload, for example 3 items
        // give "3".
        String value = adapter.getItemCount() + "";
        colorCountText.setText(value);
    }


    /**
     * Returns the colour's six hex digits, upper-cased. savedColor must be non-null.
     */
    public static String hexDigitsOf(SavedColor savedColor) {
        return TextHelper.hexDigits(savedColor.color).toUpperCase();
    }

    /**
     * Row tap: opens the colour's options. Edit and delete go through ColorOptionsClickListener
     * (0 edit, 1 delete), copy and share get the RGB and HSV texts the row shows.
     */
    @Override
    public final void onSavedColorClick(SavedColor savedColor) {
        View optionsView = LayoutInflater.from(context).inflate(R.layout.dialog_saved_color_options, null);
        AlertDialog optionsDialog = new AlertDialog.Builder(context, R.style.dialogThemeAll).create();
        TextView nameView = optionsView.findViewById(R.id.txt_options_color_name);
        nameView.setText(savedColor.name);
        // Splits the packed colour into 0–255 channels; a colour of 0xFF3366 gives "255, 51, 102".
        int red = Color.red(savedColor.color);
        int green = Color.green(savedColor.color);
        int blue = Color.blue(savedColor.color);
        String rgbText = red + ", " + green + ", " + blue;
        float[] hsv = new float[3];
        // Hue comes out in degrees from 0 to 360, and saturation and value from 0 to 1; pure red
        // gives "0.00, 1.00, 1.00".
        Color.RGBToHSV(red, green, blue, hsv);
        // The English locale keeps the decimal separator a dot whatever the device language is.
        String hsvText = String.format(Locale.ENGLISH, "%.02f", hsv[0]) + ", " + String.format(Locale.ENGLISH, "%.02f", hsv[1]) + ", " + String.format(Locale.ENGLISH, "%.02f", hsv[2]);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        optionsView.findViewById(R.id.btn_edit_color).setOnClickListener(new ColorOptionsClickListener(this, savedColor, optionsDialog, 0));
        optionsView.findViewById(R.id.btn_delete_color).setOnClickListener(new ColorOptionsClickListener(this, savedColor, optionsDialog, 1));
        optionsView.findViewById(R.id.btn_copy_color).setOnClickListener(new CopyMenuClickListener(this, savedColor, clipboard, rgbText, hsvText, optionsDialog));
        optionsView.findViewById(R.id.btn_share_color).setOnClickListener(new ShareClickListener(this, savedColor, rgbText, hsvText, optionsDialog));
        optionsDialog.setCancelable(true);
        optionsDialog.setView(optionsView);
        optionsDialog.show();
    }

    /**
     * Swatch tap: speaks the colour's name with the stored sound switch, pitch and speed, scaled
     * as on the other screens (progress / 50, at least 0.1).
     */
    @Override
    public final void onSavedColorSpeak(SavedColor savedColor) {
        // Reloads the stored values into the bars first, so the speech uses the saved settings
        // even if no dialog was opened.
        refreshSoundControls();
        soundBundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, settings.getSoundEnabled(false) ? 1 : 0);
        // Progress 50 gives normal pitch 1.0 and 75 gives 1.5; 0 would give 0, so it is raised to
        // the floor of 0.1.
        float pitch = (float) pitchSeekBar.getProgress() / 50;
        if (pitch < 0.1) pitch = 0.1f;
        float speed = (float) speedSeekBar.getProgress() / 50;
        if (speed < 0.1) speed = 0.1f;
        textToSpeech.setPitch(pitch);
        textToSpeech.setSpeechRate(speed);
        // QUEUE_FLUSH stops anything still being spoken and drops queued speech before saying the
        // new name.
        textToSpeech.speak(savedColor.name, TextToSpeech.QUEUE_FLUSH, soundBundle, null);
    }

    /**
     * Search: narrows the list to names containing query; the empty-search text shows when
     * nothing matches.
     */
    @Override
    public final void filter(String query) {
        // Kept so the current search text can be read back later.
        searchQuery = query;
        adapter.filter(query);
        // Checked after the adapter has filtered, so a query with no matching names hides the
        // grid.
        if (adapter.getItemCount() < 1) {
            // The not-found message includes the query the user typed.
            emptySearchText.setText(getString(R.string.str_no_saved_color_found, query));
            emptySearchText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptySearchText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

}
