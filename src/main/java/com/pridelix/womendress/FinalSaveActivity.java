/*
 * Shows the edited bitmap taken from SharedBitmaps.thirdBitmap, loads a banner and an interstitial
 * ad, and offers two image actions. The saveLocal action inserts a new MediaStore image, writes
 * the bitmap to it as PNG and opens a share chooser for that URI. The saveDrive action runs
 * SaveImageTask, which writes a timestamped JPEG into a folder named after the app on external
 * storage and asks the media scanner to index it. The isSaved flag, set on the UI thread when that
 * task ends, decides whether later saveDrive clicks write again. Back and home both ask for
 * confirmation before handing off to listener classes.
 */
package com.pridelix.womendress;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.instaeditor.womendressup.R;
import com.pridelix.womendress.helper.Controller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FinalSaveActivity extends Activity implements View.OnClickListener {
    AdView adView;
    ImageView savedImageView;
    AdRequest adRequest;
    /**
     * Its value is written into the instance state bundle under "mCameraFileName" by
     * onSaveInstanceState.
     */
    String savedFilePath;
    LinearLayout rateUsButton;
    RelativeLayout rl_nativeAdContainer;
    TextView saveLocalView;
    TextView saveDriveView;
    private Bitmap bitmap;
    /**
     * Changed only in onSaveFinished, so it reflects the outcome of the most recent SaveImageTask
     * run.
     */
    boolean isSaved = false;
      /**
       * Set to true on every saveDrive click, whether or not a new save is started.
       */
      boolean saveRequested = false;
    InterstitialAd interstitial;
    AdRequest adRequest1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or the framework throws, so these
        // window calls keep this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.save_activity);

        rl_nativeAdContainer = (RelativeLayout) findViewById(R.id.rl_nativeAdContainer);
        adView = new AdView(this);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adView.setLayoutParams(params2);
        rl_nativeAdContainer.addView(adView);
        adView.setBackgroundColor(Color.TRANSPARENT);
        // A width of -1 is the AdMob full-width size; the height comes from the size250 integer
        // resource.
        adView.setAdSize(new AdSize(-1, this.getResources().getInteger(R.integer.size250)));
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");


        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


       interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

        adRequest1 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest1);
       // The listener gets the activity itself so it can act on it once ad events arrive.
       interstitial.setAdListener(new FinalSaveAdListener(this));


        rateUsButton = (LinearLayout) findViewById(R.id.btn_rate_Us);

        rateUsButton.setOnClickListener(new RateUsClickListener(this));



        saveLocalView = (TextView) findViewById(R.id.saveLocal);
       saveDriveView = (TextView)findViewById(R.id.saveDrive);

        savedImageView = (ImageView) findViewById(R.id.iv_saved);

        TextView tv = (TextView) findViewById(R.id.mTextView);
        // keep the edited image so the save task has something to write
        bitmap=SharedBitmaps.thirdBitmap;
        // A precondition is that SharedBitmaps.thirdBitmap is non-null here; otherwise copy throws
        // and onCreate fails. The view shows a mutable ARGB_8888 copy while the field keeps the
        // shared reference for later saves.
        savedImageView.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));

     saveDriveView.setOnClickListener(this);
        saveLocalView.setOnClickListener(this);



        // The cast requires the application class to be Controller, or it throws
        // ClassCastException.
        Controller application = (Controller) getApplication();
        Tracker tracker = application.getTracker(Controller.TrackerId.APP_TRACKER);
        tracker.enableExceptionReporting(true);
        tracker.setScreenName("Save Screen");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

     class SaveImageTask extends AsyncTask<Void, Void, Void> {

        boolean saved = false;
        Bitmap bitmapCopy = null;
        private ProgressDialog progressDialog;
        String filePath = null;

        public SaveImageTask() {
            // The dialog opens in the constructor, so the task must be built on the UI thread; it
            // is dismissed in onSaveFinished.
            progressDialog = ProgressDialog.show(FinalSaveActivity.this, FinalSaveActivity.this.getString(R.string.saving_title), FinalSaveActivity.this.getString(R.string.saving_to_sd), true);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                // The copy is taken on the UI thread before the background work starts. If it
                // fails, bitmapCopy stays null, compress throws into the catch below, and saved
                // stays false.
                bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected Void doInBackground(Void... params) {
            // The path is the external storage root plus "/" plus the app_name string. The mkdirs
            // result is not checked; a missing folder makes the FileOutputStream constructor
            // throw, leaving saved false.
            File cDrive = new File(Environment.getExternalStorageDirectory().toString() + "/" + FinalSaveActivity.this.getResources().getString(R.string.app_name));

            if(!cDrive.exists())
            {
                cDrive.mkdirs();
            }

            try {
                // The pattern gives underscore-separated fields from year down to second. Two
                // saves within the same second get the same name, and the second write truncates
                // the first file.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                Date currentTime = new Date();
                filePath = cDrive.getAbsolutePath() + "/" + formatter.format(currentTime) + ".jpeg";
            } catch (Exception ex) {

            }


            FileOutputStream out = null;
            try {
                out = new FileOutputStream(filePath);
                saved = bitmapCopy.compress(Bitmap.CompressFormat.JPEG, 100, out);
                // The scan request is sent whether compress returned true or false.
                scanMediaFile(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // If the stream was never opened, out is null. The resulting
                    // NullPointerException is swallowed because Throwable is caught.
                    out.close();
                } catch (Throwable ignore) {
                }
            }



            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            onSaveFinished(v);
        }

        /**
         * Runs on the UI thread. A successful save sets isSaved, so later saveDrive clicks only
         * show a toast instead of writing another file; a failed one may be tried again.
         */
        protected void onSaveFinished(Void result) {
            // This hook runs on the UI thread after doInBackground. A successful save sets
            // isSaved, so later saveDrive clicks only show a toast instead of writing another
            // file. A failed save leaves isSaved false, so the user can try again.
            super.onPostExecute(result);
            progressDialog.dismiss();
            Toast.makeText(FinalSaveActivity.this.getApplicationContext(), saved ? "Saved in Gallery" : "Pic is not saved", Toast.LENGTH_SHORT).show();
            isSaved = saved;
        }
    }

    public void gotoHome(View view) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialogBuilder
                .setMessage("Do you want to go to home page?")
                .setPositiveButton(FinalSaveActivity.this.getResources().getString(R.string.yes), new ExitDialogClickListener(this))
                .setNegativeButton(FinalSaveActivity.this.getResources().getString(R.string.no), null).show();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only savedFilePath is stored; bitmap and isSaved are not kept in the bundle.
        outState.putString("mCameraFileName", savedFilePath);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId())
        {
            case R.id.saveLocal:

                // Every click inserts a fresh MediaStore row, so sharing three times leaves three
                // gallery entries.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");

                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "title");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                OutputStream outstream;
                // Any exception while opening the stream or writing shows the failure toast, then
                // returns before the chooser starts.
                try {
                    outstream = getContentResolver().openOutputStream(uri);
                    Bitmap icon=SharedBitmaps.thirdBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    icon.compress(Bitmap.CompressFormat.PNG, 100, outstream);
                    outstream.close();
                } catch (Exception e) {
                    System.err.println(e.toString());
                    Toast.makeText(getApplicationContext(), "Pic is not saved", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The chooser receives the content URI of the inserted row, not a file path.
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share Image"));
                break;

            case R.id.saveDrive:
                saveRequested = true;

                // When isSaved is false, including after a failed save, a new task starts. Rapid
                // clicks before the first task finishes can each start a task, because isSaved
                // only changes in onSaveFinished.
                if (!isSaved)
                {
                    SaveImageTask imageTask = new SaveImageTask();
                    imageTask.execute();
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Pic is already saved in Gallery",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Scanning the image.
     *
     * @param photoPath path of image to be scanned
     */
    private void scanMediaFile(String photoPath) {
        Log.i("LOG_TAG", "updateMedia: " + photoPath);
        String[] paths = new String[1];
        paths[0] = photoPath;
        // It is called from doInBackground, so it uses the application context. With null MIME
        // types the scanner infers the type from the extension, and with a null callback no
        // completion notice is delivered.
        MediaScannerConnection.scanFile(this.getApplicationContext(), paths, null, null);
    }


    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialogBuilder
                .setMessage("Do you want to exit?")
                .setPositiveButton(this.getResources().getString(R.string.yes), new ActivityCloseListener(this))
                .setNegativeButton(this.getResources().getString(R.string.no), null).show();
    }

}
