/*
 * Home screen that shows an optional splash and loading overlay plus ads. It then sends a picture
 * from the gallery or the camera to CropperActivity as a file path in the "Image_path" extra.
 * openGallery launches a chooser with request code 101, and onActivityResult turns the returned
 * URI into a path, using the static getFilePathFromUri and getDataColumn helpers for content URIs;
 * request code 100 reuses cameraImagePath. Every instance shares the static adsEnabled flag:
 * onCreate reads it to decide on the overlay and the interstitial load, and the exiting back press
 * sets it to true again.
 */
package com.pridelix.womendress;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class MainActivity extends AppCompatActivity {
    private String selectedImagePath;
    private ImageView cameraButton;
    private ImageView galleryButton;
    /**
     * Read as the picture path when request 100 returns. Nothing in this class assigns it, so it
     * must hold the camera's target file before that request completes.
     */
    String cameraImagePath;
    AdRequest interstitialRequest, bannerRequest;
    AdView bannerAd;
    InterstitialAd interstitialAd;
    ImageView splashScreen;
    LinearLayout loadingLayout;
    RelativeLayout adContainer;
    /**
     * Static, so its value outlives one activity instance and is seen by the next onCreate in the
     * same process.
     */
    static boolean adsEnabled = true;
    /**
     * Set by a first back press; while it is true, the next back press leaves the activity instead
     * of showing the message again.
     */
    boolean backPressedOnce = false;
    DrawerLayout drawerLayout;
    NavigationView navigationView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen hides the status bar, and KEEP_SCREEN_ON stops the display from sleeping
        // while this screen is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.usenavigation);
        drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) this.findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));

        this.splashScreen = ((ImageView) findViewById(R.id.iv_splashScreen));
        this.loadingLayout = ((LinearLayout) findViewById(R.id.tv_loading));
        // The splash and loading views show only when adsEnabled is true.
        this.splashScreen.setVisibility(View.GONE);
        this.loadingLayout.setVisibility(View.GONE);
        if (adsEnabled) {
            this.splashScreen.setVisibility(View.VISIBLE);
            this.loadingLayout.setVisibility(View.VISIBLE);
        }
        // HideViewsRunnable is posted with a 7000 ms delay on every creation, even when the
        // overlay stayed hidden.
        new Handler().postDelayed(new HideViewsRunnable(this), 7000L);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialRequest = new AdRequest.Builder().build();
        // The interstitial object and its request are always built, but a load is started only
        // while ads are enabled.
        if (adsEnabled) {
            interstitialAd.loadAd(interstitialRequest);
        }

        interstitialAd.setAdListener(new InterstitialAdListener(this));
        adContainer = ((RelativeLayout) this.findViewById(R.id.rl_nativeAdContainer));
        bannerAd = new AdView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerAd.setLayoutParams(layoutParams);
        // AdView needs its size and unit id before loadAd, so both are set after creation and
        // before the load below. That load runs even when adsEnabled is false.
        adContainer.addView(bannerAd);
        bannerAd.setBackgroundColor(Color.TRANSPARENT);
        bannerAd.setAdSize(new AdSize(-1, getResources().getInteger(R.integer.size300)));
        bannerAd.setAdUnitId("YOUR_NATIVE_AD_UNIT_ID");
        bannerRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(bannerRequest);
        cameraButton = ((ImageView) findViewById(R.id.camera));
        galleryButton = ((ImageView) findViewById(R.id.gallery));
        cameraButton.setOnClickListener(new CameraClickListener(this));
        galleryButton.setOnClickListener(new MainActivityClickListener(this));

        // The cast requires the application class to be Controller. Each onCreate then turns on
        // exception reporting and sends one screen view hit.
        Tracker t = ((Controller) getApplication()).
                getTracker(Controller.TrackerId.APP_TRACKER);
        t.enableExceptionReporting(true);
        t.setScreenName("Banner Screen");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Tries the Play Store app through a market: URI first, and the return skips the fallback when
     * that works. If no activity can handle it, the ActivityNotFoundException falls through to the
     * same page on the web.
     */
    public void rateus(View view) {
        String packageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            return;
        } catch (ActivityNotFoundException e) {
        }
        this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
    }

    /**
     * Opens the navigation drawer from its start edge, which is the left side in left-to-right
     * layouts.
     */
    public void menuBarClick(View view) {
        this.drawerLayout.openDrawer(Gravity.START);
    }

    final void openGallery()
    {
        Intent chooseFile;
        Intent intent;
        chooseFile = new Intent();
        chooseFile.setType("image/*");
        chooseFile.setAction(Intent.ACTION_GET_CONTENT);
        intent = Intent.createChooser(chooseFile, "Choose Pic");
        startActivityForResult(intent, 101);
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK)
            switch (requestCode)
            {
                default:
                    return;
                case 101:
                    // A null data Intent ends the gallery case without any message.
                    if ((resultCode == RESULT_OK) && (data != null)) {
                        try {
                            Uri selectedFile = data.getData();
                            Log.d("selectedimage", "selectedimage =" + selectedFile);
                            if (selectedFile == null) {
                                Toast.makeText(this.getApplicationContext(), "Impossible to find image.", Toast.LENGTH_SHORT).show();
                            } else {
                                if (selectedFile.toString().startsWith("content://")) {
                                    selectedImagePath = getFilePathFromUri(this.getApplicationContext(), selectedFile);
                                } else if (selectedFile.toString().startsWith("file://")){
                                    selectedImagePath = Uri.decode(selectedFile.toString()).replace("file://", "");
                                }else
                                    selectedImagePath = FileHelper.getRealPathFromUri(selectedFile, this);
                                // Only a non-null path naming an existing file reaches
                                // CropperActivity. Uri.parse returns a Uri for any non-null
                                // string, so the last branch runs whenever the file exists.
                                if (selectedImagePath == null) {
                                    Toast.makeText(this.getApplicationContext(), "Error Fetching Image", Toast.LENGTH_SHORT).show();
                                } else if (selectedImagePath != null && !new File(selectedImagePath).exists()) {
                                    Toast.makeText(this.getApplicationContext(), "Impossible to find image.", Toast.LENGTH_SHORT).show();
                                } else if (Uri.parse(selectedImagePath) != null) {
                                    startActivity(new Intent(getApplicationContext(), CropperActivity.class).putExtra("Image_path", selectedImagePath));
                                }
                            }
                        }catch (OutOfMemoryError e){
                            // Only OutOfMemoryError is caught here; any other exception from path
                            // resolution leaves onActivityResult.
                            e.printStackTrace();
                            Toast.makeText(this.getApplicationContext(), "Picture Size is Too Big", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 100:
                    // Request code 100 uses whatever cameraImagePath holds as the picture
                    // location; no file check is made on this path. It is null when this activity
                    // was recreated while the camera app was open.
                    selectedImagePath = cameraImagePath;
                    // Exceptions while starting CropperActivity for a camera picture are printed
                    // and swallowed, so this case never throws.
                    try {
                        if (selectedImagePath == null) {
                            Toast.makeText(this.getApplicationContext(), "Memory is Low.", Toast.LENGTH_SHORT).show();
                        } else if (Uri.parse(selectedImagePath) != null) {
                            startActivity(new Intent(getApplicationContext(), CropperActivity.class).putExtra("Image_path", selectedImagePath));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }
    }

    /**
     * Returns the _data column of the first row, or null when the query gives no cursor or no
     * rows, or when the provider has no _data column. The cursor is always closed.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = new String[] {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null) return null;
            if (!cursor.moveToFirst()) return null;
            int index = cursor.getColumnIndexOrThrow(column);
            return cursor.getString(index);
        } catch (IllegalArgumentException e) {
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Each check compares the URI authority with one system document provider. A null authority
     * gives false, because the string literal is the receiver of equals.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }


    /**
     * Resolves a URI to a file path. On API 19 and later, document URIs are decoded per provider;
     * other content URIs are queried for _data directly and file URIs return their path. Any case
     * not matched returns null.
     */
    @SuppressLint({"NewApi"})
    public static String getFilePathFromUri(Context context, Uri uri) {
        String filePath = null;
        // isDocumentUri exists only from API 19, hence the version check ahead of it and the
        // NewApi suppression.
        if ((Build.VERSION.SDK_INT >= 19) && DocumentsContract.isDocumentUri(context, uri))
        {
            Uri contentUri;
            String selection;
            String[] selectionArgs;
            if (isExternalStorageDocument(uri))
            {
                String docId = DocumentsContract.getDocumentId(uri);
                // External storage document ids look like volume:relative path, e.g.
                // primary:DCIM/a.jpg gives the external storage root plus /DCIM/a.jpg. Any volume
                // other than primary leaves the path null.
                String[] split = docId.split(":");
                String type = split[0];

                if ("primary".equalsIgnoreCase(type))  {
                    filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri))
            {
                String docId = DocumentsContract.getDocumentId(uri);
                // A downloads document ID that is not a number leaves the path null.
                try {
                    Uri contentUri1 = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId).longValue());
                    filePath = getDataColumn(context, contentUri1, null, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (isMediaDocument(uri))
            {
                String docId = DocumentsContract.getDocumentId(uri);
                // Media document ids look like image:1234. The prefix picks the MediaStore table,
                // and the part after the colon becomes the _id selection argument.
                String[] split = docId.split(":");
                String type = split[0];

                if ("image".equals(type))
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                else if ("video".equals(type))
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                else if ("audio".equals(type))
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                else
                    contentUri = null;
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
                filePath = getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }
        return filePath;
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press for itself, closing without arming the exit flag.
        if (this.drawerLayout.isDrawerOpen(Gravity.START)) {
            this.drawerLayout.closeDrawer(Gravity.START);
        }
        else {
            if (!backPressedOnce) {
                backPressedOnce = true;
                Toast.makeText(this, this.getResources().getString(R.string.pressback), Toast.LENGTH_SHORT).show();
                // ResetFlagRunnable is posted 2000 ms after the first press and receives this
                // activity.
                new Handler().postDelayed(new ResetFlagRunnable(this), 2000L);
            }else {
                // adsEnabled goes back to true before leaving, so a MainActivity created later in
                // this process shows the overlay and requests the interstitial again.
                adsEnabled = true;
                super.onBackPressed();
            }
        }
    }
}
