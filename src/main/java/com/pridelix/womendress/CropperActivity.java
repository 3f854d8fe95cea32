/*
 * Loads the image whose URI arrives in the intent extra Image_path and decodes it on a background
 * thread. The image is scaled to fit 630 x 812, turned upright from its EXIF orientation, and
 * handed to the CollageViewMaker as its only sticker. A horizontal strip of six shape thumbnails
 * is shown, and CropperItemClickListener handles item clicks. gotoNext snapshots the collage view
 * and the container, and composeFinalImage keeps the collage scaled by the container snapshot's
 * alpha, storing the result in SharedBitmaps.firstBitmap, while gotoNext also starts
 * ChangeAllActivity. A help dialog is shown on the first launch only.
 */
package com.pridelix.womendress;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.instaeditor.womendressup.R;
import com.pridelix.womendress.helper.Controller;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class CropperActivity extends AppCompatActivity {

    private CollageViewMaker collageView;

    ImageView originalImageView;
    ImageView finalImageView;

    RelativeLayout container;

    private HorizontalListView thumbList;

    /**
     * Both snapshots are taken in onSaveFinished, and composeFinalImage reads them, so it must run
     * after they are set.
     */
    private Bitmap photoBitmap;
    private Bitmap collageBitmap;
    /**
     * Mutable copy of the decoded image; this is the bitmap the sticker draws.
     */
    private Bitmap loadedBitmap;

    ImageView helpImageView;

    private ThumbnailAdapter thumbAdapter;

    ArrayList<Integer> lineDrawableIds;
    ArrayList<Integer> maskDrawableIds;
    private ArrayList<Integer> thumbDrawableIds;

    Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The fullscreen flag is set before super.onCreate and setContentView, so the window is
        // fullscreen from its first layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cropper);

        // The three lists each hold six ids, and their resource names run in the same order; the
        // thumbnail list is the one the strip shows.
        maskDrawableIds = new ArrayList<Integer>(Arrays.asList(
                R.drawable.f1_mask,
                R.drawable.f2_mask,
                R.drawable.f3_mask,
                R.drawable.mask,
                R.drawable.f4_mask,
                R.drawable.f5_mask));

        thumbDrawableIds = new ArrayList<Integer>(Arrays.asList(
                R.drawable.f1__thumb,
                R.drawable.f2_thumb,
                R.drawable.f3_thumb,
                R.drawable.thub_mask,
                R.drawable.f4_thumb,
                R.drawable.f5_mask));

        lineDrawableIds = new ArrayList<Integer>(Arrays.asList(
                R.drawable.f1_line,
                R.drawable.f2_line,
                R.drawable.f3_line,
                R.drawable.dummy,
                R.drawable.f4_line,
                R.drawable.f5_line));

        extras = getIntent().getExtras();

        // The extras must be non-null, or this line throws NullPointerException.
        Log.e("imagepath on croper",""+extras.getString("Image_path"));

        // Started before collageView is looked up. This works because onPostExecute is delivered
        // on the main thread, which cannot run it until onCreate has returned and the field is
        // set.
        new BitmapLoadTask(true).execute(extras.getString("Image_path"));

        collageView = (CollageViewMaker) findViewById(R.id.SteakerimageView);
        finalImageView = (ImageView) findViewById(R.id.finalimage);
        originalImageView = (ImageView) findViewById(R.id.original);
        container = (RelativeLayout) findViewById(R.id.mContainer);

        thumbList = (HorizontalListView) findViewById(R.id.hlv);

        thumbAdapter = new ThumbnailAdapter(this, thumbDrawableIds);

        thumbList.setAdapter(thumbAdapter);
        thumbList.setOnItemClickListener(new CropperItemClickListener(this));

        // Sends one screen view to Google Analytics each time the activity is created, with
        // exception reporting turned on.
        Controller application = (Controller) getApplication();
        Tracker tracker = application.getTracker(Controller.TrackerId.APP_TRACKER);
        tracker.enableExceptionReporting(true);
        tracker.setScreenName("Cropper Screen");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        helpImageView = (ImageView) findViewById(R.id.helpShape);
        helpImageView.setOnClickListener(new CropperActionListener(this));

        // The flag is written as false before the dialog shows, so a first launch that is
        // interrupted does not show it again; commit writes synchronously.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        firstLaunch = prefs.getBoolean("FirstTimeShape", true);
        if (firstLaunch) {
            prefs.edit().putBoolean("FirstTimeShape", false).commit();
            showShapeDialog();
        }
    }

    SharedPreferences prefs;
    boolean firstLaunch;

    final void showShapeDialog() {

        // A translucent theme without a title bar, plus the fullscreen flag, lays the dialog over
        // the cropper; the cross icon's listener is given the dialog itself.
        final Dialog shapedialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        shapedialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        shapedialog.setContentView(R.layout.shapedialog);

        ImageView crossimage = (ImageView) shapedialog.findViewById(R.id.crossIcon);
        crossimage.setOnClickListener(new CropperDialogDismissListener(this, shapedialog));

        shapedialog.show();
    }

    /**
     * Starts the save task and launches ChangeAllActivity straight away without waiting; the
     * task's onPostExecute still runs later on this activity's main thread.
     */
    public void gotoNext(View v)
    {
        new SaveCollageTask().execute();
        startActivity(new Intent(getApplicationContext(),ChangeAllActivity.class));
    }


    /**
     * Behaves exactly like the back button.
     */
    public void gotoHome(View v)
    {
        onBackPressed();
    }

    /**
     * doInBackground does nothing; the work happens in onPostExecute on the main thread, where the
     * views' drawing caches are read.
     */
    class SaveCollageTask extends AsyncTask<Void, Void, Void> {

        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            // Indeterminate dialog, dismissed at the end of onSaveFinished.
            progressDialog = ProgressDialog.show(CropperActivity.this, getString(R.string.saving_title), getString(R.string.saving_to_sd), true);

        }

        @Override
        protected Void doInBackground(Void... params) {

            return saveInBackground(params);
        }

        protected Void saveInBackground(Void... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            onSaveFinished(result);
        }

        protected void onSaveFinished(Void result) {

            super.onPostExecute(result);

            // Each cache is copied before it is disabled, because disabling it releases the view's
            // cached bitmap; the copies are mutable ARGB_8888.
            collageView.setDrawingCacheEnabled(true);
            collageBitmap = collageView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
            collageView.setDrawingCacheEnabled(false);

            container.setDrawingCacheEnabled(true);
            photoBitmap = container.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
            container.setDrawingCacheEnabled(false);

            // Needs both snapshots set just above.
            composeFinalImage();
            progressDialog.dismiss();
        }
    }

    /**
     * Decodes off the main thread and delivers the result to onImageLoaded on the main thread.
     */
    class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {

        private boolean fromCamera;
        private BitmapUtils sizer;

        public BitmapLoadTask(boolean fromCamera) {

            this.fromCamera = fromCamera;
        }

        @Override
        protected Bitmap doInBackground(String... params) {

            return decodeInBackground(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            onImageLoaded(result);
        }

        /**
         * Any exception is printed and turns into a null result, as does a file that does not
         * decode.
         */
        protected Bitmap decodeInBackground(String... imageUris) {

            Bitmap bitmap = null;
            try {

                // Only the first argument is read.
                bitmap = decodeScaledBitmap(imageUris[0]);
            } catch (Exception e) {

                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * Two-pass decode: the first pass reads only the size, the second decodes with a sample
         * size, and the result is redrawn at the exact target size and then rotated.
         */
        public Bitmap decodeScaledBitmap(String imageUri) {

            int destHeight = 812;
            int preferredWidth = 630;
            String filePath = resolveFilePath(imageUri);
            Log.e("imageUri", imageUri);
            BitmapFactory.Options options = new BitmapFactory.Options();

            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            float imageRatio = (float) outWidth / outHeight;
            float cardRatio = (float) preferredWidth / (float) destHeight;
            int requiredWidth;
            int requiredHeight;
            // Only images wider than 630 or taller than 812 shrink, keeping their aspect ratio: a
            // narrower-than-card image is fitted by height and a wider one by width. Example: 1200
            // x 1600 has ratio 0.75, below about 0.776, giving height 812 and width 1200 * 812 /
            // 1600 = 609; 2000 x 1000 gives width 630 and height 315; 500 x 600 stays as it is.
            if ((outHeight > destHeight) || (outWidth > preferredWidth)) {
                if (imageRatio < cardRatio) {
                    requiredHeight = destHeight;
                    requiredWidth = (int) (outWidth * ((float) destHeight / outHeight));
                } else if (imageRatio > cardRatio) {
                    requiredWidth = preferredWidth;
                    requiredHeight = (int) ((float) preferredWidth / (float) outWidth * (float) outHeight);
                } else {
                    requiredHeight = destHeight;
                    requiredWidth = preferredWidth;
                }
            } else {
                requiredHeight = outHeight;
                requiredWidth = outWidth;
            }

            options.inSampleSize = sizer.calculateInSampleSize(options, requiredWidth, requiredHeight);
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];
            Bitmap oBitmap = null;

            try {
                oBitmap = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            // A failed or out-of-memory decode returns null, and onImageLoaded reports that with a
            // toast.
            if (oBitmap == null) return null;

            Bitmap scaledBitmap = null;

            try {
                // If this allocation runs out of memory, scaledBitmap stays null and the Canvas
                // constructor below throws, which decodeInBackground turns into a null result.
                scaledBitmap = Bitmap.createBitmap(requiredWidth, requiredHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            // After the second decode, options.outWidth and outHeight hold the sampled size, so
            // these ratios stretch the sampled bitmap to the target size. Example: 1200 x 1600
            // sampled by 2 is 600 x 800, and 609 / 600 gives a ratioX of about 1.015.
            float ratioX = requiredWidth / (float) options.outWidth;
            float ratioY = requiredHeight / (float) options.outHeight;
            float middleX = requiredWidth / 2.0f;
            float middleY = requiredHeight / 2.0f;
            Matrix scaleMatrix = new Matrix();
            // Scaling about the centre and drawing the bitmap centred on that point makes the
            // scaled image fill the target from edge to edge.
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(oBitmap, middleX - oBitmap.getWidth() / 2, middleY - oBitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
            //check the rotation of the image and display it properly
            ExifInterface exif;
            try {
                exif = new ExifInterface(filePath);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                Log.d("EXIF", "Exif: " + orientation);
                Matrix matrix = new Matrix();
                // EXIF values 6, 3 and 8 map to 90, 180 and 270 degree rotations, and any other
                // value leaves the identity matrix; a 90 or 270 degree turn swaps width and
                // height.
                if (orientation == 6) {
                    matrix.postRotate(90);
                    Log.d("EXIF", "Exif: " + orientation);
                } else if (orientation == 3) {
                    matrix.postRotate(180);
                    Log.d("EXIF", "Exif: " + orientation);
                } else if (orientation == 8) {
                    matrix.postRotate(270);
                    Log.d("EXIF", "Exif: " + orientation);
                }
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                        matrix, true);
            } catch (IOException e) {
                // If the EXIF data cannot be read, the unrotated scaled bitmap is returned.
                e.printStackTrace();
            }

            return scaledBitmap;
        }

        /**
         * The URI is queried through the content resolver, and the media store's DATA column gives
         * the file path; when the query returns no cursor, the URI's own path is used.
         */
        private String resolveFilePath(String imageUri) {

            Uri uri = Uri.parse(imageUri);
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            String result;
            if (cursor == null) {
                result = uri.getPath();
            } else {
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                result = cursor.getString(index);
                cursor.close();
            }
            return result;
        }

        /**
         * A null result only shows a toast. Otherwise the image is copied as mutable ARGB_8888 and
         * added as the collage view's sticker, replacing any earlier one because addSticker clears
         * its list.
         */
        protected void onImageLoaded(Bitmap image) {

            super.onPostExecute(image);
            if (image == null) {
                Toast.makeText(getApplicationContext(), "Error Fetching Image", Toast.LENGTH_SHORT).show();
                return;
            }

            loadedBitmap = image.copy(Bitmap.Config.ARGB_8888, true);

            collageView.addSticker(CropperActivity.this, loadedBitmap);

        }
    }

    /**
     * The collage snapshot is scaled to the container snapshot's size and drawn first as the
     * destination. The container snapshot is then drawn with DST_IN, which multiplies each collage
     * pixel by the container pixel's alpha, so transparent parts of the container cut the collage
     * away. Both bitmaps must already be captured by onSaveFinished, or background.getWidth throws
     * NullPointerException.
     */
    public void composeFinalImage() {

        Bitmap overlay = collageBitmap;
        Bitmap background = photoBitmap;

        Bitmap result = Bitmap.createBitmap(background.getWidth(),
                background.getHeight(), Bitmap.Config.ARGB_8888);
        overlay = Bitmap.createScaledBitmap(overlay, result.getWidth(),
                result.getHeight(), true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        if (overlay != null) {

            canvas.drawBitmap(overlay, 0, 0, null);
        } else {
            Log.d("DEBUG", "background is null");
        }

        canvas.drawBitmap(background, 0, 0, paint);
        paint.setXfermode(null);

        // Published through the static field; any bitmap already there is replaced by this one.
        SharedBitmaps.firstBitmap = result;
    }

}
