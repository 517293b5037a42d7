/*
 * Base activity that screens extend to get banner, native and interstitial ads, a cross-promotion
 * dialog, permission prompts and small helpers. setupBannerAd must run before the lifecycle hooks
 * can act on the banner, because onPause, onResume and onDestroy touch it only when it exists; the
 * first two also flip SupportApplication.activityVisible. loadNativeAd builds a loader whose
 * callback destroys any previous native ad, inflates the given layout and fills it through
 * populateUnifiedNativeAdView. loadInterstitial records whether the request came at start, and
 * onPause and onBackPressed drop the interstitial unless that flag is set. Subclasses override
 * onAdClosed, which the interstitial listener's a() forwards to.
 */
package app.ringtone.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.ui.PromoAdapter;

import c.d.b.b.a.e_2;
import c.d.b.b.a.n;
import c.d.b.b.a.o;
import c.d.b.b.h.a.ac2;
import c.d.b.b.h.a.c1;
import c.d.b.b.h.a.ec2;
import c.d.b.b.h.a.fb2;
import c.d.b.b.h.a.gf;
import c.d.b.b.h.a.lc2;
import c.d.b.b.h.a.o3;
import c.d.b.b.h.a.r9;
import c.d.b.b.h.a.tb2;
import c.d.b.b.h.a.v3;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.dralaDex.mynameringtonemaker.R;
import com.dralaDex.mynameringtonemaker.SupportApplication;
import com.dralaDex.mynameringtonemaker.custom.CrossAppsModel;
import com.dralaDex.mynameringtonemaker.custom.ResponseModel;
import com.google.gson.Gson;

import java.util.List;

public class BaseAdActivity extends AppCompatActivity {
    /**
     * Holds the banner; setupBannerAd sets it GONE and BannerAdListener makes it visible again.
     */
    public LinearLayout adContainer;
    public AdView bannerAd;
    /**
     * Created by loadInterstitial; onPause and onBackPressed set it to null unless
     * interstitialRequested is true, after which showInterstitial does nothing.
     */
    public c.d.b.b.a.h_2 interstitialAd;
    public Dialog promoDialog;
    /**
     * The native ad currently on screen; it is destroyed when a newer one arrives and again in
     * onDestroy.
     */
    public c.d.b.b.a.r.h_2 nativeAd;
    /**
     * Stays null until a cached promotion response with a non-empty app list is parsed; a later
     * empty cache leaves the earlier list in place.
     */
    public List<CrossAppsModel> crossApps = null;

    /**
     * Set by loadInterstitial from its argument; true keeps the interstitial alive across pauses
     * and back presses.
     */
    public boolean interstitialRequested = false;

    /**
     * Opens the system app-details screen for this package, where the user can change permissions;
     * NEW_TASK starts it as its own task.
     */
    public static void openAppSettings(BaseAdActivity activity) {
        Intent i = new Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }

    /**
     * Looks the container up by id, so it must be called after the layout is set. The banner is
     * attached while the container is GONE, so nothing shows until the listener reveals it.
     */
    public void setupBannerAd(@IdRes int adLayout) {
        adContainer = findViewById(adLayout);
        adContainer.setVisibility(View.GONE);

        bannerAd = new AdView(this);
        bannerAd.setAdSize(e_2.l);
        bannerAd.setAdUnitId(getResources().getString(R.string.ad_banner));
        bannerAd.setAdListener(new BannerAdListener(this));

        bannerAd.a(gf.c());

        adContainer.addView(bannerAd);
    }

    /**
     * Parses the promotion JSON cached under promo_apps with Gson and shows the apps in a
     * three-column grid, with exit, cancel and rate buttons.
     */
    public void showPromotionDialog() {
        promoDialog = new Dialog(this, R.style.AppTheme_NoActionBar);
        promoDialog.setContentView(R.layout.dialog_promotion);
        RecyclerView promoRecycler = promoDialog.findViewById(R.id.crossRecycler);
        String cacheSync = gf.a(this,"promo_apps");
        Gson parser = new Gson();
        ResponseModel model = parser.fromJson(cacheSync,ResponseModel.class);
        // A null parse result or an empty app list resets prev_sync_time to 0 in
        // nagole_preferences instead of replacing crossApps.
        if(model != null && model.getCrossPromotion().getCrossApps() != null && model.getCrossPromotion().getCrossApps().size() != 0){
            crossApps = model.getCrossPromotion().getCrossApps();
        }else{
            SharedPreferences preferences= getSharedPreferences("nagole_preferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("prev_sync_time",0);
            editor.apply() ;
        }
        promoRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        promoRecycler.setItemAnimator(new DefaultItemAnimator());

        PromoAdapter promoAdapter = new PromoAdapter(R.layout.promo_list_item,crossApps,BaseAdActivity.this);
        promoRecycler.setAdapter(promoAdapter);

        Button exitBtn = promoDialog.findViewById(R.id.exitBtn);
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit closes the dialog and also finishes this activity; cancel only closes the
                // dialog.
                promoDialog.dismiss();
                finish();
            }
        });

        Button cancelBtn = promoDialog.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promoDialog.dismiss();
            }
        });

        Button rateBtn = promoDialog.findViewById(R.id.rateBtn);
        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rate opens this app's own store page before closing the dialog.
                openPlayStore(getPackageName());
                promoDialog.dismiss();
            }
        });

        promoDialog.show();
    }

    /**
     * Non-cancelable explanation shown when permissions are still missing; the positive button
     * leads to app settings through openAppSettings.
     */
    public void showPermissionSettingsDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Permissions Required");
        builder.setCancelable(false);
        builder.setMessage("Please grant required permissions in Application Settings under Permissions");
        builder.setPositiveButton("Go to Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                openAppSettings(BaseAdActivity.this);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // The dispatcher handles the back press first; only then is the interstitial dropped,
        // unless it was requested at start.
        getOnBackPressedDispatcher().onBackPressed();

        if (!interstitialRequested) {
            interstitialAd = null;
        }
    }

    /**
     * The banner and the current native ad are handled before the superclass call; a
     * RemoteException while destroying the native ad is logged and ignored.
     */
    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.a();
        }

        if (nativeAd != null) {
            try {
                ((o3) nativeAd).a.destroy();
            } catch (RemoteException e) {
                gf.b("", e);
            }
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {

        if (bannerAd != null) {
            bannerAd.b();
        }

        if (!interstitialRequested) {
            interstitialAd = null;
        }

        // Cleared here and set back to true in onResume, so other code can tell whether an
        // activity of this type is in the foreground.
        SupportApplication.activityVisible = false;

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (bannerAd != null) {
            bannerAd.c();
        }

        SupportApplication.activityVisible = true;
    }

    /**
     * Builds a loader for the ad_native_ad unit, registers the loaded callback, native options and
     * an error listener, then starts the request. container must be a FrameLayout, and layout must
     * inflate to a UnifiedNativeAdView that has the ids populateUnifiedNativeAdView looks up.
     */
    public void loadNativeAd(@IdRes int container, @LayoutRes int layout) {
        String adId = getResources().getString(R.string.ad_native_ad);

        tb2 clientFactory = ec2.j.b;
        r9 adapterCreator = new r9();
        lc2 loaderBuilder = new ac2(clientFactory, this, adId, adapterCreator).a(this, false);

        final FrameLayout frameLayout = findViewById(container);

        c.d.b.b.a.r.h_2.a adLoadedListener = new c.d.b.b.a.r.h_2.a() {
            @Override
            public void a(c.d.b.b.a.r.h_2 nativeAd) {
                // Destroying the previous ad before replacing the field keeps at most one live
                // native ad per activity.
                if (BaseAdActivity.this.nativeAd != null) {
                    try {
                        ((o3) BaseAdActivity.this.nativeAd).a.destroy();
                    } catch (RemoteException e) {
                        gf.b("", e);
                    }
                }

                BaseAdActivity.this.nativeAd = nativeAd;

                frameLayout.setVisibility(View.VISIBLE);

                LayoutInflater inflater = getLayoutInflater();
                // Inflated with no parent, then swapped into the frame after its old children are
                // removed, so repeated loads never stack ad views.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(layout, null);
                populateUnifiedNativeAdView(adView, nativeAd);

                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        };
        try {
            loaderBuilder.a(new v3(adLoadedListener));
        } catch (RemoteException e) {
            gf.c("Failed to add google native ad listener", e);
        }

        o.a videoOptionsBuilder = new o.a();
        videoOptionsBuilder.a = true;
        o videoOptions = new o(videoOptionsBuilder, null);

        c.d.b.b.a.r.b_2.a nativeOptionsBuilder = new c.d.b.b.a.r.b_2.a();
        nativeOptionsBuilder.e = videoOptions;
        c.d.b.b.a.r.b_2 nativeOptions = nativeOptionsBuilder.a();
        try {
            loaderBuilder.a(new c1(nativeOptions));
        } catch (RemoteException e) {
            gf.c("Failed to specify native ad options", e);
        }

        c.d.b.b.a.b_2 adListener = new c.d.b.b.a.b_2() {
            @Override
            public void a(int errorCode) {

            }
        };
        try {
            loaderBuilder.b(new fb2(adListener));
        } catch (RemoteException e) {
            gf.c("Failed to set AdListener.", e);
        }

        c.d.b.b.a.c_2 adLoader = null;
        try {
            adLoader = new c.d.b.b.a.c_2(this, loaderBuilder.C1());
        } catch (RemoteException e) {
            gf.b("Failed to build AdLoader.", e);
        }

        adLoader.a(gf.c());
    }

    /**
     * Registers each asset view by its id, then fills headline, body, action button, icon, price,
     * store, rating and advertiser in turn. A missing text or rating asset makes its view
     * INVISIBLE so the layout keeps its space, while a missing icon uses GONE. setNativeAd runs
     * only after every view is registered and filled.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAdView adView, c.d.b.b.a.r.h_2 nativeAd) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        String headline = null;
        try {
            // The headline is read through a remote call; if it throws, headline stays null and
            // setText(null) leaves the headline empty.
            headline = ((o3) nativeAd).a.f();
        } catch (RemoteException e) {
            gf.b("", e);
        }
        ((TextView) adView.getHeadlineView()).setText(headline);

        if (nativeAd.b() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        // The icon comes from the c_4 field of the o3 cast rather than from a getter; when that
        // field is null the icon view is removed from layout with GONE.
        o3 iconSource = (o3) nativeAd;
        if (iconSource.c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(iconSource.c_4.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.d() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.d());
        }

        if (nativeAd.f() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.f());
        }

        if (nativeAd.e() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.e().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

        n videoController = nativeAd.g();

        // A NativeVideoCallback is attached only when b() on the video controller returns true.
        if (videoController.b()) {
            videoController.a(new NativeVideoCallback(this));
        }
    }

    /**
     * Tries the market scheme first; if starting it throws, for example when no installed app
     * handles that scheme, the same package is opened through the store's web page instead.
     */
    public void openPlayStore(String packageName) {
        try {
            String url = "market://details?id=" + packageName;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (Exception e) {
            String url = "https://play.google.com/store/apps/details?id=" + packageName;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
    }

    /**
     * Each call creates a new interstitial and discards any earlier one, sets its unit id from
     * ad_interstitial and attaches a listener whose a() forwards to onAdClosed.
     */
    public void loadInterstitial(boolean requestedOnStart) {
        interstitialRequested = requestedOnStart;

        interstitialAd = new c.d.b.b.a.h_2(this);
        interstitialAd.a(getResources().getString(R.string.ad_interstitial));

        interstitialAd.a(gf.c());

        interstitialAd.a(new c.d.b.b.a.b_2() {

            public void a(int i) {
            }

            @Override
            public void d() {
            }

            public void a() {
                onAdClosed();
            }
        });
    }

    /**
     * Empty hook; subclasses override it to continue their flow once the interstitial listener's
     * a() runs.
     */
    public void onAdClosed() {
    }

    /**
     * Shows the interstitial only when it exists and its a() check returns true; any exception is
     * printed and swallowed so the caller keeps running.
     */
    public void showInterstitial() {
        //call this for showing interstitial from child activities
        try {
            if (interstitialAd != null && interstitialAd.a()) {
                interstitialAd.b();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the consent text before asking; Request hands permissions and requestCode to
     * ActivityCompat.requestPermissions, so the answer reaches onRequestPermissionsResult under
     * the same code.
     */
    public void showPermissionRequestDialog(final String[] permissions, final int requestCode) {
        AlertDialog.Builder alert_box = new AlertDialog.Builder(this);
        alert_box.setIcon(R.mipmap.ic_launcher);
        alert_box.setTitle(getResources().getString(R.string.consent_header));
        alert_box.setCancelable(false);
        alert_box.setMessage(getResources().getString(R.string.consent_content));
        alert_box.setPositiveButton("Request", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityCompat.requestPermissions(BaseAdActivity.this, permissions, requestCode);
            }
        });

        alert_box.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alert_box.show();
    }

    /**
     * Below Android M permissions are granted at install time, so it returns true there; it also
     * returns true when context or permissions is null or the array is empty. Otherwise it returns
     * false at the first permission not granted.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public void showToast(String text) {
        Toast toast = Toast.makeText(BaseAdActivity.this, text, Toast.LENGTH_SHORT);
        // Centers the toast and shifts it by half of its default x and y offsets.
        toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
        toast.show();
    }
    /**
     * Recommendation message made of the app name and a store link for this package, used for
     * sharing.
     */
    public String getShareText(){
        return "Let me Recommend this app "+ getResources().getString(R.string.app_name)
                + "\n https://play.google.com/store/apps/details?id=" + getPackageName();
    }

    /**
     * Any exception yields false, including the one raised when getActiveNetworkInfo returns null
     * because no network is active.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            return connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The superclass result is ignored: the toolbar home button finishes the activity and returns
     * true, and every other item returns false.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            default:
                return false;
        }
    }

}
