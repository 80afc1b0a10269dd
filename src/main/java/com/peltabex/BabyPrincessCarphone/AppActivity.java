/*
 * Main game activity that, once created as the task root, stores itself in me and exposes static
 * methods for ads, sharing and saving screenshots, text to speech, Firebase analytics events and
 * storage permissions. onCreate reads flags from resources, resets a group of keys in the
 * Cocos2dxPrefsFile preferences, creates the ad managers and the TextToSpeech engine, and starts
 * loading more-apps data on a background thread. Static methods that use me or these objects throw
 * NullPointerException if called before onCreate has run on the task-root instance. Ad calls are
 * posted to the UI thread; adType remembers the last static ad type shown and savedTime throttles
 * interstitials.
 */
package com.peltabex.BabyPrincessCarphone;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.multidex.MultiDex;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Preferences file shared by onCreate and sendLevelCompleteStatus; keys such as CLASSNAME,
     * isMoreShow and PackageNameCocos are written into it at startup.
     */
    public static final String MY_PREFS_NAME = "Cocos2dxPrefsFile";
    private static final int REQ_CODE_VERSION_UPDATE = 530;
    private static int isFamilyTag;
    private static int isAgeOfConsent;
    private static String ageTag;
    private static boolean iskids;
    private static boolean isRewardedAds;
    private static boolean isTestMode;
    private static boolean BannerPosition;
    public static String AppPackageName;
    private static int AppOrientation;
    public static boolean isAppinforeground;
    public static MoreAppsData moreAppsData;
    public static FirebaseAnalytics firebaseAnalytics;
    /**
     * Time of the last interstitial request that passed the throttle; null until the first
     * request, which is then always allowed.
     */
    static Date savedTime = null;
    /**
     * Minimum gap in whole seconds between interstitial requests, compared against elapsed
     * milliseconds divided by 1000.
     */
    static long adDelay = 45;
    public static GoogleAdmobManager googleAdmobManager;
    public static AppOpenManager appOpenManager;
    public static TextToSpeech textToSpeech;
    public static SharedPreferences sharedPrefs;
    public static SharedPreferences.Editor prefsEditor;
    static TextToSpeech tts;
    /**
     * Set only by onCreate on the task-root instance; the static helpers use it as their context
     * and for posting to the UI thread.
     */
    static AppActivity me;
    /**
     * Last static ad requested: 0 none, 1 banner, 2 rectangle banner, 3 native, 4 collapsible
     * banner; ShowStaticAd replays it.
     */
    static int adType = 0;
    private final static int REQUEST_EXTERNAL_STORAGE = 1;
    private final static int REQUEST_PERMISSION_SETTING = 101;
    private static final int SAVE_IMAGE_REQUEST_CODE = 100;
    private static final int EXTERNAL_STORAGE_PERMISSION_CONSTANT = 100;
    /**
     * Set true by RequestPermission below API 23 and by getPermissionToSaveImage when a permission
     * is held; onRequestPermissionsResult may set it either way.
     */
    private static boolean isPermissionGranted;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static String[] storage_permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * Holds only READ_MEDIA_IMAGES, so on API 33 and later exactly one grant result is expected
     * for the save-image request.
     */
    public static String[] storage_permissions_33 = {
            Manifest.permission.READ_MEDIA_IMAGES
    };
    private SharedPreferences permissionStatus;
    private boolean sentToSettings = false;
    private boolean isAdaptiveBanner;


    /**
     * Posts the hide call to the UI thread so it can be called from any thread;
     * HideCollapsiveBannerAd and HideRectBannerAd follow the same pattern.
     */
    public static void HideBannerAd() {
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                googleAdmobManager.hideBannerAd();
            }
        });
    }

    public static void HideCollapsiveBannerAd() {
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                googleAdmobManager.hideCollapsibleBannerAd();
            }
        });
    }

    public static void HideRectBannerAd() {
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                googleAdmobManager.hideRECTBannerAd();
            }
        });
    }

    /**
     * Hides every static ad kind but leaves adType unchanged, so a later ShowStaticAd brings back
     * the last one shown.
     */
    public static void HideStaticAd() {
        HideBannerAd();
        HideRectBannerAd();
        RemoveNativeAds();
        HideCollapsiveBannerAd();

    }

    // open share sheet to share the image
    public static void Open_Share_Sheet(String screenShot) {
        String pName = AppPackageName;

        me.getResources().getString(R.string.app_name);
        // Strips ".png" so the name works with or without the extension, e.g. "shot.png" and
        // "shot" both read files/shot.png; every occurrence is removed, so "a.png.png" becomes
        // "a".
        screenShot = screenShot.replace(".png", "");
        String path = "/data/data/" + pName + "/files/" + screenShot + ".png";
        System.out.println("Path to check --" + path);
        // decodeFile yields null when the file is missing or cannot be decoded; both compress
        // calls then throw and are caught, so nothing is saved or shared.
        Bitmap bm = BitmapFactory.decodeFile(new File(path).getAbsolutePath());

        File dir = Environment.getExternalStorageDirectory();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date now = new Date();
        // need to save in pictures / title name
        String fileName = screenShot + formatter.format(now) + ".png";
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), screenShot);
        // The mkdirs result is not checked; if the folder cannot be made, opening the stream
        // throws and the catch below only prints the trace.
        folder.mkdirs();
        File des = new File(folder, fileName);

        System.out.println("Path to check dir --" + dir.getAbsolutePath());
        try (OutputStream fos = new FileOutputStream(des)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // Registers the new file with the media store so gallery apps can list it; the
            // callback only logs the path and URI.
            MediaScannerConnection.scanFile(Cocos2dxActivity.getContext(), new String[]
                            {des.toString()},
                    null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }


        String img_path = des.getPath();
        System.out.println("imagepath --" + img_path);

        try {


            // The shared copy goes to the cache directory under a fixed name with no timestamp,
            // overwriting any earlier copy of the same screenshot; the Pictures copy is not the
            // one shared.
            File file
                    = new File(Cocos2dxActivity.getContext().getCacheDir(),
                    screenShot + ".png");
            try (FileOutputStream fOut = new FileOutputStream(file)) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            }

            des.setReadable(true, false);


            // getUriForFile throws IllegalArgumentException when the file lies outside the
            // provider's configured paths; that lands in the catch below and no share starts.
            Uri photoURI = FileProvider.getUriForFile(me,
                    me.getPackageName() + ".provider",
                    file);
            Intent intent
                    = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            intent.putExtra(Intent.EXTRA_TEXT, me.getString(R.string.app_name));

            // Need to insert the file to be shared here
            intent.putExtra(Intent.EXTRA_STREAM, photoURI);

            // Need to set the Mime Type here
            intent.setType("image/png");

            // Lets the receiving app read the content URI; without it the target cannot open the
            // image.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // ACTION_SEND is started directly, not wrapped in a chooser intent.
            me.startActivity(intent);

        } catch (Exception e) {

            e.printStackTrace();
            Log.e("AppActivity", "error is" + e);

        }
    }

    public static void PlayTextToSpeech(String message) {
        Log.d("PlayTextToSpeech", "" + message);
        Log.i("TTS", "button clicked: " + message);


        // QUEUE_FLUSH drops any utterance still queued or playing; a failed call is only logged.
        int speechStatus = textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null);

        if (speechStatus == TextToSpeech.ERROR) {
            Log.e("TTS", "Error in converting Text to Speech!");
        }
    }


    public static void RemoveNativeAds() {
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void RequestPermission() {
        // Below API 23 storage permissions are granted at install, so the flag is set directly;
        // from API 23 the answer may arrive later through onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            Log.d("BabyTablet", "Permission requested");
            me.getPermissionToSaveImage();
        } else {
            isPermissionGranted = true;
        }
    }

    /**
     * Same storage path as Open_Share_Sheet without sharing; the toast is shown only when the
     * write succeeds.
     */
    public static void SaveImageToGallery(String screenShot) {

        // The outer catch swallows any failure before the write, such as a null me, with no log
        // and no toast.
        try {
            Log.v("main", "made it to method writeElement");
            String pName = AppPackageName;

            me.getResources().getString(R.string.app_name);
            screenShot = screenShot.replace(".png", "");
            String path = "/data/data/" + pName + "/files/" + screenShot + ".png";
            System.out.println("Path to check --" + path);
            Bitmap bm = BitmapFactory.decodeFile(new File(path).getAbsolutePath());

            File dir = Environment.getExternalStorageDirectory();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
            Date now = new Date();
            // need to save in pictures / title name
            String fileName = screenShot + formatter.format(now) + ".png";
            File folder = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), screenShot);
            folder.mkdirs();
            File des = new File(folder, fileName);


            System.out.println("Path to check dir --" + dir.getAbsolutePath());
            try (OutputStream fos = new FileOutputStream(des)) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                MediaScannerConnection.scanFile(Cocos2dxActivity.getContext(), new String[]
                                {des.toString()},
                        null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // The toast is posted to the UI thread because this method may be running on another
            // thread.
            me.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Toast.makeText(me, "Image Saved Successfully", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {

        }
    }

    public static void ShowBannerAd() {
        // adType is recorded before posting so ShowStaticAd can replay this ad; the other Show
        // methods set 2, 3 and 4 the same way.
        adType = 1;
        me.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                googleAdmobManager.showBannerAd();
            }
        });
    }

    public static void ShowCollapsiveBannerAd() {
        adType = 4;
        me.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                googleAdmobManager.showCollapsibleBannerAD();
            }
        });
    }

    public static void ShowNativeAds() {
        adType = 3;
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void ShowRectBannerAd() {
        adType = 2;
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                googleAdmobManager.showRECTBannerAd();
            }
        });
    }

    public static void ShowRewardedVideo() {

        me.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // When no rewarded ad is loaded, a load is started and the user is told to retry;
                // this call does not show the ad once loading finishes.
                if (googleAdmobManager.isRewardedVideoAdLoaded()) {
                    googleAdmobManager.ShowRewardedVideo(me);
                } else {
                    googleAdmobManager.cacheRewardedVideoAd(me);
                    Toast.makeText(
                                    me,
                                    "No rewarded ads available!"
                                            + " Please try again later.",
                                    Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
    }

    public static void ShowStaticAd() {
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread, and the chosen Show method posts again, so the ad appears
                // one UI-loop turn later; adType 0 shows nothing.
                if (adType == 1) {
                    ShowBannerAd();
                } else if (adType == 2) {
                    ShowRectBannerAd();
                } else if (adType == 3) {
                    ShowNativeAds();
                } else if (adType == 4) {
                    ShowCollapsiveBannerAd();
                }
            }
        });
    }

    public static void StopTextToSpeech() {
        Log.d("PlayTextToSpeech", ": Stop");
        Log.i("TTS", "button clicked: Stop");

        // textToSpeech is created in onCreate, so this method and PlayTextToSpeech throw
        // NullPointerException if called earlier.
        textToSpeech.stop();

    }

    // data for more apps
    public static void initMoreAppData() {
        // Runs off the UI thread; when checkInternet returns false moreAppsData is not assigned
        // here, so readers must allow for null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (CheckNetConnection.checkInternet(Cocos2dxActivity.getContext())) {
                    moreAppsData = new MoreAppsData();
                    moreAppsData.LoadMoreAppData(me);
                }
            }
        }).start();
    }

    public static boolean isInterstitialReady() {
        boolean isFlag;

        // Same throttle test as showInterstitial, but read-only: savedTime is not updated. With
        // adDelay 45, a gap of 44999 ms gives 44 s and false; 45000 ms gives 45 s and true.
        if (savedTime == null) {
            isFlag = true;
        } else {
            Date date = Calendar.getInstance().getTime();
            long totalDiff = date.getTime() - savedTime.getTime();
            long totalDiffSeconds = totalDiff / 1000;
            if (totalDiffSeconds < adDelay) {
                isFlag = false;
                Log.d("Time Diff", "Time Diff " + totalDiffSeconds);
            } else {
                isFlag = true;
            }


        }


        return isFlag;
    }

    public static boolean isPermissionGiven() {
        Log.d("BabyTablet", "value of permission" + isPermissionGranted);
        return isPermissionGranted;
    }

    public static String[] permissions() {
        // API 33 and later use the media-image permission; older levels use the external storage
        // read and write pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return storage_permissions_33;
        } else {
            return storage_permissions;
        }
    }

    public static void sendLevelCompleteStatus(String levelStatus) {
        SharedPreferences prefs =
                Cocos2dxActivity.getContext().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // CLASSNAME is reset to APPDELEGATE in onCreate, so with status "complete" the event is
        // APPDELEGATE_complete with parameter APPDELEGATE = complete, unless the stored class name
        // has been changed.
        String classname = prefs.getString("CLASSNAME", "APPDELEGATE");
        Log.d("Dev Screen Status: ", classname + "_" + levelStatus);
        Bundle params = new Bundle();
        params.putString(classname, levelStatus);
        firebaseAnalytics.logEvent(classname + "_" + levelStatus, params);

    }

    public static void showAppOpenAd() {
        me.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                appOpenManager.showAdIfAvailable();

            }
        });
    }

    public static void showInterstitial() {
        Date date;
        // A null savedTime means no interstitial has been requested yet, so the request goes
        // through at once.
        if (savedTime == null) {
            date = Calendar.getInstance().getTime();
        } else {
            date = Calendar.getInstance().getTime();
            long totalDiff = date.getTime() - savedTime.getTime();
            long totalDiffSeconds = totalDiff / 1000;
            if (totalDiffSeconds < adDelay) {
                Log.d("Time Diff", "Time Diff " + totalDiffSeconds);
                return;
            }
        }

        // savedTime moves forward before it is known whether an ad is loaded, so a call that only
        // starts caching still opens a new window; e.g. a request at 0 s that finds nothing loaded
        // blocks further requests until 45 s.
        savedTime = date;
        me.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Shows a loaded interstitial; otherwise starts loading one for a later call.
                if (googleAdmobManager.isInterstitialLoaded()) {
                    googleAdmobManager.showInterstitial(me);
                } else {
                    googleAdmobManager.CacheAdMobInterstitial(me);
                }
            }
        });
    }

    public static void showMore() {
    }

    // call dev screen status
    public static void storeScreenName(String screenName) {
        Log.d("Dev screen Name: ", "" + screenName);
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        params.putString("screen_class", screenName);

        // Logged as the standard screen_view event, using the same value for screen name and
        // screen class.
        firebaseAnalytics.logEvent("screen_view", params);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex is installed here so classes in secondary dex files can be loaded before
        // onCreate runs.
        MultiDex.install(this);
    }

    public void getPermissionToSaveImage() {
        Log.d("BabyTablet", "Permission to save image");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The whole permission group is requested if any member is missing; the break keeps it
            // to a single request.
            for (int i = 0; i < storage_permissions_33.length; i++) {
                if (ContextCompat.checkSelfPermission(this, storage_permissions_33[i]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, storage_permissions_33,
                            SAVE_IMAGE_REQUEST_CODE);
                    break;
                }
            }
        } else {
            for (int i = 0; i < storage_permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, storage_permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, storage_permissions,
                            SAVE_IMAGE_REQUEST_CODE);
                    break;
                }
            }
        }


        // Mark as granted as soon as any of the permissions is held
        boolean isPermitted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            for (int i = 0; i < storage_permissions_33.length; i++) {
                if (ContextCompat.checkSelfPermission(this, storage_permissions_33[i]) == PackageManager.PERMISSION_GRANTED) {
                    isPermitted = true;
                    break;
                }
            }
        } else {
            for (int i = 0; i < storage_permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, storage_permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                    isPermitted = true;
                    break;
                }
            }
        }
        // These checks run right after the request is sent, before the user answers, so they
        // reflect the state from before the dialog; a later grant arrives through
        // onRequestPermissionsResult. This method only ever sets the flag to true.
        if (isPermitted) {
            Log.d("BabyTablet", "Permission Granted Enjoy");
            isPermissionGranted = true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);
        // A second instance started into an existing task returns here after super.onCreate, so me
        // and the managers keep pointing at the first instance.
        if (!isTaskRoot()) {
            return;
        }
        me = this;

        MultiDex.install(this);

        //get values of string integer bool from values resources
        isTestMode = Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.isTestMode);
        isFamilyTag = Cocos2dxActivity.getContext().getResources().getInteger(R.integer.isFamilyTag);
        isAgeOfConsent = Cocos2dxActivity.getContext().getResources().getInteger(R.integer.isAgeOfConsent);
        ageTag = Cocos2dxActivity.getContext().getResources().getString(R.string.ageTag);
        iskids = Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.iskids);
        isRewardedAds = Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.isRewardedAds);
        BannerPosition = Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.bannerPosTop);
        AppOrientation = Cocos2dxActivity.getContext().getResources().getInteger(R.integer.AppOrientation);
        isAdaptiveBanner = Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.isAdaptiveBanner);
        AppPackageName = me.getApplicationContext().getPackageName();
        Log.d("AppPackageName", "===" + AppPackageName);
        // Dots become slashes, e.g. "a.b.c" becomes "a/b/c", and the result is stored as
        // PackageNameCocos.
        String packageNameCocos = AppPackageName.replace(".", "/");


        SharedPreferences.Editor prefsEditor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        prefsEditor.putString("PackageNameCocos", packageNameCocos);
        prefsEditor.apply();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        //save bool for ads
        SharedPreferences.Editor prefsEditor1 = getSharedPreferences(MY_PREFS_NAME,
                MODE_PRIVATE).edit();
        // openAdShow comes from the isOpenAd resource, and isOpenAdOpen starts false on every
        // task-root launch.
        prefsEditor1.putBoolean("openAdShow", getResources().getBoolean(R.bool.isOpenAd));
        prefsEditor1.putBoolean("isOpenAdOpen", false);
        prefsEditor1.apply();

        //create and save pref for the ad while more apps is shown;
        prefsEditor1 = getSharedPreferences(MY_PREFS_NAME,
                MODE_PRIVATE).edit();
        prefsEditor1.remove("adOpenBool");
        prefsEditor1.putBoolean("adOpenBool", false);
        prefsEditor1.apply();
        //moreapp ad open
        prefsEditor1 = getSharedPreferences(MY_PREFS_NAME,
                MODE_PRIVATE).edit();
        prefsEditor1.remove("isOpenAdmoreapp");
        prefsEditor1.putBoolean("isOpenAdmoreapp", false);
        prefsEditor1.apply();

        // Clears isopen in the separate ismoreopen preferences file, not in Cocos2dxPrefsFile.
        prefsEditor1 = me.getSharedPreferences("ismoreopen",
                MODE_PRIVATE).edit();
        prefsEditor1.remove("isopen");
        prefsEditor1.apply();
        prefsEditor1 = getSharedPreferences(MY_PREFS_NAME,
                MODE_PRIVATE).edit();
        // These keys are removed so values from a previous session do not carry into this one.
        prefsEditor1.remove("AllowApplovin");
        prefsEditor1.apply();
        prefsEditor1 = getSharedPreferences(MY_PREFS_NAME,
                MODE_PRIVATE).edit();
        prefsEditor1.remove("scaleRate");
        prefsEditor1.apply();
        prefsEditor1 = getSharedPreferences(MY_PREFS_NAME,
                MODE_PRIVATE).edit();
        prefsEditor1.remove("viewScale");
        prefsEditor1.apply();

        prefsEditor1 = getSharedPreferences(MY_PREFS_NAME,
                MODE_PRIVATE).edit();
        prefsEditor1.remove("isMoreShow");
        prefsEditor1.apply();

        prefsEditor1 = me.getSharedPreferences(MY_PREFS_NAME,
                MODE_PRIVATE).edit();
        prefsEditor1.remove("CLASSNAME");
        prefsEditor1.putString("CLASSNAME", "APPDELEGATE");
        prefsEditor1.apply();
        // The same editor is used again after apply; isMoreShow takes the isMoreShow resource when
        // iskids is true and is forced to true otherwise.
        prefsEditor1.putBoolean("isMoreShow", getResources().getBoolean(R.bool.iskids) ? getResources().getBoolean(R.bool.isMoreShow) : true);
        prefsEditor1.apply();

        prefsEditor1 = getSharedPreferences(MY_PREFS_NAME,
                MODE_PRIVATE).edit();
        prefsEditor1.putInt("sdkVersion", Build.VERSION.SDK_INT);
        prefsEditor1.apply();


        googleAdmobManager = new GoogleAdmobManager(me);

        appOpenManager = new AppOpenManager(me);

        //fetch and store the more apps data
        initMoreAppData();

        //Text to Speech
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Initialisation finishes asynchronously; if status is not SUCCESS the language is
                // never set and nothing is logged.
                if (status == TextToSpeech.SUCCESS) {
                    // Set tts to do American-English talk
                    int result = textToSpeech.setLanguage(Locale.US);

                    // Check if language is available or not
                    if (result == TextToSpeech.LANG_MISSING_DATA || result ==
                            TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "The Language is not supported!");
                    } else {
                        Log.i("TTS", "Language Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                }

            }


        });

    }

    @Override
    public void onDestroy() {
        Log.d("DestroyClick", "onDestroy: ");
        // Only the activity that created the speech engine releases it.
        if (me == this) {
            textToSpeech.shutdown();
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        // isAppinforeground is false after onPause and true after onStart or onResume.
        isAppinforeground = false;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the save-image request code is handled. An empty grantResults, as after a cancelled
        // dialog, sets the flag false. From API 33 exactly one granted result is needed; below it
        // both results must be granted, unlike getPermissionToSaveImage, which accepts either one
        // being held.
        if (requestCode == SAVE_IMAGE_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                isPermissionGranted = grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                Log.d("BabyTablet", "value of permission New android " + isPermissionGranted);
            } else {
                isPermissionGranted = grantResults.length == 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                Log.d("BabyTablet", "value of permission Old android " + isPermissionGranted);
            }
        }


    }

    @Override
    public void onResume() {
        isAppinforeground = true;
        super.onResume();


    }


    @Override
    public void onStart() {
        isAppinforeground = true;
        super.onStart();


    }


    @Override
    public void onStop() {
        super.onStop();
    }

}
