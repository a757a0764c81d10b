/*
 * Fetches the image with HttpClient inside a task handed to Init.execute, decodes it with
 * BitmapFactory, and passes setImageBitmap to Init.run.
 */
package com.github.ralmelia.spider.merge.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.tls.HttpClient;

import okhttp3.Response;

// An ImageView that loads its picture from a URL in the background.
public final class PosterImageView extends ImageView {
    public PosterImageView(Context context) {
        super(context);
    }

    public void load(String url) {
        Init.execute(() -> {
            // try-with-resources closes the response after decoding. Any failure, such as a failed
            // fetch or a missing body, is swallowed and the view keeps its previous image.
            try (Response response = HttpClient.fetch(url)) {
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                Init.run(() -> setImageBitmap(bitmap));
            } catch (Exception ignored) {
            }
        });
    }
}
