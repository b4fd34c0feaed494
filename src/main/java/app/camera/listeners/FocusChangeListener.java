/*
 * Reacts to focus changes on several screens, with kind choosing how host and target are cast.
 * Kinds 0, 2 and 3 give an EditText target a grey write_color_note hint when it gains focus, in
 * CameraActivity, FinderActivity or MaterialDetailsActivity. Kind 1 and any other kind treat
 * target as a search MenuItem in FinderActivity or DetectorFragment. For search, gaining focus
 * hides menu items. Losing focus restores them, collapses the action view and clears both the
 * field and searchQuery. It then shows the result list only if the adapter holds at least one
 * item.
 */
package app.camera.listeners;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.milera.colordetector.R;
import com.milera.colordetector.allcontent.camera.CameraActivity;
import com.milera.colordetector.allcontent.finder.FinderActivity;
import com.milera.colordetector.allcontent.material.MaterialDetailsActivity;

import ui.colors.listeners.DetectorFragment;

public final class FocusChangeListener implements  View.OnFocusChangeListener {

    /**
     * host and target are Object so that activities and a fragment can share one class. A host or
     * target whose type doesn't match kind throws ClassCastException on the first focus change.
     */
    public final Object host;
    public final Object target;
    public final int kind;

    public FocusChangeListener(Object host, int kind, Object target) {
        this.host=host;
        this.kind=kind;
        this.target=target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                if (hasFocus) {
                    // Nothing happens when focus is lost, so the hint set here stays until some
                    // other call changes it.
                    TextView editor = (EditText) target;
                    editor.setHint(((CameraActivity) host).getString(R.string.write_color_note));
                    editor.setHintTextColor(((CameraActivity) host).getResources().getColor(R.color.grey));
                }
                break;
            }
            case 1: {
                if (hasFocus) {
                    ((FinderActivity) host).actionMenuItem.setVisible(false);
                } else {
                    ((FinderActivity) host).actionMenuItem.setVisible(true);
                    ((MenuItem)target).collapseActionView();
                    ((FinderActivity) host).searchText.setText("");
                    ((FinderActivity) host).searchQuery = "";
                    // This check runs after the query is cleared. A count of 0 hides resultsView,
                    // and a count of 1 or more shows it.
                    if (((FinderActivity) host).colorAdapter.getItemCount() < 1) {
                        ((FinderActivity) host).resultsView.setVisibility(View.GONE);
                    } else
                        ((FinderActivity) host).resultsView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 2: {
                if (hasFocus) {
                    TextView editor = (EditText) target;
                    editor.setHint(((FinderActivity) host).getString(R.string.write_color_note));
                    editor.setHintTextColor(((FinderActivity) host).getResources().getColor(R.color.grey));
                }
                break;
            }
            case 3: {
                if (hasFocus) {
                    TextView editor = (EditText) target;
                    editor.setHint(((MaterialDetailsActivity) host).getString(R.string.write_color_note));
                    editor.setHintTextColor(((MaterialDetailsActivity) host).getResources().getColor(R.color.grey));
                }
                break;
            }
            default: {
                // The fragment also hides the empty card when search gains focus. Losing focus does
                // not make it visible again here.
                if (hasFocus) {
                    ((DetectorFragment) host).soundSettingsItem.setVisible(false);
                    ((DetectorFragment) host).deleteAllItem.setVisible(false);
                    ((DetectorFragment) host).emptyCard.setVisibility(View.GONE);
                } else {
                    ((DetectorFragment) host).soundSettingsItem.setVisible(true);
                    ((DetectorFragment) host).deleteAllItem.setVisible(true);
                    ((MenuItem)target).collapseActionView();
                    ((DetectorFragment) host).emptySearchText.setText("");
                    ((DetectorFragment) host).searchQuery = "";
                    // Same rule as kind 1: an adapter count of 0 sets recyclerView to GONE, and a
                    // count of 3 sets it to VISIBLE.
                    if (((DetectorFragment) host).adapter.getItemCount() < 1) {
                        ((DetectorFragment) host).recyclerView.setVisibility(View.GONE);
                    } else
                        ((DetectorFragment) host).recyclerView.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

}
