/*
 * Handles the two link buttons on AboutActivity. Id 0 plays a dash animation on the report-bug
 * button and shows a confirmation dialog. Any other id animates the privacy button and opens the
 * privacy policy through a VIEW intent.
 */
package ui.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.milera.colordetector.R;
import com.milera.colordetector.allcontent.about.AboutActivity;

import androidx.appcompat.app.AlertDialog;

public final class AboutLinkClickListener
implements View.OnClickListener
{
  public final AboutActivity activity;
  public final int itemId;

  public AboutLinkClickListener(AboutActivity activity, int itemId)
  {
    this.itemId = itemId;
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view)
  {
    switch (this.itemId)
    {
      case 0:
        final Animation alertAnim = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.button_dash);
        alertAnim.setInterpolator(this.activity.buttonInterpolator);
        this.activity.reportBugButton.startAnimation(alertAnim);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity, R.style.dialogThemeAll);
        dialogBuilder.setTitle(R.string.report_bug);
        dialogBuilder.setMessage(R.string.report_alert);
        // Null listeners here are replaced after show(), once the dialog's buttons exist.
        dialogBuilder.setPositiveButton(R.string.email_now, null);
        dialogBuilder.setNegativeButton(R.string.strBack, null);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        // -1 is the positive button. Id 7 falls to AboutItemClickListener's default branch, which
        // composes the support email and then dismisses.
        alertDialog.getButton(-1).setOnClickListener(new AboutItemClickListener(this.activity, alertDialog, 7));
        // -2 is the negative button. Id 0 only dismisses the dialog.
        alertDialog.getButton(-2).setOnClickListener(new AboutItemClickListener(this.activity, alertDialog, 0));
        break;
      default:
        final Animation animation = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.button_dash);
        animation.setInterpolator(this.activity.buttonInterpolator);
        this.activity.privacyButton.startAnimation(animation);
        final Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The BROWSABLE category limits handlers to activities that accept links opened from a
        // browser or similar source.
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setData(Uri.parse("https://apps.example/privacy-policy"));
        this.activity.startActivity(intent);
    }
  }
}
