/*
 * Colour finder. onCreate sets up a ColorSearchAdapter list, shows all entries through filter(""),
 * and starts TextToSpeech. The options menu holds a search view, whose SearchQueryListener calls
 * filter on every change, and a sound button that opens the sound settings dialog. A tapped result
 * reaches showResultDialog through FinderActivityHolder. That dialog shows the colour and speaks
 * its name, and it offers copy, back and save-with-note. speak reads the volume, pitch and speed
 * settings from AppHelper each time it runs, so changes take effect on the next utterance.
 */
package com.milera.colordetector.allcontent.finder;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milera.colordetector.R;
import com.milera.colordetector.SettingsActivity;
import com.milera.colordetector.database.CSDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.adapters.AppHelper;
import app.camera.listeners.FocusChangeListener;
import app.camera.listeners.NoteHintTextWatcher;
import app.camera.listeners.SoundToggleListener;
import app.camera.listeners.TtsInitListener;
import app.colors.ColorSearchAdapter;
import app.converter.listeners.SaveClickListener;
import app.menu.SpacingItemDecoration;
import app.search.SearchQueryListener;
import finder.ActionClickListener;
import finder.FinderActivityHolder;
import finder.FinderDialogListener;
import finder.FinderToggleClickListener;
import finder.PercentProgressListener;
import model.SavedColor;
import util.TextHelper;

/**
 * Finds named colours by name; a tapped result opens a dialog to copy, hear or save it.
 */
public class FinderActivity extends AppCompatActivity implements SearchQueryListener.Host {

    public AppHelper settings;
    public CSDatabase database;
    public ClipboardManager clipboard;
    public TextHelper colorSearch;
    public ColorSearchAdapter colorAdapter;
    public RecyclerView resultsView;
    public MenuItem actionMenuItem;
    public EditText searchText;
    /**
     * Starts empty, which matches the filter("") call in onCreate; filter keeps it set to the last
     * query.
     */
    public String searchQuery = "";

    public TextToSpeech textToSpeech;
    public Bundle speechParams;
    public SwitchCompat soundSwitch;
    public SeekBar pitchSeekBar, speedSeekBar;
    public TextView pitchValueText, speedValueText;
    public String soundStateText, soundActionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finder);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        settings = new AppHelper((Context) this);
        // One shared database instance, obtained through getInstance.
        database = CSDatabase.getInstance(this);
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        colorSearch = new TextHelper(this);
        speechParams = new Bundle();

        resultsView = findViewById(R.id.finder_recycler_view);
        // The adapter starts with two empty lists. Result taps go to a FinderActivityHolder that
        // holds this activity.
        colorAdapter = new ColorSearchAdapter(new ArrayList(), new ArrayList(), new FinderActivityHolder(this));
        // A grid with one span gives a single column.
        resultsView.setLayoutManager(new GridLayoutManager(this, 1));
        resultsView.addItemDecoration(new SpacingItemDecoration(this));
        resultsView.setAdapter(colorAdapter);
        // An empty query shows every entry, and filter then sets the list's visibility from the
        // count.
        filter("");

        // A TtsInitListener tagged 1 receives the engine's init result.
        textToSpeech = new TextToSpeech(this, new TtsInitListener(1, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finder_menu, menu);
        actionMenuItem = menu.findItem(R.id.action_sound_settings);
        // The icon reflects the stored sound setting; sound counts as off when it has not been
        // set.
        actionMenuItem.setIcon(settings.getSoundEnabled(false) ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
        MenuItem searchItem = menu.findItem(R.id.action_search_color);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.str_finder_search_hint));
        // Keeps the search view's inner text field so that other code can reach the typed text.
        searchText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        // A FocusChangeListener tagged 1 receives the search item along with this activity.
        searchView.setOnQueryTextFocusChangeListener(new FocusChangeListener(this, 1, searchItem));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // The sound button opens the settings dialog, which may show only a toast, as
        // showSoundDialog explains.
        if (item.getItemId() == R.id.action_sound_settings) {
            showSoundDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
    }

    @Override
    public void filter(String query) {
        // The query is saved before filtering, so searchQuery always matches what the list shows.
        searchQuery = query;
        colorAdapter.filter(query);
        // Example: a query that matches nothing leaves getItemCount at 0, so the list becomes
        // GONE. Any match makes it VISIBLE again.
        resultsView.setVisibility(colorAdapter.getItemCount() < 1 ? View.GONE : View.VISIBLE);
    }

    /** The result dialog: copy the hex, hear the name, save it with a note. */
    public void showResultDialog(String name, String hex) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_color_name, null);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialogThemeAll).create();
        CardView card = view.findViewById(R.id.card_color_view);
        EditText hexField = view.findViewById(R.id.et_hex_code);
        EditText nameField = view.findViewById(R.id.et_color_name);
        EditText noteField = view.findViewById(R.id.et_note);
        // Color.parseColor throws IllegalArgumentException on a malformed string, so hex must be
        // in a form such as #RRGGBB.
        int color = Color.parseColor(hex);
        card.setCardBackgroundColor(color);
        // The field shows the hex in upper case, and the same upper-case hex is passed to the save
        // listener.
        hexField.setText(hex.toUpperCase());
        nameField.setText(name);
        // The note field gets a FocusChangeListener tagged 2 and a NoteHintTextWatcher tagged 1.
        noteField.setOnFocusChangeListener(new FocusChangeListener(this, 2, noteField));
        noteField.addTextChangedListener(new NoteHintTextWatcher(this, noteField, 1));
        // A day/month/year date format and a 12-hour time format with an AM/PM marker, both in the
        // default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a", Locale.getDefault());
        // The back button uses FinderDialogListener item 2.
        view.findViewById(R.id.btn_back).setOnClickListener(new FinderDialogListener(this, dialog, 2));
        // The copy button uses ActionClickListener item 0, given the colour name and the dialog.
        view.findViewById(R.id.btn_copy).setOnClickListener(new ActionClickListener(this, name, dialog, 0));
        // new Date() records the moment the dialog opens, not the moment save is pressed. The
        // listener also receives an empty SavedColor along with the parsed colour, the name and
        // the hex.
        view.findViewById(R.id.btn_save).setOnClickListener(new SaveClickListener(this, nameField, dateFormat, new Date(), timeFormat,
                noteField, new SavedColor(), color, name, hex.toUpperCase(), dialog, 1));
        // Not cancelable, so only the dialog's own buttons close it.
        dialog.setCancelable(false);
        dialog.setView(view);
        dialog.show();
        // The name is spoken as soon as the dialog opens; it is silent when sound is off.
        speak(name);
    }

    public void speak(String text) {
        // With sound off the text is still passed to speak, at volume 0.
        speechParams.putFloat("volume", settings.getSoundEnabled(false) ? 1 : 0);
        // A setting of 50 gives pitch 1.0, 100 gives 2.0, and 0 would give 0, which is raised to
        // 0.1.
        textToSpeech.setPitch(Math.max(0.1f, settings.getFinalValuePitch() / 50.0F));
        // The speech rate uses the same scale: 50 gives 1.0 and 25 gives 0.5.
        textToSpeech.setSpeechRate(Math.max(0.1f, settings.getFinalValueSpeed() / 50.0F));
        // QUEUE_FLUSH drops any speech still pending, so a new result cuts off the previous one.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, speechParams, null);
    }

    public void showSoundDialog() {
        // When SettingsActivity.shouldShowDialog says no, a centred toast appears instead of the
        // dialog.
        if (!SettingsActivity.shouldShowDialog(settings)) {
            Toast toast = Toast.makeText(this, getString(R.string.dialog_settings_is_off), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_setting_sound, null);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialogThemeAll).create();
        RelativeLayout soundLayout = view.findViewById(R.id.lyt_sound_on_off);
        ImageButton closeButton = view.findViewById(R.id.ic_close_dialog);
        TextView soundText = view.findViewById(R.id.txt_sound_on_off);
        TextView pitchLabel = view.findViewById(R.id.txt_pitch);
        TextView speedLabel = view.findViewById(R.id.txt_speed);
        Button turnOnOffButton = view.findViewById(R.id.btn_turn_on_off);
        soundSwitch = view.findViewById(R.id.switch_sound);
        pitchSeekBar = view.findViewById(R.id.seek_bar_pitch);
        speedSeekBar = view.findViewById(R.id.seek_bar_speed);
        pitchValueText = view.findViewById(R.id.pith_value);
        speedValueText = view.findViewById(R.id.speed_value);

        // Pitch uses PercentProgressListener item 0 and speed item 1. Both are attached before
        // setProgress, so a change of stored value reaches them.
        pitchSeekBar.setOnSeekBarChangeListener(new PercentProgressListener(this, 0));
        speedSeekBar.setOnSeekBarChangeListener(new PercentProgressListener(this, 1));
        pitchSeekBar.setProgress(settings.getFinalValuePitch());
        speedSeekBar.setProgress(settings.getFinalValueSpeed());
        // The percent labels are also set here, so they are right even if setProgress left the
        // value unchanged and fired no callback.
        pitchValueText.setText(pitchSeekBar.getProgress() + "%");
        speedValueText.setText(speedSeekBar.getProgress() + "%");
        SoundToggleListener toggleListener = new SoundToggleListener(this, soundText, pitchLabel, speedLabel, turnOnOffButton, 1);
        // The switch is checked before its listener is attached, so this does not fire a toggle.
        soundSwitch.setChecked(settings.getSoundEnabled(false));
        // Shows the stored state the same way a toggle does.
        toggleListener.onCheckedChanged(soundSwitch, soundSwitch.isChecked());
        // From here on, each user toggle goes to the same listener that showed the stored state.
        soundSwitch.setOnCheckedChangeListener(toggleListener);

        // The close button uses FinderDialogListener item 4, and save-settings below uses item 3.
        closeButton.setOnClickListener(new FinderDialogListener(this, dialog, 4));
        // FinderToggleClickListener item 0 handles the sound row, item 1 the set-by-default
        // button, and item 2 the turn on/off button.
        soundLayout.setOnClickListener(new FinderToggleClickListener(this, 0));
        view.findViewById(R.id.btn_set_by_default).setOnClickListener(new FinderToggleClickListener(this, 1));
        turnOnOffButton.setOnClickListener(new FinderToggleClickListener(this, 2));
        view.findViewById(R.id.btn_save_settings).setOnClickListener(new FinderDialogListener(this, dialog, 3));
        // Not cancelable, so the dialog closes only through close or save.
        dialog.setCancelable(false);
        dialog.setView(view);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Stops speech and shuts the engine down before the activity is destroyed, releasing the
        // engine's resources.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }
}
