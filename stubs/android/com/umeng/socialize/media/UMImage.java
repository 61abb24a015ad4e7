// Stand-in for Umeng share's com.umeng.socialize.media.UMImage: an image to share, with its
// thumbnail and how it is compressed.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class UMImage {

    public enum CompressStyle {
        /** Scaled down to at most MAX_SIDE pixels a side. */
        SCALE,
        /** Kept in size, saved at a lower JPEG quality. */
        QUALITY
    }

    private static final int MAX_SIDE = 1280;
    private static final int LOW_QUALITY = 70;

    public CompressStyle compressStyle = CompressStyle.SCALE;

    private final Bitmap bitmap;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public Bitmap asBitmap() {
        return bitmap;
    }

    /** The image as JPEG bytes, compressed by compressStyle. */
    public byte[] toByte() {
        if (bitmap == null) {
            return null;
        }
        Bitmap source = bitmap;
        int quality = 100;
        if (compressStyle == CompressStyle.QUALITY) {
            quality = LOW_QUALITY;
        } else {
            int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (side > MAX_SIDE) {
                float scale = (float) MAX_SIDE / side;
                source = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
