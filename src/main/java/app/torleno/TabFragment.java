/*
 * Runs one tab of a soundboard app. It inflates the tab layout, sends every click to one onClick
 * switch, and opens centered popups for coin info, help, social links and release notes. A coin
 * balance kept in the application's settings gates the random-sound button. When the balance is
 * below the cost, a rewarded ad is loaded, a dialog offers it, and the earned reward is added back
 * to the balance. An interstitial loaded on each view creation is shown on some random plays, and
 * popupWindow holds only the newest popup, which the shared close button dismisses.
 */
package app.torleno;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.microsoft.appcenter.analytics.Analytics;

import java.time.Year;
import java.util.Random;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class TabFragment extends Fragment implements View.OnClickListener {

    private String tabName;
    private int tabId;
    /**
     * Root view built in onCreateView. The popups and the coin label and image are looked up from
     * it, so the popup and coin methods need it set first.
     */
    private View tabView;
    /**
     * Filled lazily by getApp and null before the first call, so read it through getApp.
     */
    private BeezySoundsApplication app;
    /**
     * Set only when a rewarded load succeeds. It is cleared when the ad is shown, dismissed or
     * fails to show, so non-null means one unused ad is ready.
     */
    private RewardedAd rewardedAd;
    /**
     * Each show*Popup method overwrites this, so the shared close button dismisses only the popup
     * opened most recently.
     */
    private PopupWindow popupWindow;
    private LayoutInflater layoutInflater;
    private AlertDialog noCoinsDialog;
    private InterstitialAd interstitialAd;

    /**
     * Builds a plain-text send intent whose body is the share text followed by the store page URL,
     * then lets the user pick the target app through a chooser.
     */
    private void shareApp() {
        String scheme = "http://";
        // The running package name is used, so the link follows whatever application id the build
        // has.
        Uri myUri = Uri.parse(scheme + "play.google.com/store/apps/details?id=" + getActivity().getPackageName());
        Intent myIntent = new Intent(Intent.ACTION_SEND);
        myIntent.setType("text/plain");
        String shareSubText = getString(R.string.app_name);
        String shareBodyText = getString(R.string.share_app_text) + myUri.toString();
        myIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubText);
        myIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
        startActivity(Intent.createChooser(myIntent, "Money Boy Soundboard teilen mit"));
    }

    /**
     * The popup methods share one pattern: read the display width, inflate a layout, show a
     * focusable popup at the center, then wire its buttons. Any Exception is printed and not
     * rethrown, so a failing popup does not crash the tab.
     */
    private void showBeezyCoinsInfoPopup() {
        try {
            Analytics.trackEvent("BeezyCoins Info popup viewed");
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            final View popupBeezyCoins = layoutInflater.inflate(R.layout.beezycoins_info_popup,
                    (ViewGroup) tabView.findViewById(R.id.popup_beezycoins_info));
            popupWindow = new PopupWindow(popupBeezyCoins, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // This overrides the MATCH_PARENT passed above. For example, a display 1080 px wide
            // gives a popup 1060 px wide.
            popupWindow.setWidth(width - 20);
            popupWindow.showAtLocation(popupBeezyCoins, Gravity.CENTER, 0, 0);
            // The buttons are wired after showing; each one routes back to this fragment's
            // onClick.
            setupBeezyCoinsInfoPopup(popupBeezyCoins);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showHelpPopup() {
        try {
            Analytics.trackEvent("Help popup viewed");
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            final View popupHelpContact = layoutInflater.inflate(R.layout.help_contact_popup,
                    (ViewGroup) tabView.findViewById(R.id.popup_contact_help));
            popupWindow = new PopupWindow(popupHelpContact, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setWidth(width - 20);
            popupWindow.showAtLocation(popupHelpContact, Gravity.CENTER, 0, 0);
            setupHelpPopup(popupHelpContact);

            String copyrightText = getContext().getString(R.string.copyright, Year.now().getValue());
            TextView copyright = popupHelpContact.findViewById(R.id.textViewCopyright);
            copyright.setText(copyrightText);

            String versionNumber = getString(R.string.version) + " " + getApp().getVersion();
            TextView textView = popupHelpContact.findViewById(R.id.versionTextView);
            textView.setText(versionNumber);

            // Both counters are read once, when the popup opens; they do not update while it stays
            // open.
            setCountText(R.string.ad_view_count, getApp().getSettings().getAdsWatched(), popupHelpContact, R.id.adViewCount);
            setCountText(R.string.sound_play_count, getApp().getSettings().getSoundsPlayed(), popupHelpContact, R.id.soundPlayCount);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the interstitial stored by loadInterstitialAd's callback. If that load has not finished
     * or it failed, this only logs, and the caller goes on to play the sound anyway.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            // The callback is attached right before show so that it applies to this display of the
            // ad.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("TAG", "The ad was dismissed.");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d("TAG", "The ad failed to show.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Only onCreateView loads interstitials. With the field cleared, later calls take
                    // the not-ready branch until the view is created again.
                    interstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
            interstitialAd.show(getActivity());
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Reached from the no-coins dialog's positive button; rewardedAd was set by the same load that
     * built that dialog.
     */
    private void showRewardedAd() {
        if (rewardedAd != null) {
            Activity activityContext = getActivity();
            // The reward listener is the only place coins are earned; dismissal is handled by the
            // content callback set in loadRewardedAd.
            rewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    Log.d("TAG", "The user earned the reward.");
                    int rewardAmount = rewardItem.getAmount();
                    String rewardType = rewardItem.getType();

                    Analytics.trackEvent("onRewardedVideoAdRewarded");
                    // The same value passed to addCoins is read again from rewardItem for the
                    // thanks toast. The coin label is refreshed from settings afterwards so it
                    // shows the new total.
                    getApp().getSettings().addAdWatched();
                    getApp().getSettings().addCoins(rewardAmount);

                    String coinsAmountLabel = getString(R.string.rewardThanks, rewardItem.getAmount());
                    Toast.makeText(getContext(), coinsAmountLabel, Toast.LENGTH_LONG).show();
                    updateCoinCount(R.string.beezyCoinsCount, getApp().getSettings().getCoins(), tabView, R.id.textViewBeezyCoinsCount);
                }
            });
        } else {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
        }
    }

    /**
     * Same popup pattern; it wires the five link buttons, whose handle or id for each service is
     * chosen in onClick.
     */
    private void showSocialMediaPopup() {
        try {
            Analytics.trackEvent("Social Media Accounts viewed");
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            final View popupSocialMedia = layoutInflater.inflate(R.layout.social_media_popup,
                    (ViewGroup) tabView.findViewById(R.id.popup_social_media));
            popupWindow = new PopupWindow(popupSocialMedia, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setWidth(width - 20);
            popupWindow.showAtLocation(popupSocialMedia, Gravity.CENTER, 0, 0);
            setupSocialMediaPopup(popupSocialMedia);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showWhatsNewPopup() {
        try {
            Analytics.trackEvent("Whats New popup viewed");
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;

            // Despite the local name, this holds the what's-new layout.
            final View popupSocialMedia = layoutInflater.inflate(R.layout.whats_new_popup,
                    (ViewGroup) tabView.findViewById(R.id.popup_whats_new));
            popupWindow = new PopupWindow(popupSocialMedia, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setWidth(width - 20);
            popupWindow.showAtLocation(popupSocialMedia, Gravity.CENTER, 0, 0);
            // Only the close button needs wiring here; the rest of the popup is static apart from
            // the header.
            setupCloseButton(popupSocialMedia);

            // The header is formatted with the application's version name.
            String messageWhatsNewHeader = getString(R.string.whats_new_popup_header, getApp().getVersion());
            TextView headerTextView = popupSocialMedia.findViewById(R.id.headerTextView);
            headerTextView.setText(messageWhatsNewHeader);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the release notes once per version code. For example, with 14 stored and 15 running,
     * it shows them and stores 15; on the next view creation 15 < 15 is false, so nothing appears.
     */
    private void checkWhatsNewPopup() {
        int previousVersionCode = getApp().getSettings().getWhatsNewVersion();
        int currentVersionCode = getApp().getVersionCode();

        if (previousVersionCode < currentVersionCode) {
            showWhatsNewPopup();
            // This runs even when showing threw, because showWhatsNewPopup swallows exceptions.
            getApp().getSettings().setWhatsNewVersion(currentVersionCode);
        }
    }

    /**
     * A new drawable is fetched on each call and started, so repeated taps restart the animation.
     * The cast requires the resource to be an animated vector.
     */
    private void animateBeezyCoin() {
        ImageView imageView = tabView.findViewById(R.id.beezyCoinImageView);
        AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) getApp().getDrawable(R.drawable.animator_ic_dollar);
        imageView.setImageDrawable(drawable);
        drawable.start();
    }

    /**
     * Every coin label refresh also replays the coin animation, the first one in onCreateView too.
     */
    private void updateCoinCount(int stringId, int settingCount, View coinView, int viewId) {

        // The count fills the format argument of the string resource. For example, 5 coins yields
        // that label with 5 substituted.
        String countText = getString(stringId, settingCount);
        TextView count = coinView.findViewById(viewId);

        count.setText(countText);
        animateBeezyCoin();
    }

    /**
     * Every popup's close button lands here and dismisses whichever popup was opened last.
     */
    private void dismissPopup() {
        popupWindow.dismiss();
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so call this
     * only between attach and detach.
     */
    private BeezySoundsApplication getApp() {
        if (app == null) {
            app = (BeezySoundsApplication) requireContext().getApplicationContext();
        }
        return app;
    }

    private void setupBeezyCoinsInfoPopup(View popupBeezyCoins) {
        setupCloseButton(popupBeezyCoins);
    }

    private void setupHelpPopup(View popup) {
        // In onClick this X button opens the studio's own account, unlike the one in the social
        // popup.
        ImageButton xImageButton = popup.findViewById(R.id.XImageButton);
        xImageButton.setOnClickListener(this);

        ImageButton mailImageButton = popup.findViewById(R.id.mailImageButton);
        mailImageButton.setOnClickListener(this);

        setupCloseButton(popup);
    }

    /**
     * All popups share the close_popup id, so onClick cannot tell which popup's close was pressed
     * and relies on popupWindow.
     */
    private void setupCloseButton(View popup) {
        popup.findViewById(R.id.close_popup).setOnClickListener(this);
    }

    private void setupSocialMediaPopup(View popup) {
        ImageButton xImageButton = popup.findViewById(R.id.beezyXImageButton);
        xImageButton.setOnClickListener(this);
        ImageButton instagramImageButton = popup.findViewById(R.id.beezyInstagramImageButton);
        instagramImageButton.setOnClickListener(this);
        ImageButton facebookImageButton = popup.findViewById(R.id.beezyFacebookImageButton);
        facebookImageButton.setOnClickListener(this);
        ImageButton spotifyImageButton = popup.findViewById(R.id.beezySpotifyImageButton);
        spotifyImageButton.setOnClickListener(this);
        ImageButton youtubeImageButton = popup.findViewById(R.id.beezyYoutubeImageButton);
        youtubeImageButton.setOnClickListener(this);

        setupCloseButton(popup);
    }

    /**
     * The argument keys "tabId" and "tabName" must match the ones read back in onCreate.
     */
    public static TabFragment newInstance(int tabId, String tabName) {
        // Values go into the arguments Bundle because the platform keeps arguments when it
        // recreates the fragment, while constructor parameters would be lost.
        TabFragment tabFragment = new TabFragment();
        Bundle args = new Bundle();
        args.putInt("tabId", tabId);
        args.putString("tabName", tabName);
        tabFragment.setArguments(args);
        return tabFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing tabId falls back to 0.
        tabId = getArguments().getInt("tabId", 0);
        tabName = getArguments().getString("tabName");
    }

    /**
     * getPackageInfo throws when the native app's package is not installed, which drops to the web
     * page URL.
     */
    private void openFacebook(String idPage) {
        try {
            getContext().getPackageManager().getPackageInfo("com.facebook.katana", 0);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + idPage)));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + idPage)));
        }
    }

    /**
     * Each open* method tries its first URI. If starting it throws, for example
     * ActivityNotFoundException when no app handles it, the method starts the web address instead.
     */
    private void openInstagram(String username) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/" + username)));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/" + username)));
        }
    }

    private void openSpotify() {
        try {
            // Both the app URI and the web fallback are built from the same artist id string
            // resource.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("spotify:artist:" + getString(R.string.spotifyArtistId))));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://open.spotify.com/artist/" + getString(R.string.spotifyArtistId))));
        }
    }

    private void openTwitter(String screenName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + screenName)));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/" + screenName)));
        }
    }

    private void openYoutube(String id) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://youtube.com/channel/" + id)));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/" + id)));
        }
    }

    private void playRandomSound() {

        // A random sound costs 2 BeezyCoins; this check and spendCoins(2) below must stay
        // equal, or the balance could go below zero. With 3 coins one play leaves 1, and the next
        // press takes the else branch.
        if (getApp().getSettings().getCoins() >= 2) {
            Analytics.trackEvent("Random Sound played");

            // nextDouble returns values in [0, 1), so <= 0.1 holds about one time in ten. The ad
            // is shown before the sound plays and before coins are spent.
            double random = new Random().nextDouble();
            if (random <= 0.1) { //10% chance
                showInterstitialAd();
            }

            getApp().playRandomSound(tabView);
            // Coins are taken only after the sound call returns, so an exception while playing
            // does not charge the user.
            getApp().getSettings().spendCoins(2);
            updateCoinCount(R.string.beezyCoinsCount, getApp().getSettings().getCoins(), tabView, R.id.textViewBeezyCoinsCount);

        } else {
            Analytics.trackEvent("No more BeezyCoins");
            // The user first sees only a loading toast; the offer dialog appears from the load
            // callback once an ad arrives.
            loadRewardedAd();
        }
    }

    /**
     * The market URI opens a store app. When no activity handles it, ActivityNotFoundException
     * sends the user to the store web page in a browser.
     */
    private void rateApp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "market://details?id=" + getContext().getPackageName())));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + getActivity().getPackageName())));
        }
    }

    private void sendEmail() {
        String address = "app.support@mail.example";
        String subject = "Anfrage zur Money Boy Soundboard App";
        String body = "Hallo Team, \n\n";
        // Uri.encode percent-encodes spaces and newlines so they survive inside the query string;
        // a space becomes %20.
        String uriText = "mailto:" + address
                + "?subject=" + Uri.encode(subject)
                + "&body=" + Uri.encode(body);
        Uri uri = Uri.parse(uriText);

        // ACTION_SENDTO with mailto data targets email apps. If none is installed, the catch shows
        // a toast instead of crashing.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(getActivity(), String.format(getResources().getString(R.string.no_email_app_found)), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Like updateCoinCount but without the coin animation; the help popup's counters use it.
     */
    private void setCountText(int stringId, int settingsCount, View popup, int viewId) {
        String text = getString(stringId, settingsCount);
        TextView textView = popup.findViewById(viewId);
        textView.setText(text);
    }

    /**
     * Loading is asynchronous, so interstitialAd stays null until onAdLoaded runs; random plays
     * before then only log.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(),
                getString(R.string.interstitialAdId),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("ContentValues", loadAdError.getMessage());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i("ContentValues", "onAdLoaded");
                    }
                });
    }

    /**
     * Each call starts a fresh load with its own dialog. A failed load only logs, so the user sees
     * the loading toast and nothing more.
     */
    private void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        String rewardedVideoAdId = getString(R.string.rewardedVideoAdId);
        Toast.makeText(getContext(), getString(R.string.loading), Toast.LENGTH_SHORT).show();
        RewardedAd.load(getContext(),
                rewardedVideoAdId,
                adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("ContentValues", loadAdError.getMessage());
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;

                        // The listeners below read noCoinsDialog. That is fine because the field
                        // is assigned as soon as show() returns, before any button can be tapped.
                        noCoinsDialog = new AlertDialog.Builder(getContext())
                                .setTitle(R.string.nomorecoins)
                                .setMessage(R.string.nomorecoinsdescription)
                                .setCancelable(true)
                                .setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        noCoinsDialog.cancel();
                                    }
                                })
                                .setPositiveButton(R.string.watchad, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        showRewardedAd();
                                        noCoinsDialog.hide();
                                    }
                                })
                                .show();

                        // Every outcome clears rewardedAd so a spent ad is never reused; the next
                        // coin shortage triggers a new load.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Analytics.trackEvent("onRewardedVideoAdClosed");
                                rewardedAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                rewardedAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                rewardedAd = null;
                            }
                        });

                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {
        // Kept so that popups opened later can inflate their layouts.
        layoutInflater = inflater;
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        tabView = inflater.inflate(R.layout.tab_start3, container, false);

        tabView.findViewById(R.id.randomSoundButton).setOnClickListener(this);
        tabView.findViewById(R.id.rateAppButton).setOnClickListener(this);
        tabView.findViewById(R.id.shareAppButton).setOnClickListener(this);
        tabView.findViewById(R.id.socialMediaButton).setOnClickListener(this);
        tabView.findViewById(R.id.helpButton).setOnClickListener(this);
        tabView.findViewById(R.id.whatsNewButton).setOnClickListener(this);
        tabView.findViewById(R.id.beezyCoinImageView).setOnClickListener(this);
        tabView.findViewById(R.id.textViewBeezyCoinsCount).setOnClickListener(this);
        tabView.findViewById(R.id.beezyCoinsInfo).setOnClickListener(this);
        tabView.findViewById(R.id.textViewBeezyCoins).setOnClickListener(this);

        // The load starts first so that it has the most time to finish before a random play. The
        // coin label and the what's-new check come after tabView is assigned, since both look
        // views up from it.
        loadInterstitialAd();
        updateCoinCount(R.string.beezyCoinsCount, getApp().getSettings().getCoins(), tabView, R.id.textViewBeezyCoinsCount);
        checkWhatsNewPopup();
        return tabView;
    }

    @Override
    public void onClick(View v) {
        // The case labels require the view ids to be compile-time constants.
        switch (v.getId()) {
            case R.id.whatsNewButton:
                showWhatsNewPopup();
                break;
            // Tapping the coin image or the count only replays the animation; it does not change
            // the balance.
            case R.id.beezyCoinImageView:
            case R.id.textViewBeezyCoinsCount:
                animateBeezyCoin();
                break;
            case R.id.beezyCoinsInfo:
            case R.id.textViewBeezyCoins:
                showBeezyCoinsInfoPopup();
                break;
            case R.id.socialMediaButton:
                showSocialMediaPopup();
                break;
            case R.id.helpButton:
                showHelpPopup();
                break;
            case R.id.shareAppButton:
                shareApp();
                break;
            case R.id.close_popup:
                dismissPopup();
                break;
            case R.id.beezyXImageButton:
                openTwitter("MoneyBoy_GUDG");
                break;
            case R.id.XImageButton:
                openTwitter("SoundboardStudio");
                break;
            case R.id.beezyInstagramImageButton:
                openInstagram("therealmoneyboy");
                break;
            case R.id.beezyFacebookImageButton:
                openFacebook("183930451620137");
                break;
            case R.id.beezySpotifyImageButton:
                openSpotify();
                break;
            case R.id.beezyYoutubeImageButton:
                openYoutube("UClQIxKKIQskL_CsHlXQ1_uw");
                break;
            // A random play either spends coins or starts the rewarded-ad flow, depending on the
            // balance.
            case R.id.randomSoundButton:
                playRandomSound();
                break;
            case R.id.rateAppButton:
                rateApp();
                break;
            case R.id.mailImageButton:
                sendEmail();
        }
    }

}
