/*
 * Decodes drawable resources into bitmaps scaled down by a power-of-two sample size chosen from
 * the resource's real dimensions. decodeSampledBitmap first reads only the bounds and passes them
 * to calculateInSampleSize. It then decodes the raw resource stream with that sample size, and
 * loadBitmap runs this for a 64dp square.
 */
package cn.welsadex.course.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {
    /**
     * calculate scale rate of bitmap
     *
     * @param options   options
     * @param reqWidth  reqWidth
     * @param reqHeight reqHeight
     * @return scale rate
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        Logger.log("ImageUtil", "图片实际大小 width " + width);
        Logger.log("ImageUtil", "图片实际大小 height " + height);
        // The size doubles while either side, divided by it, stays above twice the requested side.
        // For example, 1000x800 against 128x128: 1000 and 500 exceed 256, while 250 and 200 do
        // not, so 4 is returned. An image no larger than requested keeps 1.
        if (height > reqHeight || width > reqWidth) {
            while (height / inSampleSize > reqHeight * 2
                    || width / inSampleSize > reqWidth * 2) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static Bitmap loadBitmap(Context context, int resId) {
        if (context == null) {
            return null;
        }
        //64dp 转 px
        float dp = 64.0F;
        int px = ScreenUtil.dpToPx(context, dp);
        return decodeSampledBitmap(context, resId, px, px,
                Bitmap.Config.ARGB_8888);
    }

    public static Bitmap decodeSampledBitmap(Context context, int resId,
                                             int reqWidth, int reqHeight, Bitmap.Config inPreferredConfig) {
        if (context == null) {
            return null;
        }
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only fills outWidth and outHeight, which calculateInSampleSize reads, so it
        // must run before the sample size is set.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        // Calculate inSampleSize
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = inPreferredConfig;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTargetDensity = 0;
        options.inScaled = true;
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        // The second decode reads the raw resource stream, which is closed afterwards; a close
        // failure is only printed, and a failed decode returns null.
        InputStream is = context.getResources().openRawResource(resId);
        // Decode bitmap with inSampleSize set
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            return bitmap;
        } else {
            return null;
        }
    }
}
