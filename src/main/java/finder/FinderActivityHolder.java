/*
 * Forwards result clicks to the finder screen, which shows a dialog with the clicked color's name
 * and hex.
 */
package finder;

import com.milera.colordetector.allcontent.finder.FinderActivity;

import app.colors.ActivityHolder;

public final class FinderActivityHolder implements ActivityHolder {
  public final FinderActivity activity;

  public FinderActivityHolder(FinderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResultClick(String name, String hex) {
    activity.showResultDialog(name, hex);
  }
}
