/*
 * Shows a badge screen with a QR code of a text passed in the launching intent, plus name, grade
 * and company lines taken from three more extras. onCreate reads the text, encodes it as a square
 * QR bitmap as wide as the screen and shows it in the image view, then fills the three text views.
 */
package pro.zensatro.zensatro.screens.profile;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.Hashtable;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity;

public class ProfileQRCodeActivity extends BaseActivity {
  /**
   * Extra keys the launching intent must use for the three badge lines; the QR text is read under
   * a literal key instead.
   */
  public static final String FULL_NAME = "full_name";
  public static final String GRADE_NAME = "grade_name";
  public static final String COMPANY_NAME = "company_name";

  @BindView(R.id.qrcode_image)
  ImageView qrCodeImage;

  @BindView(R.id.badge_fio)
  TextView badgeFio;

  @BindView(R.id.badge_title)
  TextView badgeGrade;

  @BindView(R.id.badge_company)
  TextView badgeCompany;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_profile_qr_code;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    String codeText = getIntent().getStringExtra("text2QR");
    Display display = getWindowManager().getDefaultDisplay();
    Point point = new Point();
    display.getSize(point);
    // QR side length in pixels is the display width in the current orientation, e.g. a 1080×1920
    // portrait screen gives a 1080×1080 bitmap.
    int dimen = point.x;
    MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
    try {
      Hashtable hints = new Hashtable<EncodeHintType, String>();
      // The hint makes non-ASCII text encode as UTF-8 bytes.
      hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
      BitMatrix bitMatrix = multiFormatWriter.encode(codeText, BarcodeFormat.QR_CODE, dimen, dimen, hints);
      BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
      Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
      qrCodeImage.setImageBitmap(bitmap);
    } catch (WriterException e) {
      e.printStackTrace();
    }

    badgeFio.setText(getIntent().getStringExtra(FULL_NAME));
    badgeGrade.setText(getIntent().getStringExtra(GRADE_NAME));
    badgeCompany.setText(getIntent().getStringExtra(COMPANY_NAME));
  }
}
