/*
 * Encodes text into a QR BitMatrix with ZXing, using only the hints that were given. It then
 * paints each module with one of two caller colors into a pixel array and copies that into a new
 * ARGB_8888 Bitmap. Empty content, a negative size or an encoding failure gives null.
 */
package com.zendelia.huangdou.common.tool;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 生成二维码的工具类
 */
public class QrCodeBitmapUtil {

    /**
     * 根据内容生成二维码，并设置二维码的点 的颜色
     *
     * @param content   要生成二维码的内容
     * @param widthSize 二维码的宽
     * @param hightSize ：二维码的高
     * @return 生成的Bitmap
     */
    public static Bitmap createQrCodeBitmap(String content, int widthSize, int hightSize,
                                            String characterSet, String errorCorrection, String margin, int colorBlack, int colorWhite) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Zero passes this check; only negative sizes are rejected here.
        if (widthSize < 0 || hightSize < 0) {
            return null;
        }
        try {
            // Hints are added only when non-empty, so any hint left out uses ZXing's default.
            Hashtable<EncodeHintType, String> qrParam = new Hashtable<EncodeHintType, String>();
            //设置二维码的字符集
            if (!TextUtils.isEmpty(characterSet)) {
                qrParam.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            //设置二维码的纠错级别
            if (!TextUtils.isEmpty(errorCorrection)) {
                qrParam.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }
            //设置二维码边界空白大小
            if (!TextUtils.isEmpty(margin)) {
                qrParam.put(EncodeHintType.MARGIN, margin);
            }

            //生成二维码的矩阵位图
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, widthSize, hightSize, qrParam);
            //创建一个用来就收矩阵位图的对象（也就是从矩阵位图上面提取点保存起来）
            int[] pixels = new int[widthSize * hightSize];
            //逐个遍历矩阵，得到实质问的图片
            for (int i = 0; i < hightSize; i++) {
                for (int j = 0; j < widthSize; j++) {
                    // BitMatrix.get takes x then y, so j is the column and i the row.
                    if (matrix.get(j, i)) {
                        // Row-major index: with width 200, column 5 of row 2 goes to 2*200+5 =
                        // 405.
                        pixels[i * widthSize + j] = colorBlack;
                    } else {
                        pixels[i * widthSize + j] = colorWhite;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthSize, hightSize, Bitmap.Config.ARGB_8888);
            // The stride equals widthSize, matching the row-major layout filled above.
            bitmap.setPixels(pixels, 0, widthSize, 0, 0, widthSize, hightSize);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
