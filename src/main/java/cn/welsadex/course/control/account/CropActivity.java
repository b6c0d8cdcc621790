/*
 * Lets the user crop an image to a square and hands the result back to the caller. onCreate reads
 * a "file_path" string extra, or the "uri" extra when no path is given. It decodes the image
 * through decodeSampledFile or decodeSampledUri, downsampled by a power of two toward 600x600, and
 * shows it in the crop view locked to the 10:10 ratio. A failed decode shows a toast and finishes.
 * The done button in the menu gets a CropClickListener built with this activity, and
 * saveCroppedImage writes the crop as a PNG into the avatar cache directory and returns its path.
 */
package cn.welsadex.course.control.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.edmodo.cropper.CropImageView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.files.FileUtils;
import cn.welsadex.course.common.widget.progressBar.MessageDialog;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.StoragePathUtil;
import cn.welsadex.course.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropActivity extends ActionBarActivity {

    private CropImageView cropView;
    /**
     * Under setFixedAspectRatio, equal values lock the crop frame to a square.
     */
    private int aspectRatioX = 10, aspectRatioY = 10;
    private Button actionButton;
    /**
     * Created only after a successful decode in onCreate, so showProgress must not run before
     * that; hideProgress checks for null.
     */
    private MessageDialog progressDialog;
    private String filePath;
    private Uri sourceUri;

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setIcon(getResources().getDrawable(R.drawable.ic_actionbar_logo));
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
        }
    }

    /**
     * Overwrites any earlier file of the same name, then finishes; the caller receives the saved
     * path in the "file_path" extra with result code 2.
     */
    final void saveCroppedImage() throws IOException {
        Bitmap bitmap = cropView.getCroppedImage();
        String saveDir = StoragePathUtil.getAvatarCachePath(this);

        File dir = new File(saveDir);
        if (dir.exists() == false) {
            dir.mkdirs();
        }

        // Keeps the source file's name when FileUtils returns one, otherwise uses a fixed name.
        String name = FileUtils.getFileName(filePath);
        String fileName = "cacheAvatar.png";
        if (name != null) {
            fileName = name;
        }

        String path = saveDir + fileName;

        // Any earlier crop with the same name is removed so the new PNG replaces it.
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();

        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality argument 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.flush();
        out.close();

        Intent intent = new Intent();
        intent.putExtra("file_path", path);
        // The result must be set before finish so it reaches the caller.
        setResult(2, intent);

        finish();
    }


    final void showProgress() {
        progressDialog.setMessage(getString(R.string.conpressing));
        progressDialog.show();
    }

    final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * Doubles the factor until both dimensions divided by it fit the requested size, giving the
     * power of two used as inSampleSize. Example: a 2400x1600 image with 600x600 requested goes 1,
     * then 2 (1200x800, still too wide), then 4 (600x400), and returns 4. An image already within
     * bounds returns 1, as does a failed bounds pass, which leaves outWidth and outHeight at -1.
     * Integer division and a strict comparison mean a dimension exactly equal to the target stops
     * the loop.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqW, int reqH) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int rH = reqH, reW = reqW;
        Logger.debug("CropActivity", " image height " + height);
        Logger.debug("CropActivity", " image widht " + width);
        Logger.debug("CropActivity", " reW " + reW);
        Logger.debug("CropActivity", " rH " + rH);

        int ratio = 1;
        if (height > rH || width > reW) {
            ratio = 1;
            while (height / ratio > rH || width / ratio > reW) {
                ratio *= 2;
            }
        }
        Logger.debug("CropActivity", " insample size " + ratio);
        return ratio;
    }

    /**
     * Returns null when the Uri cannot be opened for the bounds pass, and also when the second
     * decode fails.
     */
    public Bitmap decodeSampledUri(Uri u,int rW,int rH){
        BitmapFactory.Options op = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight and allocates no pixels.
        op.inJustDecodeBounds = true;


        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(u);
            BitmapFactory.decodeStream(in, null, op);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }

        op.inSampleSize = calculateInSampleSize(op, rW, rH);
        op.inJustDecodeBounds = false;

        Bitmap bitmap = null;

        in = null;
        // A fresh stream is opened because the bounds pass consumed the first one.
        try {
            in = getContentResolver().openInputStream(u);
            bitmap = BitmapFactory.decodeStream(in, null, op);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }

        return bitmap;
    }

    /**
     * Close errors are swallowed so they cannot replace the decode result; null is skipped because
     * the open may have failed.
     */
    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }


    /**
     * Same two-pass decode as decodeSampledUri, read straight from the path; decodeFile yields
     * null for a missing or undecodable file, which onCreate treats as a decode error.
     */
    public Bitmap decodeSampledFile(String filePath, int rW, int rH) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateInSampleSize(options, rW, rH);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        setupActionBar();
        // A non-null path takes precedence; the Uri is used only when no path was passed.
        filePath = getIntent().getStringExtra("file_path");
        sourceUri = (Uri) getIntent().getParcelableExtra("uri");

        cropView = (CropImageView) findViewById(R.id.crop_holder_cj_tag);

        Bitmap bitmap = null;

        if (filePath != null) {
            bitmap = decodeSampledFile(filePath, 600, 600);
        } else {
            bitmap = decodeSampledUri(sourceUri,600,600);
        }

        if (bitmap == null) {
            ToastUtil.showToast(this, R.string.decode_image_error);
            finish();
        } else {

            Logger.debug("CropActivity", " bitmap width " + bitmap.getWidth());
            Logger.debug("CropActivity", " bitmap height " + bitmap.getHeight());

            cropView.setImageBitmap(bitmap);
            cropView.setAspectRatio(aspectRatioX, aspectRatioY);
            cropView.setFixedAspectRatio(true);
            progressDialog = new MessageDialog(this, null, null, true, false, null);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater()
                .inflate(R.menu.menu_crop, menu);

        MenuItem item = menu.findItem(R.id.menu_item_ll_tag);

        // Replacing the item's view with a custom layout means the tap is handled by the button's
        // listener, not by onOptionsItemSelected.
        MenuItemCompat.setActionView(item, R.layout.menu_action_crop_done);
        View imageButtonView = MenuItemCompat.getActionView(item);
        actionButton = (Button) imageButtonView.findViewById(R.id.btn_action_cj_tag);
        actionButton.setOnClickListener(new CropClickListener(this));

        return super.onCreateOptionsMenu(menu);
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation finishes without setting a result, so the caller gets the default
            // canceled result and no path.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        aspectRatioX = savedInstanceState.getInt("ASPECT_RATIO_X");
        aspectRatioY = savedInstanceState.getInt("ASPECT_RATIO_Y");
    }

    /**
     * Only the two ratio values are kept across recreation; the image itself is decoded again from
     * the intent extras.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("ASPECT_RATIO_X", aspectRatioX);
        outState.putInt("ASPECT_RATIO_Y", aspectRatioY);
    }


}
