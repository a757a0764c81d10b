package com.github.ralmelia.spider.merge.util;

import android.graphics.Bitmap;

import com.github.ralmelia.spider.merge.binary.UrlQrUtils;

// The QR login dialog's picture: binary.UrlQrUtils' QR code.
public final class Decoder {
    public static Bitmap createBitmap(int size, String content) {
        return UrlQrUtils.createQrCode(size, content);
    }
}
