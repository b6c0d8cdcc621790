/*
 * Displays remote images at a size suited to the target ImageView by requesting a resized variant
 * of the URI and falling back to the original when that fails. Each display method clamps the
 * width to 1080 and the height to 1920 and builds the sized URI with ImageUrlUtils. It then hands
 * that URI to the Universal Image Loader singleton with an ImageLoadListener that holds both URIs.
 * Width-only calls run displayByWidth, displayScaled, displayByWidthWithListener and
 * displayWithListener; size calls run displayBySize, displayBySizeWithOptions and
 * displayScaledWithOptions.
 */
package cn.welsadex.course.common.image;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoader {

    /**
     * Created lazily by getInstance; the class holds no other state, so one instance serves all
     * callers.
     */
    private static ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }


    private void loadImage(String originUri, String configedUri, ImageView imageView, DisplayImageOptions options) {
        loadImageWithListener(originUri, configedUri, imageView, options, null);
    }

    private void loadImageWithListener(String originUri, String configedUri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(configedUri, imageView, options, new ImageLoadListener(this, listener, imageView, originUri, configedUri));
    }

    private boolean isViewSized(ImageView imageView) {
        // A view that has not been laid out yet reports zero width or height, so the hints are
        // used instead.
        return imageView.getWidth() > 0 && imageView.getHeight() > 0;
    }

    public void displayByWidth(String uri, ImageView imageView, int widthHint) {
        // The measured width wins over the hint; the 1080 clamp is applied further down in
        // displayWithListener.
        int destWidth = imageView.getWidth() > 0 ? imageView.getWidth() : widthHint;
        displayScaled(uri, imageView, destWidth);
    }

    public void displayBySize(String uri, ImageView imageView, int widthHint, int heightHint) {
        displayBySizeWithOptions(uri, imageView, widthHint, heightHint, null);
    }

    public void displayBySizeWithOptions(String uri, ImageView imageView, int widthHint, int heightHint, DisplayImageOptions options) {
        if(isViewSized(imageView)) {
            displayScaledWithOptions(uri, imageView, imageView.getWidth(), imageView.getHeight(), options);
        }
        else {
            displayScaledWithOptions(uri, imageView, widthHint, heightHint, options);
        }
    }

    public void displayByWidthWithListener(String uri, ImageView imageView, int widthHint, ImageLoadingListener listener) {
        final DisplayImageOptions options = null;
        displayWithListener(uri, imageView, widthHint, listener, options);
    }

    public void displayWithListener(String uri, ImageView imageView, int widthHint, ImageLoadingListener listener, DisplayImageOptions options) {
        if (widthHint > 1080) {
            widthHint = 1080;
        }
        final String configedUri = ImageUrlUtils.appendWidth(uri, widthHint);
        loadImageWithListener(uri, configedUri, imageView, options, listener);
    }

    public void displayScaled(String uri, ImageView imageView, int widthHint) {
        ImageLoadingListener listener = null;
        displayByWidthWithListener(uri, imageView, widthHint, listener);
    }

    public void displayScaledWithOptions(String uri, ImageView imageView, int widthHint, int heightHint, DisplayImageOptions options) {
        if (widthHint > 1080) {
            widthHint = 1080;
        }
        if (heightHint > 1920) {
            heightHint = 1920;
        }
        final String configedUri = ImageUrlUtils.appendSize(uri, widthHint, heightHint);
        loadImage(uri, configedUri, imageView, options);
    }
}
