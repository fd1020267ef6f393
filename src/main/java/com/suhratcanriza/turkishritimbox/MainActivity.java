/*
 * Builds the one screen in onCreate, wires its buttons, then starts an interstitial ad load. The
 * arrow fades the item panel out or in and leaves the end of each fade to a listener. Item taps
 * record button ids in the shared ItemCache, and the first tap of a round starts the background
 * transition and a Timer task that resets it. Subscribe connects billingClient through a
 * SkuPurchaseLauncher, and onDestroy ends that connection.
 */
package com.suhratcanriza.turkishritimbox;

import android.app.Activity;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ui.AdLoadListener;
import app.ui.IdMatcher;
import app.ui.ResetRotationListener;
import app.ui.SkuPurchaseLauncher;
import app.ui.ToggleArrowAnimatorListener;
import app.ui.TransitionResetTask;

import java.util.Timer;

import model.Item;
import model.ItemCache;

/**
 * The one screen: a panel of item buttons that the arrow hides and shows, a background that
 * lights up while item taps are cached, and a subscribe button.
 */
public class MainActivity extends Activity {

    public final ItemCache cache = new ItemCache();
    public View rootView;
    public LinearLayout expandableLayout;
    public ImageButton hideButton;
    public BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.rootView = findViewById(R.id.rootView);
        this.expandableLayout = findViewById(R.id.expandableLayout);
        this.hideButton = findViewById(R.id.hideButton);
        this.billingClient = new BillingClient(this);

        this.hideButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The listeners hide the panel and turn the arrow once the fade has ended
                if (expandableLayout.getVisibility() == View.VISIBLE) {
                    // animate() gives the view's one ViewPropertyAnimator, whose listener stays
                    // set across animations, so each branch sets its own to replace the other's.
                    expandableLayout.animate().alpha(0)
                            .setListener(new ToggleArrowAnimatorListener(MainActivity.this)).start();
                } else {
                    // Made visible first, since a GONE view draws nothing and the fade-in would
                    // not show.
                    expandableLayout.setVisibility(View.VISIBLE);
                    expandableLayout.animate().alpha(1)
                            .setListener(new ResetRotationListener(MainActivity.this)).start();
                }
            }
        });

        View.OnClickListener itemClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View button) {
                // Adds an id only when no entry passes IdMatcher for it; MainActivityTest expects
                // taps on button one, one again, then two to leave two entries.
                if (!cache.entries.stream().anyMatch(new IdMatcher(button.getId()))) {
                    cache.entries.add(new Item(button.getId()));
                }
                // The first tap lights the background; TransitionResetTask empties the cache and
                // turns it back in the same 400 ms
                if (!cache.active) {
                    // Set on the UI thread before the transition starts, so the round's later taps
                    // skip this block and only add ids.
                    cache.active = true;
                    ((TransitionDrawable) rootView.getBackground()).startTransition(400);
                    // A new Timer each round; its task runs 500 ms later on that Timer's thread,
                    // not the UI thread.
                    new Timer().schedule(new TransitionResetTask(MainActivity.this), 500);
                }
            }
        };
        findViewById(R.id.itemButtonOne).setOnClickListener(itemClickListener);
        findViewById(R.id.itemButtonTwo).setOnClickListener(itemClickListener);

        findViewById(R.id.subscribeButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                billingClient.startConnection(
                        new SkuPurchaseLauncher(MainActivity.this, getString(R.string.subscription_sku)));
            }
        });

        InterstitialAd.load(getString(R.string.ad_unit_id), new AdLoadListener(this));
    }

    @Override
    protected void onDestroy() {
        this.billingClient.endConnection();
        super.onDestroy();
    }
}
