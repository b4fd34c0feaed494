package app.colors;

import model.SavedColor;

/**
 * Callbacks of the saved-colour list rows, implemented by the screen that hosts the list.
 */
public interface SavedColorListener {
    /** A row was tapped: offer edit, delete, copy and share for its colour. */
    void onSavedColorClick(SavedColor savedColor);

    /** The colour swatch of a row was tapped: speak the colour's name. */
    void onSavedColorSpeak(SavedColor savedColor);
}
