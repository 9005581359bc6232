/*
 * Renders text as a QR code bitmap of the requested size in two given colours. It returns null for
 * empty content, a negative size or an encoding failure.
 */
package ui.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeGenerator {

  /**
   * @param content
   *          要编码的内容
   * @param width
   *          二维码宽度
   * @param height
   *          二维码高度
   * @param charset
   *          字符集
   * @param errorCorrection
   *          纠错等级
   * @param margin
   *          空白边距
   * @param foregroundColor
   *          前景色
   * @param backgroundColor
   *          背景色
   */
  public static Bitmap createQrCode(String content, int width, int height, String charset, String errorCorrection,
                                    String margin, int foregroundColor,int backgroundColor) {

    if (TextUtils.isEmpty(content)) {
      return null;
    }
    if (width < 0 || height < 0) {
      return null;
    }
    try {
      Hashtable<EncodeHintType, String> hints = new Hashtable<>();
      // Each hint is set only when its string is non-empty, so null or empty values leave ZXing's
      // defaults in place.
      if (!TextUtils.isEmpty(charset))
        hints.put(EncodeHintType.CHARACTER_SET, charset);

      if (!TextUtils.isEmpty(errorCorrection))
        hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);

      if (!TextUtils.isEmpty(margin))
        hints.put(EncodeHintType.MARGIN, margin);

      // The matrix is requested at width by height, so the loop below reads one cell for each
      // pixel.
      BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height,
              hints);

      // Pixels are stored row by row. For width 4, the pixel at x 1, y 2 sits at index 2*4+1 = 9.
      int[] pixels = new int[width * height];

      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
          if (matrix.get(x, y)) {
            pixels[y * width + x] = foregroundColor;
          } else {
            pixels[y * width + x] =  backgroundColor;
          }
        }
      }
      // ARGB_8888 keeps the alpha of both colours, so a transparent background stays transparent.
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
      return bitmap;
    } catch (WriterException e) {
      e.printStackTrace();
    }
    return null;
  }
}
