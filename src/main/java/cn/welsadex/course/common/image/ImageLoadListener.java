/*
 * Wraps a caller's Universal Image Loader listener for a request made with a resized URI. Events
 * go to the optional callback along with the ImageView captured at construction. On failure it
 * first retries with the original URI, then forwards the failure.
 */
package cn.welsadex.course.common.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.welsadex.course.utils.Logger;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
	final ImageLoader loader;
	final ImageLoadingListener callback;
	final ImageView view;
	final String originalUri;
	final String sizedUri;

	ImageLoadListener(ImageLoader loader, ImageLoadingListener callback,
			ImageView imageView, String originalUri, String sizedUri) {
		this.loader = loader;
		this.callback = callback;
		this.view = imageView;
		this.originalUri = originalUri;
		this.sizedUri = sizedUri;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		if (callback != null) {
			// Callbacks receive the captured ImageView rather than the view argument.
			callback.onLoadingStarted(imageUri, this.view);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
								  Bitmap loadedImage) {
		if (callback != null) {
			callback.onLoadingComplete(imageUri, this.view, loadedImage);
		}
	}

	// 缩放图加载失败时，改为加载原图
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		Logger.warn("ImageSizeLoader", " load image process image failed, reload origin image " + originalUri + " configedUri " + sizedUri);
        // The retry uses default display options and no listener, so a failure of the original URI
        // does not come back here and cannot loop. The callback still sees the failure of the
        // sized URI even if the retry succeeds.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(originalUri, this.view);
		if (callback != null) {
			callback.onLoadingFailed(imageUri, this.view, failReason);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		if (callback != null) {
			callback.onLoadingCancelled(imageUri, this.view);
		}
	}
}
