/*
 * On every text change in the watched field, resets the editor's hint to the write_color_note
 * string in grey. The string and colour are read from the host activity that kind selects.
 */
package app.camera.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.milera.colordetector.R;
import com.milera.colordetector.allcontent.camera.CameraActivity;
import com.milera.colordetector.allcontent.finder.FinderActivity;
import com.milera.colordetector.allcontent.material.MaterialDetailsActivity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * host is declared as an activity but cast by kind: 0 CameraActivity, 1 FinderActivity, and any
 * other value MaterialDetailsActivity. A host of another type throws ClassCastException on the first
 * keystroke.
 */
public final class NoteHintTextWatcher implements TextWatcher {
    public final EditText editor;
    public final AppCompatActivity host;
    public final int kind;

    /**
     * editor is passed separately from the EditText this watcher is registered on, so the two need
     * not be the same view.
     */
    public NoteHintTextWatcher(AppCompatActivity host, EditText editor, int kind) {
        this.kind = kind;
        this.host = host;
        this.editor = editor;
    }

    /**
     * Left empty, as is beforeTextChanged. The hint is reapplied only in onTextChanged, which runs
     * once per edit between the other two callbacks.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * This runs for deletions as well as insertions, including one that empties the field. That
     * keeps the hint in place whenever the field becomes empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 0: {
                editor.setHint(((CameraActivity) host).getString(R.string.write_color_note));
                editor.setHintTextColor(((CameraActivity) host).getResources().getColor(R.color.grey));
                break;
            }
            case 1: {
                editor.setHint(((FinderActivity) host).getString(R.string.write_color_note));
                editor.setHintTextColor(((FinderActivity) host).getResources().getColor(R.color.grey));
                break;
            }
            default: {
                editor.setHint(((MaterialDetailsActivity) host).getString(R.string.write_color_note));
                editor.setHintTextColor(((MaterialDetailsActivity) host).getResources().getColor(R.color.grey));
                break;
            }
        }
    }
}
