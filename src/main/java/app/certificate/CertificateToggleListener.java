/*
 * Click listener that expands or collapses the trade record list on the certificate screen. Each
 * click flips the activity's loaded flag. It then shows or hides the list, swaps the label text
 * and swaps the arrow icon shown beside the label.
 */
package app.certificate;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bradedex.ichain.ui.certificate.CertificateActivity;
import com.qiji.guanglian.R;

public final class CertificateToggleListener implements View.OnClickListener {
  public final CertificateActivity activity;

  public CertificateToggleListener(final CertificateActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View v) {
    CertificateActivity activity = this.activity;
    Drawable leftDrawable;
    // Flips this screen's own flag and branches on its new value.
    if (activity.loaded ^= true) {
      // Expanded state: the list is visible, with the narrow icon and the narrow label.
      activity.recordList.setVisibility(View.VISIBLE);
      Resources resources = activity.getResources();
      int id = R.mipmap.icon_narrow;
      leftDrawable = ResourcesCompat.getDrawable(resources, id, null);
      int left = 0;
      int top = 0;
      int width = leftDrawable.getMinimumWidth();
      int height = leftDrawable.getMinimumHeight();
      leftDrawable.setBounds(left, top, width, height);
      TextView text = activity.recordStateText;
      id = R.string.jk_certificate_sku_record_narrow;
      text.setText(id);
    } else {
      // Collapsed state: the list is gone, with the expand icon and the expand label.
      activity.recordList.setVisibility(View.GONE);
      Resources resources = activity.getResources();
      int id = R.mipmap.icon_expand;
      leftDrawable = ResourcesCompat.getDrawable(resources, id, null);
      activity.recordStateText.setText(R.string.jk_certificate_sku_record_expand);
    }
    int leftW = 0;
    int topH = 0;
    int rightW = leftDrawable.getMinimumWidth();
    int bottomH = leftDrawable.getMinimumHeight();

    // setCompoundDrawables draws with the bounds the drawable already has, so they are set here to
    // its minimum size. Without this the icon could have empty bounds and not appear.
    leftDrawable.setBounds(leftW, topH, rightW, bottomH);

    TextView stateText = activity.recordStateText;
    // The icon goes in the right-hand slot. The other three slots are cleared.
    stateText.setCompoundDrawables(null, null, leftDrawable, null);
  }
}
