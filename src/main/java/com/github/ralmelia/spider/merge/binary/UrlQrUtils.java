/*
 * Helpers for rewriting URLs, drawing QR codes, parsing parameter strings and saving text files.
 * fixUrl reads the lowercased, trimmed scheme, and for the schemes it checks it points part of the
 * URL at the local proxy address that buildProxyUrl assembles from the current Proxy port.
 * createQrCode renders a zxing bit matrix into an ARGB bitmap. parseParams splits a query-like
 * string into an ordered map. writeToStorageFile saves through SettingsWriter into the FileHelper
 * storage directory and reports progress with toasts.
 */
package com.github.ralmelia.spider.merge.binary;

import android.graphics.Bitmap;
import android.net.Uri;

import com.github.ralmelia.spider.Proxy;
import com.github.ralmelia.spider.merge.url.UrlBuilder;
import com.github.ralmelia.spider.merge.log.ErrorLog;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.util.EnumMap;
import java.util.LinkedHashMap;

public final class UrlQrUtils {
    /**
     * 修复各种链接协议，用代理处理的直接替换协议为代理本地协议
     *
     * @param url 链接
     * @return 返回处理完的URl
     */
    public static String fixUrl(String url) {
        String urlScheme = "";
        // 先获取链接协议，方便判断处理
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri != null && uri.getScheme() != null) {
            // Lowercasing and trimming make the scheme comparisons below case-insensitive.
            urlScheme = uri.getScheme().toLowerCase().trim();
        }
        // 该协议下先对链接做替换，结果未再使用
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(urlScheme)) {
            String newUrl = url;
            if (newUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                newUrl = newUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (newUrl.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                newUrl = newUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // 以下协议：把链接中的片段替换为本地代理地址
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(urlScheme)) {
            // Only the first matching branch runs, and String.replace swaps every occurrence of
            // the fragment, not only the first.
            return url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), buildProxyUrl(""));
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(urlScheme)) {
            return url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), buildProxyUrl(""));
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(urlScheme)) {
            // This branch and the next pass a path to buildProxyUrl, so the proxy address gets a
            // suffix.
            return url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), buildProxyUrl(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(urlScheme)) {
            return url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), buildProxyUrl(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // A URL whose scheme matches none of the branches is returned as given.
        return url;
    }

    /**
     * 构建播放器能用的本地代理链接url
     *
     * @param path 追加在本地代理地址后的部分
     */
    public static String buildProxyUrl(String path) {
        // The port is read on each call, so a changed proxy port takes effect on the next call.
        StringBuilder host = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + Proxy.getPort());
        return UrlBuilder.build(new byte[]{}, new byte[]{}, host, path);
    }

    /**
     * 创建二维码位图 - 无logo
     *
     * @param qrcodeWidthHeight 二维码的大小
     * @param content           内容
     */
    public static Bitmap createQrCode(int qrcodeWidthHeight, String content) {
        try {
            // 配置参数
            EnumMap hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 设置二维码边距，单位像素，值越小，生成的图片中二维码的边界空白会越少
            hints.put(EncodeHintType.MARGIN, 2);
            // 生成二维码：调整矩阵
            BitMatrix bitMatrix = new MultiFormatWriter().encode(
                    content, BarcodeFormat.QR_CODE, qrcodeWidthHeight, qrcodeWidthHeight, hints);
            // 获取二维码矩阵尺寸
            // 二维码宽
            int qrcodeRealWidth = bitMatrix.getWidth();
            // 二维码高
            int qrcodeRealHeight = bitMatrix.getHeight();
            // 生成二维码图片的格式，使用ARGB_8888
            int[] pixels = new int[qrcodeRealWidth * qrcodeRealHeight];
            for (int y = 0; y < qrcodeRealHeight; y++) {
                // Pixels are stored row by row, e.g. with a width of 200, pixel (3, 2) is at index
                // 403.
                int offset = y * qrcodeRealWidth;
                for (int x = 0; x < qrcodeRealWidth; x++) {
                    // Set modules become opaque black and the rest opaque white.
                    pixels[offset + x] = bitMatrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(qrcodeRealWidth, qrcodeRealHeight, Bitmap.Config.ARGB_8888);
            // The stride equals the width because the rows are packed with no padding.
            bitmap.setPixels(pixels, 0, qrcodeRealWidth, 0, 0, qrcodeRealWidth, qrcodeRealHeight);
            return bitmap;
        } catch (Exception e) {
            // Encoding failures, such as content too long for a QR code, yield null, so callers
            // must check for it.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析 key=value 形式的参数串为有序字典
     */
    public static LinkedHashMap parseParams(String query) {
        LinkedHashMap map = new LinkedHashMap();
        // query must not be null; blank input gives an empty map.
        if (query.trim().isEmpty()) {
            return map;
        }
        // Pairs are stored in input order; a repeated key takes the later value but keeps its
        // first position.
        String[] pairs = query.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String pair : pairs) {
            // Only the first '=' splits the pair, e.g. "a=b=c" gives key "a" and value "b=c", "=x"
            // gives key "" and value "x", and a bare "k" gives key "k" and an empty value.
            int separator = pair.indexOf('=');
            if (separator == -1) {
                map.put(pair, "");
            } else {
                String key = separator > 0 ? pair.substring(0, separator) : "";
                String value = separator < pair.length() - 1 ? pair.substring(separator + 1) : "";
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * volatile makes a replaced instance visible to all threads.
     */
    static volatile Toaster instance = new Toaster();

    /**
     * 写到存储目录下的文件
     *
     * @param title      标题
     * @param content    内容
     * @param fileSuffix 文件后缀
     */
    public static void writeToStorageFile(String title, String content, String fileSuffix) {
        final SettingsWriter writer = new SettingsWriter(title, content, fileSuffix);
        File storageDir = FileHelper.getStorageDir();
        try {
            // The success toast after saveTo is shown only if saving throws nothing.
            Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            writer.saveTo(storageDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            // The failure toast appends the exception message, and the error is then logged with a
            // fresh builder.
            Toaster.postToast(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            StringBuilder builder = new StringBuilder();
            ErrorLog.log(new byte[]{}, new byte[]{}, builder, e);
        }
    }
}
