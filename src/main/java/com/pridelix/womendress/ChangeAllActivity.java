/*
 * Builds a dress-up picture from several layers: a head cut from a shared bitmap is placed over
 * dress and neck images, and four sticker layers hold wear, glasses, hair and cap overlays. Picks
 * from the five pager pages arrive through onStickerPicked, onDressPicked and onColorPicked. Each
 * handler reads the static mode flags in DressResources to choose the layer and the sticker row it
 * changes. onColorPicked depends on selectedIndex, which the last onStickerPicked stored. The next
 * button runs SaveImageTask, which captures the frame on the UI thread, copies it into
 * SharedBitmaps.secondBitmap in the background and then opens SaveActivity, while a banner ad
 * follows the activity's resume and pause.
 */
package com.pridelix.womendress;

import Effects.Effects;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.instaeditor.womendressup.R;
import com.pridelix.womendress.adapter.ColorAdapter;
import com.pridelix.womendress.fragment.DressFragment;
import com.pridelix.womendress.fragment.GoggleFragment;
import com.pridelix.womendress.fragment.HairColorFragment;
import com.pridelix.womendress.fragment.HairstyleFragment;
import com.pridelix.womendress.fragment.HeadwearFragment;
import com.pridelix.womendress.helper.Controller;
import com.pridelix.womendress.helper.DressResources;
import com.pridelix.womendress.helper.PermissionCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class ChangeAllActivity extends AppCompatActivity implements PermissionCallback {

    TabLayout tabStrip;
    private ViewPager viewPager;
    private RelativeLayout imojiFrame;
    /**
     * Holds the undyed sticker decoded in onColorPicked, then the recoloured result that replaces
     * sticker 0 of the wear or hair layer.
     */
    private Bitmap maskBitmap;
    private ImageView headView;
    private ColorAdapter palette;
    /**
     * Zero means no real sticker is picked, which makes onColorPicked show a toast and return
     * without recolouring.
     */
    private int selectedIndex;
    /**
     * Each layer gets its first sticker through addSticker, and later picks overwrite sticker 0
     * through replaceStickerBitmap.
     */
    CollageViewMaker wearView, glassesView, hairView, capView;
    /**
     * Read by onColorPicked as a second gate in beard mode, so beard recolouring stays blocked
     * while the value is 0.
     */
    public static int beardSelected = 0;
    private int counter = 0;
    /**
     * These four counters record whether a layer already holds a picked sticker: 0 means the next
     * pick adds one, and any other value means it replaces sticker 0. A pick in one mode resets
     * the other three to 0, so after hair then glasses, a new hair pick adds a further sticker to
     * hairView instead of replacing the first.
     */
    int hairSelections = 0;
    int beardSelections = 0;
    int glassesSelections = 0;
    int capSelections = 0;
    private ArrayList<Integer> dressIds, neckIds;
    ImageView neckView;
    private ImageView shirtView;
    BitmapDrawable neckDrawable;

    SeekBar seekBar;
    RelativeLayout headerLayout;
    AdView adView;
    /**
     * firstTimeHair decides in onCreate which ad unit ID the banner gets and whether a screen view
     * is sent.
     */
    boolean firstTimeHair, firstTimeZoom;
    /** Set once dress item 0 reveals the seek bar; the dress page then shows it again. */
    boolean seekBarShown;
    /**
     * Default shared preferences that hold the FirsTime_Hair and FirstTimeZoom flags.
     */
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_change_all);

        // Starts hidden, and SaveImageTask.onPreExecute makes it visible after taking its
        // snapshot.
        ImageView btnHold = ((ImageView) findViewById(R.id.button));
        btnHold.setVisibility(View.INVISIBLE);

        // Check for first time
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Both reads default to true when the key has never been stored, as on a first launch.
        firstTimeZoom = prefs.getBoolean("FirstTimeZoom", true);
        firstTimeHair = prefs.getBoolean("FirsTime_Hair", true);

        // Create the adView.
        adView = new AdView(this);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        adView.setLayoutParams(params);

        // With the writes in the two helpers, the stored flag flips on each creation: an absent
        // key reads true and the first-time branch stores false, then the next creation takes the
        // regular branch and stores true again. Only the regular branch sends the screen view to
        // the tracker.
        if (firstTimeHair) {
            showFirstTimeAd();
        } else {
            showRegularAd();
            Tracker tracker = ((Controller) getApplication())
                    .getTracker(Controller.TrackerId.APP_TRACKER);
            tracker.enableExceptionReporting(true);
            tracker.setScreenName("Look Change Screen");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        // The ad size and the unit ID must both be set before loadAd is called.
        adView.setAdSize(AdSize.SMART_BANNER);

        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adView);
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The casts require that these layout IDs are CollageViewMaker views.
        hairView = (CollageViewMaker) findViewById(R.id.hairview);

        wearView = (CollageViewMaker) findViewById(R.id.weardview);
        glassesView = (CollageViewMaker) findViewById(R.id.gogleview);
        capView = (CollageViewMaker) findViewById(R.id.capview);

        tabStrip = (TabLayout) findViewById(R.id.tabLayout);
        imojiFrame = (RelativeLayout) findViewById(R.id.imoji_frame);
        headerLayout = (RelativeLayout) findViewById(R.id.headerlay);
        // Parallel to neckPics: the same index picks a dress and its matching neck image. Keep
        // both lists the same length and order. Indexes 0 and 1 hold the same entry, and index 0
        // is never used for a dress because position 0 takes the other branch in onDressPicked.
        Integer[] shirtIds = {R.drawable.dress_2, R.drawable.dress_2,
                R.drawable.dress_3, R.drawable.dress_4, R.drawable.dress_5,
                R.drawable.dress_6, R.drawable.dress_7, R.drawable.dress_8,
                R.drawable.dress_9, R.drawable.dress_10, R.drawable.dress_11,
                R.drawable.dress_12, R.drawable.dress_13, R.drawable.dress_14,
                R.drawable.dress_15, R.drawable.dress_16, R.drawable.dress_17,
                R.drawable.dress_19, R.drawable.dress_20, R.drawable.dress_21,
                R.drawable.dress_22, R.drawable.dress_23, R.drawable.dress_24,
                R.drawable.dress_25, R.drawable.dress_26, R.drawable.dress_27,
                R.drawable.dress_28, R.drawable.dress_29, R.drawable.dress_30,
                R.drawable.dress_31, R.drawable.dress_32, R.drawable.dress_33,
                R.drawable.dress_34, R.drawable.dress_35, R.drawable.dress_36,
                R.drawable.dress_37, R.drawable.dress_38, R.drawable.dress_39,
                R.drawable.dress_40, R.drawable.dress_43};

        Integer[] neckPics = {R.drawable.neck_2, R.drawable.neck_2,
                R.drawable.neck_3, R.drawable.neck_4, R.drawable.neck_5,
                R.drawable.neck_6, R.drawable.neck_7, R.drawable.neck_8,
                R.drawable.neck_9, R.drawable.neck_10, R.drawable.neck_11,
                R.drawable.neck_12, R.drawable.neck_13, R.drawable.neck_14,
                R.drawable.neck_15, R.drawable.neck_16, R.drawable.neck_17,
                R.drawable.neck_19, R.drawable.neck_20, R.drawable.neck_21,
                R.drawable.neck_22, R.drawable.neck_23, R.drawable.neck_24,
                R.drawable.neck_25, R.drawable.neck_26, R.drawable.neck_27,
                R.drawable.neck_28, R.drawable.neck_29, R.drawable.neck_30,
                R.drawable.neck_31, R.drawable.neck_32, R.drawable.neck_33,
                R.drawable.neck_34, R.drawable.neck_35, R.drawable.neck_36,
                R.drawable.neck_37, R.drawable.neck_38, R.drawable.neck_39,
                R.drawable.neck_40, R.drawable.neck_43};
        dressIds = new ArrayList<Integer>(
                Arrays.asList(shirtIds));
        neckIds = new ArrayList<Integer>(
                Arrays.asList(neckPics));

        dummyLayout = (RelativeLayout) findViewById(R.id.finaldummyview);

        headView = (ImageView) findViewById(R.id.headview);
        shirtView = (ImageView) findViewById(R.id.shirtView);
        neckView = (ImageView) findViewById(R.id.neckview);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        // Captured from the layout's initial image and refreshed whenever onDressPicked
        // changes the neck image.
        neckDrawable = (BitmapDrawable) neckView.getDrawable();
        seekBar.setOnSeekBarChangeListener(new FilterSeekBarListener(this));
        // The decoded f1 image supplies only the size of the head crop, while the pixels come from
        // SharedBitmaps.firstBitmap inside centerHeadBitmap.
        Bitmap headBitmap = centerHeadBitmap(BitmapFactory.decodeResource(
                getResources(), R.drawable.f1));

        headView.setImageBitmap(headBitmap);

        // setupWithViewPager below removes these tabs and rebuilds them from
        // SectionsAdapter.getPageTitle, so the titles shown are the adapter's, such as "Hair
        // color" and "Goggles".
        tabStrip.addTab(tabStrip.newTab().setText("Dress"));
        tabStrip.addTab(tabStrip.newTab().setText("HairStyle"));
        tabStrip.addTab(tabStrip.newTab().setText("HairStyle Color"));
        tabStrip.addTab(tabStrip.newTab().setText("goggls"));
        tabStrip.addTab(tabStrip.newTab().setText("Headwear"));

        tabStrip.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = (ViewPager) findViewById(R.id.pager);
        // The page count is the tab count, 5, which matches the five cases in getItem, and any
        // higher count would make getItem return null.
        final SectionsAdapter adapter = new SectionsAdapter(getSupportFragmentManager(),
                tabStrip.getTabCount());
        viewPager.setAdapter(adapter);
        tabStrip.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new PagerChangeListener(this));

    }

    /**
     * Must run before loadAd in onCreate, because an AdView accepts its ad unit ID only once.
     * commit writes the flag synchronously.
     */
    public void showFirstTimeAd() {
        adView.setAdUnitId("YOUR_FIRST_TIME_AD_UNIT_ID");
        prefs.edit().putBoolean("FirsTime_Hair", false).commit();
    }

    public void showRegularAd() {
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        prefs.edit().putBoolean("FirsTime_Hair", true).commit();
    }

    /**
     * Draws input through a colour matrix that adds the same offset, value minus 127, to red,
     * green and blue and leaves alpha alone. For example, value 200 gives an offset of 73, so a
     * red of 100 becomes 173 and results above 255 clamp. A value of 127 leaves the colours
     * unchanged, and the input stays untouched because the output is a new ARGB_8888 bitmap of the
     * same size.
     */
    public static Bitmap adjustBrightness(Bitmap input, int value) {
        Bitmap bitmap = Bitmap.createBitmap(input.getWidth(),
                input.getHeight(), Bitmap.Config.ARGB_8888);
        value = value - 127;
        float[] brightnessValue = {1, 0, 0, 0, value, 0, 1, 0, 0, value, 0, 0,
                1, 0, value, 0, 0, 0, 1, 0};
        ColorMatrix cm = new ColorMatrix(brightnessValue);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(input, 0, 0, paint);
        return bitmap;

    }

    private RelativeLayout dummyLayout;
    private Bitmap headBitmap;

    /**
     * Only the width and height of the argument are used. The method crops a region of that size
     * centred in a mutable copy of SharedBitmaps.firstBitmap: a 1000x1200 source and a 400x500
     * head give a crop starting at (300, 350). It stores the crop in the headBitmap field, sets
     * headView's margins for the screen size and returns the crop. createBitmap throws if the
     * region falls outside the source, so the head must not be larger than firstBitmap.
     */
    public Bitmap centerHeadBitmap(Bitmap headBitmap) {

        // These deprecated Display calls return the screen size in pixels, which is matched
        // exactly against the pairs below.
        Display display = getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        int width = display.getWidth();

        RelativeLayout.LayoutParams params;
        params = (RelativeLayout.LayoutParams) this.headView.getLayoutParams();
        Bitmap firstBitmap = SharedBitmaps.firstBitmap.copy(
                Bitmap.Config.ARGB_8888, true);
        this.headBitmap = Bitmap.createBitmap(firstBitmap,
                (firstBitmap.getWidth() / 2) - (headBitmap.getWidth() / 2),
                (firstBitmap.getHeight() / 2) - (headBitmap.getHeight() / 2),
                headBitmap.getWidth(), headBitmap.getHeight());

        // head position tuned for known screen resolutions
        if ((height == 1184) && (width == 768)) {
            params.setMargins(0, 60, 0, 0);

        } else if ((height == 1184) && (width == 720)) {
            params.setMargins(500, 75, 0, 0);

        } else if ((height == 1280) && (width == 720)) {
            params.setMargins(0, 90, 0, 0);

        } else if ((height == 1920) && (width == 1080)) {
            params.setMargins(0, 120, 0, 0);

        } else if ((height == 960) && (width == 540)) {
            params.setMargins(420, 60, 0, 0);

        } else if ((height == 800) && (width == 480)) {
            params.setMargins(0, 47, 0, 0);

        } else if ((height == 854) && (width == 480)) {
            params.setMargins(0, 25, 10, 0);

        } else if ((height == 1024) && (width == 600)) {
            params.setMargins(0, 100, 0, 0);

        } else if (height == 2560) {
            params.setMargins(0, 155, 0, 0);

        } else if (height == 240) {

            params.setMargins(0, 30, 0, 0);

        } else {
            // For an unlisted screen size, the crop starts at the fixed point (100, 200) of the
            // original bitmap instead of the centre, so firstBitmap must be at least 100 pixels
            // wider and 200 pixels taller than the head.
            this.headBitmap = Bitmap.createBitmap(SharedBitmaps.firstBitmap, 100, 200,
                    headBitmap.getWidth(), headBitmap.getHeight());
            params.setMargins(0, 15, 0, 0);

        }

        this.headView.setLayoutParams(params);
        return this.headBitmap;
    }

    @SuppressWarnings("deprecation")
    public void gotoNext(View view) {
        // Building the task shows the progress dialog and hides the controls, and execute then
        // runs onPreExecute at once on this UI thread to capture the frame.
        new SaveImageTask(true).execute();
    }

    public void gotoHelp(View view) {
        showHelpDialog();
    }

    /**
     * Opens a full-screen translucent dialog with the zoomdialog layout, and its cross icon closes
     * it through DialogDismissListener.
     */
    final void showHelpDialog() {
        final Dialog dialog = new Dialog(ChangeAllActivity.this,
                android.R.style.Theme_Translucent_NoTitleBar);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.zoomdialog);

        ImageView cross = (ImageView) dialog.findViewById(R.id.crossIcon);
        cross.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onStickerPicked(int position) {
        // Remembered so onColorPicked knows which sticker to recolour.
        selectedIndex = position;

        // Position 0 adds an eempty sticker as a new sticker to the current mode's layer and
        // leaves the counters alone, so a later non-zero pick on a layer that already had one
        // still replaces sticker 0.
        if (position == 0) {
            if (DressResources.beardMode) {
                wearView.addSticker(
                        getApplicationContext(),
                        BitmapFactory.decodeResource(getResources(),
                                R.drawable.eempty));
            } else if (DressResources.goggleMode) {
                glassesView.addSticker(getApplicationContext(),
                        BitmapFactory.decodeResource(getResources(),
                                R.drawable.eempty));

            } else if (DressResources.hairMode) {

                hairView.addSticker(getApplicationContext(),
                        BitmapFactory.decodeResource(getResources(),
                                R.drawable.eempty));

            } else {

                capView.addSticker(getApplicationContext(),
                        BitmapFactory.decodeResource(getResources(),
                                R.drawable.eempty));

            }

        } else {

            // Mode order is beard, goggle, hair, then cap as the fallback. Beard and goggle both
            // take row 1 of stickerIds, hair takes row 0 and cap takes row 2, and position must be
            // a valid index in that row.
            if (DressResources.beardMode) {

                capSelections = 0;
                hairSelections = 0;
                glassesSelections = 0;

                if (beardSelections == 0) {
                    wearView.addSticker(getApplicationContext(),
                            BitmapFactory.decodeResource(getResources(),
                                    DressResources.stickerIds[1][position]));
                    beardSelections++;

                } else {

                    wearView.replaceStickerBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    DressResources.stickerIds[1][position]), 0);
                }

            } else if (DressResources.goggleMode) {

                capSelections = 0;
                beardSelections = 0;
                hairSelections = 0;
                if (glassesSelections == 0) {
                    glassesView.addSticker(getApplicationContext(),
                            BitmapFactory.decodeResource(getResources(),
                                    DressResources.stickerIds[1][position]));

                    glassesSelections++;

                } else {

                    glassesView.replaceStickerBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    DressResources.stickerIds[1][position]), 0);

                }

            } else if (DressResources.hairMode) {

                capSelections = 0;
                beardSelections = 0;
                glassesSelections = 0;

                // For example, in hair mode the first pick of 5 adds stickerIds[0][5] and sets the
                // counter to 1, and a later pick of 7 replaces sticker 0 with stickerIds[0][7].
                if (hairSelections == 0) {
                    hairView.addSticker(getApplicationContext(),
                            BitmapFactory.decodeResource(getResources(),
                                    DressResources.stickerIds[0][position]));

                    hairSelections++;

                } else {
                    hairView.replaceStickerBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    DressResources.stickerIds[0][position]), 0);
                }

            } else {
                beardSelections = 0;
                hairSelections = 0;
                glassesSelections = 0;
                if (capSelections == 0) {
                    capView.addSticker(getApplicationContext(),
                            BitmapFactory.decodeResource(getResources(),
                                    DressResources.stickerIds[2][position]));

                    capSelections++;
                } else {

                    capView.replaceStickerBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    DressResources.stickerIds[2][position]), 0);

                }
            }
        }
    }

    @Override
    public void onDressPicked(int position) {
        // Position 0 reveals the seek bar. Any other position is an index into dressIds and
        // neckIds and must be below their size (40).
        if (position == 0) {
            seekBarShown = true;
            seekBar.setVisibility(View.VISIBLE);
        } else {
            shirtView.setImageResource(dressIds.get(position));
            neckView.setImageResource(neckIds.get(position));
            // The cast requires every neck resource to be a bitmap drawable, and any other
            // drawable type would throw ClassCastException here.
            neckDrawable = (BitmapDrawable) neckView.getDrawable();
        }
    }

    @Override
    public void onColorPicked(int position) {

        // Recolours the sticker last chosen in onStickerPicked, with position selecting the
        // palette colour. Nothing happens until a non-zero item has been picked. Beard mode also
        // requires beardSelected to be non-zero.
        if (DressResources.beardMode) {

            if (selectedIndex == 0 || beardSelected == 0) {
                Toast.makeText(getApplicationContext(), "select an Beard",
                        Toast.LENGTH_SHORT).show();
                return;
            } else {

                maskBitmap = BitmapFactory.decodeResource(getResources(),
                        DressResources.stickerIds[1][selectedIndex]);
            }

        } else {

            // Any mode other than beard, including goggle and cap, decodes from row 0 and later
            // writes into hairView.
            if (selectedIndex == 0) {
                Toast.makeText(getApplicationContext(), "select an hair",
                        Toast.LENGTH_SHORT).show();
                return;
            } else {

                maskBitmap = BitmapFactory.decodeResource(getResources(),
                        DressResources.stickerIds[0][selectedIndex]);
            }
        }
        // Copies the sticker's ARGB pixels row by row, using the width as the row stride, into one
        // array of width times height ints.
        int[] pixels = new int[maskBitmap.getWidth() * maskBitmap.getHeight()];
        maskBitmap.getPixels(pixels, 0, maskBitmap.getWidth(), 0, 0,
                maskBitmap.getWidth(), maskBitmap.getHeight());
        Log.d("bitmap pixel", "" + pixels);
        // A new ColorAdapter is built on each call. Elements 0, 1 and 2 of the parsed palette
        // entry go to applyMultiply along with the pixels, and position must be within colorHexes.
        palette = new ColorAdapter(this);
        // This createBitmap overload builds an immutable bitmap from the returned array, which
        // must hold at least width times height ints.
        maskBitmap = Bitmap.createBitmap(Effects.applyMultiply(
                palette.parseHexColor(palette.colorHexes[position])[0],
                palette.parseHexColor(palette.colorHexes[position])[1],
                palette.parseHexColor(palette.colorHexes[position])[2],
                pixels),
                maskBitmap.getWidth(), maskBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        if (DressResources.beardMode) {

            // Writes over sticker 0, so the layer is expected to hold a sticker already from
            // onStickerPicked.
            wearView.replaceStickerBitmap(maskBitmap, 0);

        } else {

            hairView.replaceStickerBitmap(maskBitmap, 0);
        }

    }

    /**
     * Acts the same as the system back button.
     */
    public void gotoBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the fragment manager, so getItem runs only
     * when no fragment exists yet for a position.
     */
    public class SectionsAdapter extends FragmentPagerAdapter {
        int pageCount;

        public SectionsAdapter(FragmentManager fm, int count) {
            super(fm);
            pageCount = count;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0 to 4 get a single-space title.
            String title = " ";
            switch (position) {
                case 0:
                    title = "Dress";
                    break;
                case 1:
                    title = "HairStyle";
                    break;
                case 2:
                    title = "Hair color";
                    break;
                case 3:
                    title = "Goggles";
                    break;
                case 4:
                    title = "Headwear";
                    break;
            }
            return title;
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new DressFragment();
                    break;
                case 1:
                    fragment = new HairstyleFragment();
                    break;
                case 2:
                    fragment = new HairColorFragment();
                    break;
                case 3:
                    fragment = new GoggleFragment();
                    break;
                case 4:
                    fragment = new HeadwearFragment();
                    break;

            }
            return fragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }

    /**
     * Runs in three steps: onPreExecute captures imojiFrame on the UI thread, doInBackground
     * copies the capture into SharedBitmaps.secondBitmap, and onPostExecute closes the dialog and
     * opens SaveActivity.
     */
    class SaveImageTask extends AsyncTask<Void, Integer, Void> {

        private Bitmap scaledBitmap;

        boolean loaded = false;
        Bitmap snapshot = null;
        boolean fromNext = false;
        String filePath = null;
        /**
         * Field initializers run before the constructor body, so this indeterminate dialog appears
         * as soon as the task is built. It stays up until onPostExecute dismisses it.
         */
        private ProgressDialog progressDialog = ProgressDialog.show(ChangeAllActivity.this,
                getString(R.string.saving_title),
                getString(R.string.saving_to_sd), true);

        public SaveImageTask(boolean next) {
            fromNext = next;
            // These controls are hidden before onPreExecute captures the frame. Afterwards only
            // the two buttons are shown again, and the seek bar stays gone.
            seekBar.setVisibility(View.GONE);
            findViewById(R.id.button).setVisibility(View.GONE);
            findViewById(R.id.button2).setVisibility(View.GONE);
        }

        @SuppressWarnings("deprecation")
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The ad container is hidden just for the capture and made visible again right
                // after it.
                findViewById(R.id.adView).setVisibility(View.GONE);

                imojiFrame.setDrawingCacheEnabled(true);
                // The copy is taken before the cache is disabled, because disabling it releases
                // the cached bitmap. If the capture throws, snapshot stays null and the copy in
                // doInBackground fails into its catch.
                snapshot = imojiFrame.getDrawingCache(true).copy(
                        Bitmap.Config.ARGB_8888, false);
                imojiFrame.setDrawingCacheEnabled(false);
                findViewById(R.id.adView).setVisibility(View.VISIBLE);
                findViewById(R.id.button).setVisibility(View.VISIBLE);
                findViewById(R.id.button2).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            File folder = new File(Environment.getExternalStorageDirectory()
                    .toString()
                    + "/"
                    + getResources().getString(R.string.app_name) + "/Temp");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            try {
                SimpleDateFormat dateformat = new SimpleDateFormat(
                        "yyyy_MM_dd_HH_mm_ss");
                Date date = new Date();
                filePath = folder.getAbsolutePath() + "/"
                        + dateformat.format(date) + ".png";

            } catch (Exception e) {

            }

            FileOutputStream out = null;
            try {
                out = null;

                // hand a copy of the snapshot to the next screen
                scaledBitmap = Bitmap
                        .createScaledBitmap(snapshot, snapshot.getWidth(),
                                snapshot.getHeight(), true);

                Log.e("enter in file" + scaledBitmap.getWidth(), ""
                        + scaledBitmap.getHeight());

                // Stores a mutable ARGB_8888 copy in a static field for SaveActivity. AsyncTask
                // makes this background write visible to onPostExecute and to the activity it
                // starts.
                SharedBitmaps.secondBitmap = scaledBitmap.copy(
                        Bitmap.Config.ARGB_8888, true);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    out.close();
                } catch (Throwable ignore) {
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground and opens SaveActivity even when the copy
         * failed, in which case secondBitmap keeps its previous value.
         */
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            progressDialog.dismiss();

            Intent next = new Intent(ChangeAllActivity.this,
                    SaveActivity.class);
            startActivity(next);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The banner is resumed and paused together with the activity.
        adView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        adView.pause();
    }

}
