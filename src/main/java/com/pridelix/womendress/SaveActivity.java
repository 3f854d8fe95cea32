/*
 * Sticker step between dressing up and final saving. onCreate shows SharedBitmaps.secondBitmap,
 * places sticker1t on the CollageViewMaker and fills a grid of sticker thumbnails whose taps go to
 * CollageItemClickListener. gotoNext then snapshots the outfit frame into
 * SharedBitmaps.thirdBitmap and opens FinalSaveActivity. DressResources.saveMode is true while
 * this screen is in use, and gotoBack and gotoNext both clear it along with the hair, headwear and
 * goggle modes. The banner ad alternates between two unit ids on successive creations through the
 * Firstone preference.
 */
package com.pridelix.womendress;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.instaeditor.womendressup.R;
import com.pridelix.womendress.helper.DressResources;

import java.util.ArrayList;
import java.util.Arrays;

public class SaveActivity extends AppCompatActivity {
    public static boolean saveScreenActive = true;

    CollageViewMaker stickerView;
    ArrayList<Integer> stickerResources;
    int currentIndex = 0;
    private ThumbnailAdapter stickerAdapter;
    private GridView stickerGrid;
    private FrameLayout outfitFrame;
    boolean firstRun;
    AdView bannerAd;
    SharedPreferences prefs;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_save);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Firstone defaults to true, so the first creation uses the first unit id. Each creation
        // flips the stored value: true gives unit 1 and stores false, and the next creation reads
        // false, uses unit 2 and stores true.
        firstRun = prefs.getBoolean("Firstone", true);

        bannerAd = new AdView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerAd.setLayoutParams(params);

        if (firstRun) {
            setFirstRunAdUnit();
        }else {
            setReturningAdUnit();
        }

        // Size and unit id are both set before loadAd, which AdView requires.
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        RelativeLayout layout = ((RelativeLayout) findViewById(R.id.adView));
        layout.addView(bannerAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);

        this.outfitFrame = ((FrameLayout) findViewById(R.id.outfit_frame));
        ImageView v = (ImageView) findViewById(R.id.finalimage);
        // secondBitmap must be filled before this activity starts; a null bitmap simply leaves the
        // view empty.
        v.setImageBitmap(SharedBitmaps.secondBitmap);
        // saveMode stays true until gotoBack or gotoNext clears it.
        DressResources.saveMode = true;

        this.stickerView = ((CollageViewMaker) findViewById(R.id.SteakerimageView));
        // Index 0 is R.drawable.empty and sticker1t sits at index 1, so the list holds 33 entries:
        // one empty slot followed by 32 stickers.
        this.stickerResources = new ArrayList<>(Arrays.asList(R.drawable.empty, R.drawable.sticker1t,
                R.drawable.sticker2t, R.drawable.sticker3t,R.drawable.sticker4t,
                R.drawable.sticker5t, R.drawable.sticker6t, R.drawable.sticker7t,
                R.drawable.sticker8t,R.drawable.sticker9t,R.drawable.sticker10t,
                R.drawable.sticker11t,R.drawable.sticker12t,R.drawable.sticker13t,
                R.drawable.sticker14t, R.drawable.sticker15t, R.drawable.sticker16t,
                R.drawable.sticker17t, R.drawable.sticker18t, R.drawable.sticker19t,
                R.drawable.sticker20t, R.drawable.sticker21t, R.drawable.sticker22t,
                R.drawable.sticker23t, R.drawable.sticker24t,R.drawable.sticker25t,
                R.drawable.sticker26t, R.drawable.sticker27t, R.drawable.sticker28t,
                R.drawable.sticker29t, R.drawable.sticker30t, R.drawable.sticker31t,R.drawable.sticker32t));
        // The collage starts with the sticker at index 1 already placed.
        this.stickerView.addSticker(this, BitmapFactory.decodeResource(getResources(), this.stickerResources.get(1)));

        this.stickerGrid = ((GridView) findViewById(R.id.hlv));
        this.stickerAdapter = new ThumbnailAdapter(this, this.stickerResources);
        this.stickerGrid.setAdapter(this.stickerAdapter);
        this.stickerGrid.setOnItemClickListener(new CollageItemClickListener(this));
    }

    public void setFirstRunAdUnit() {
        bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_1");
        // commit writes the flipped flag synchronously, so the next onCreate reads the new value.
        prefs.edit().putBoolean("Firstone", false).commit();
    }

    protected void onResume() {
        super.onResume();
        // The banner is resumed and paused along with the activity lifecycle.
        bannerAd.resume();
    }

    protected void onPause() {
        super.onPause();
        bannerAd.pause();
    }

    /**
     * Clears saveMode and every mode except beardMode, then leaves through the normal back
     * handling.
     */
    public void gotoBack(View view) {
        DressResources.saveMode = false;
        DressResources.hairMode = false;
        DressResources.headwearMode = false;
        DressResources.goggleMode = false;
        onBackPressed();
    }

    public void setReturningAdUnit() {
        bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_2");
        prefs.edit().putBoolean("Firstone", true).commit();
    }

    public void gotoNext(View view) {
        DressResources.hairMode = false;
        DressResources.headwearMode = false;
        DressResources.goggleMode = false;
        Bitmap snapshot = null;
        // The drawing cache is enabled only for this capture. The copy gives an immutable
        // ARGB_8888 bitmap of its own, so the snapshot survives turning the cache off on the next
        // line.
        this.outfitFrame.setDrawingCacheEnabled(true);
        this.outfitFrame.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        snapshot = this.outfitFrame.getDrawingCache(true);
        snapshot = snapshot.copy(Bitmap.Config.ARGB_8888, false);
        this.outfitFrame.setDrawingCacheEnabled(false);
        SharedBitmaps.thirdBitmap = snapshot;
        startActivity(new Intent(this, FinalSaveActivity.class));
        // saveMode is cleared only after FinalSaveActivity has been requested; the other modes
        // were cleared before the capture.
        DressResources.saveMode = false;
    }
}
