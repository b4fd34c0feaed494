/*
 * Handles a button press in a dialog opened from AboutActivity. It picks an action from the item
 * id fixed at construction and then dismisses the dialog. Ids 2 and 6 call back into the activity
 * first, and id 4 shares the app's package name as plain text. Any id outside 0 to 6 builds a
 * support email whose subject carries the app edition, device brand, model and Android version.
 * Ids 0, 1, 3 and 5 only dismiss.
 */
package ui.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.milera.colordetector.R;
import com.milera.colordetector.allcontent.about.AboutActivity;

import androidx.appcompat.app.AlertDialog;

public final class AboutItemClickListener
implements View.OnClickListener
{
  public final AboutActivity activity;
  public final AlertDialog dialog;
  /**
   * This id selects the branch in onClick. AboutLinkClickListener passes 7 for the email button
   * and 0 for the back button.
   */
  public final int itemId;

  public AboutItemClickListener(AboutActivity activity, AlertDialog dialog, int itemId)
  {
    this.itemId = itemId;
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(final View view)
  {
    Intent intent;
    switch (this.itemId)
    {
      case 0:
        this.dialog.dismiss();
        break;
      case 2:
        this.activity.onDialogAction();
        this.dialog.dismiss();
        break;
      case 3:
        this.dialog.dismiss();
        break;
      case 4:
        String packageName;
        try
        {
          // If the lookup fails, the name is left empty, so nothing is shared but the dialog still
          // closes.
          packageName = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).packageName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
          e.printStackTrace();
          packageName = "";
        }
        if ((packageName != null) && !packageName.equals(""))
        {
          intent = new Intent("android.intent.action.SEND");
          intent.setType("text/plain");
          if (Build.VERSION.SDK_INT >= 21)
            intent.addFlags(524288);
          // The shared text is the share_desc string followed directly by the package name and a
          // newline.
          intent.putExtra("android.intent.extra.TEXT", this.activity.getString(R.string.share_desc) + packageName + "\n");
          this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.share_this_app_to)));
        }
        this.dialog.dismiss();
        break;
      case 5:
        this.dialog.dismiss();
        break;
      case 6:
        this.activity.onDialogAction();
        this.dialog.dismiss();
        break;
      case 1:
        this.dialog.dismiss();
        break;
      default:
        // This mailto intent becomes the selector further down. The chooser then targets email
        // apps while the SEND intent carries the address and subject.
        final Intent intentBuild = new Intent("android.intent.action.SENDTO");
        intentBuild.setData(Uri.parse("mailto:"));
        intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.EMAIL", new String[] { "contact@mail.example" });
        final StringBuilder subject = new StringBuilder().append(this.activity.getString(R.string.email_subject));
        final int edition;
        // The edition reads Free only when both the premium and the basic value are 0;
        // either one non-zero gives Pro.
        if (this.activity.prefs.getPremiumVersion() == 0 && this.activity.prefs.getBasicVersion() == 0)
          edition = R.string.strFree;
        else
          edition = R.string.strPro;
        // The version label is followed directly by the edition word, with no separator added
        // here.
        final String versionLine = new StringBuilder().append(this.activity.getVersionLabel()).append(this.activity.getString(edition)).toString();
        subject.append(versionLine);
        subject.append("\n");
        subject.append(this.activity.getString(R.string.brand));
        subject.append(Build.BRAND);
        subject.append("\n");
        subject.append(this.activity.getString(R.string.model));
        subject.append(Build.MODEL);
        subject.append("\n");
        subject.append(this.activity.getString(R.string.osVersion));
        String intentExtra;
        // Maps the API level to a release name. Levels below 19 or above 34 fall to the unknown
        // string.
        switch (Build.VERSION.SDK_INT)
        {
          case 19:
          case 20:
            intentExtra = "KitKat";
            break;
          case 21:
          case 22:
            intentExtra = "Lollipop";
            break;
          case 23:
            intentExtra = "Marshmallow";
            break;
          case 24:
          case 25:
            intentExtra = "Nougat";
            break;
          case 26:
          case 27:
            intentExtra = "Oreo";
            break;
          case 28:
            intentExtra = "Pie";
            break;
          case 29:
            intentExtra = "Q";
            break;
          case 30:
            intentExtra = "R";
            break;
          case 31:
          case 32:
            intentExtra = "Snow Cone";
            break;
          case 33:
            intentExtra = "Tiramisu";
            break;
          case 34:
            intentExtra = "Upside Down Cake";
            break;
          default:
            intentExtra = this.activity.getString(R.string.strUnknown);
        }
        final String release = Build.VERSION.RELEASE;
        final StringBuilder append = new StringBuilder();
        // The result has the form "release (name)", for example "13 (Tiramisu)" on API 33 or "15
        // (Unknown text)" on API 35.
        intentExtra = append.append(release).append(" (").append(intentExtra).append(")").toString();
        subject.append(intentExtra);
        intent.putExtra("android.intent.extra.SUBJECT", subject.toString());
        // The selector is set after all extras are in place and before the chooser wraps the
        // intent.
        intent.setSelector(intentBuild);
        try
        {
          final AboutActivity activity = this.activity;
          final String string = activity.getString(R.string.choose_email);
          final Intent intent2 = Intent.createChooser(intent, string);
          activity.startActivity(intent2);
          activity.fileList();
        }
        catch (ActivityNotFoundException ignored)
        {
          // This runs when no activity can take the chooser. 0 is the short toast duration.
          final Toast toast = Toast.makeText(this.activity, this.activity.getString(R.string.no_email), 0);
          toast.show();
        }
        // The dialog is dismissed whether or not the email chooser opened.
        this.dialog.dismiss();
    }
  }
}
