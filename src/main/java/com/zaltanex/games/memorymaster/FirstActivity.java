/*
 * Start screen that shows the stored best score, routes the play, help and rate buttons, and puts
 * a banner ad along the bottom. onCreate must bind the views first, then attach the listeners,
 * then build the banner, because each step uses fields set by the one before. Play opens the
 * training screen until the FIRST_PLAY preference is turned off, and the game screen after that.
 * onResume reads the best score again each time the screen returns, and onDestroy releases the
 * banner before the activity goes.
 */
package com.zaltanex.games.memorymaster;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltanex.games.memorymaster.base.BaseActivity;
import com.zaltanex.games.memorymaster.prefs.Preferences;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

public class FirstActivity extends BaseActivity implements View.OnClickListener {

    private View btnPlay;
    private View btnHelp;
    private View btnThumb;
    private TextView tvBest;

    /**
     * Must run after setContentView: findViewById searches the inflated layout, so called earlier
     * every field would be null and setListeners would fail.
     */
    private void initViews() {
        btnPlay = findViewById(R.id.btn_play);
        btnHelp = findViewById(R.id.btn_help);
        btnThumb = findViewById(R.id.btn_thumb);
        tvBest = findViewById(R.id.tv_best);
    }

    /**
     * The activity is the single listener for all three buttons; onClick tells them apart by view
     * id.
     */
    private void setListeners() {
        btnPlay.setOnClickListener(this);
        btnHelp.setOnClickListener(this);
        btnThumb.setOnClickListener(this);
    }

    /**
     * Tries the store app's details URI first and falls back to the web store page if no app can
     * handle it. Checking resolveActivity before each start avoids the exception startActivity
     * throws when nothing resolves; if neither URI resolves, the tap does nothing.
     */
    private void rateApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }
    /**
     * A container added with addContentView, so the banner sits on top of the inflated layout
     * instead of inside it.
     */
    private RelativeLayout bannerContainer;
    BannerView bannerView;
    /**
     * The listener only logs success or the error code, and failure leaves the container empty.
     * The ad request starts before the view is attached to the container.
     */
    private void initBanner(){
        bannerContainer = new RelativeLayout(this);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        addContentView(bannerContainer,p);

        bannerView = new BannerView(this, ADSize.BANNER,"1106008365","6010324108552756");
        bannerView.setRefresh(30);
        bannerView.setADListener(new AbstractBannerADListener() {

            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }

            @Override
            public void onNoAD(AdError error) {
                Log.i(
                        "AD_DEMO",
                        "BannerNoAD，eCode=" + error.getErrorCode());
            }
        });
        /* 发起广告请求，收到广告数据后会展示数据    */
        bannerView.loadAD();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
                RelativeLayout.TRUE);
        bannerContainer.addView(bannerView, params);
    }


    @Override
    public void onClick(View view) {
        // An id that matches no case falls through and does nothing.
        switch (view.getId()) {
            case R.id.btn_play:
                // The default of true sends a fresh install to training first; HelpActivity writes
                // false once the player clears training.
                if (Preferences.getBoolean("FIRST_PLAY", true)) {
                    startActivity(new Intent(this, HelpActivity.class));
                }
                else {
                    startActivity(new Intent(this, MainActivity.class));
                }
                // Called right after startActivity so the slide applies to this transition.
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
            case R.id.btn_thumb:
                rateApp();
                break;
            case R.id.btn_help:
                startActivity(new Intent(this, HelpActivity.class));
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        initViews();
        setListeners();
        initBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume, not onCreate, so a best score saved while playing is shown as soon as
        // the player comes back here.
        tvBest.setText(String.valueOf(Preferences.getInt("BEST_SCORE", 0)));
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the banner stops while the activity is still intact.
        bannerView.destroy();
        super.onDestroy();
    }
}
