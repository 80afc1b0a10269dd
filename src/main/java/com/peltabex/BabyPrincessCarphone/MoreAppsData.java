/*
 * Loads the list of sibling apps shown in a more-apps panel and exposes it through static getters.
 * LoadMoreAppData picks an account file by a string resource, resolves its address through
 * Firebase Storage or a fixed server URL, and calls getData. getData reads the bundle names listed
 * for this package and hands them to getAllAPPSData. getAllAPPSData looks each name up in the
 * all-apps file, filters by the kids flag, COPPA flag and age, and fills ten parallel static lists
 * in which index i describes the same app; getIcons then resolves each icon path into a URL in
 * place. The two static fail flags are cleared when a load starts and set again by any failure,
 * and getMoreAppCount reports entries only while both are clear.
 */
package com.peltabex.BabyPrincessCarphone;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed data lives in static fields, so every instance and the static getters see whatever the
 * most recent load wrote; each load replaces the lists rather than clearing them.
 */
public class MoreAppsData {

    /**
     * moreAppName and moreAllApp are the JSON keys for the account array and the all-apps array,
     * copied from string resources before getData runs; moreAppsLink is the developer page
     * returned by getPlayStoreAccountLink, or empty when RedirectToPlayStore is false.
     */
    public static String moreAppsLink, moreAllApp, appage, moreAppName, moreJsonLink;
    /**
     * True means failed or not yet loaded. Both start true, so a getMoreAppCount call before any
     * load asks AppActivity to reload. Only LoadMoreAppData sets them false, and the failure paths
     * set them back to true.
     */
    public static boolean AccountJsonFail = true, AllAppJsonFail = true;
    //################Variable Defination##############

    private static final String LOG_TAG = "MoreAppsData_TAG";
    /**
     * Account file in Firebase Storage, chosen in LoadMoreAppData by the moreAppName string
     * resource.
     */
    StorageReference urlRef;
    FirebaseStorage storage;
    static FirebaseAnalytics firebaseAnalytics;
    InstallReferrerClient referrerClient;
    boolean found;

    /**
     * Address of the all-apps file, filled by the second download-URL lookup in LoadMoreAppData
     * and read when getAllAPPSData builds its request.
     */
    private String allapp_url;
    /**
     * url starts as the fixed server address for the chosen account and is replaced by the
     * Firebase download URL when that lookup succeeds.
     */
    private String url, currentVersion;
    private static Cocos2dxActivity me;
    private final String prefKey = "checkedInstallReferrer";

    private final Executor backgroundExecutor = Executors.newSingleThreadExecutor();

    /**
     * Color code from this app's own all-apps entry. It keeps this default when no entry matches
     * PACKAGE_NAME, and it must be text Color.parseColor accepts, or the load counts as failed.
     */
    String WhichColor = "#0D47A1";
    /**
     * Set from the activity just before getData runs; used both as the key of the account JSON
     * array and to find this app's own entry in the all-apps file.
     */
    String PACKAGE_NAME;
    /**
     * Read from boolean resources in the constructor; iskids turns on the COPPA and age filter,
     * and RedirectToPlayStore decides whether moreAppsLink is kept.
     */
    public boolean iskids;
    public boolean RedirectToPlayStore;

    /**
     * Bundle names listed for this package in the account file, in file order; this order becomes
     * the order of the displayed apps.
     */
    private static List<String> mixbundles;
    /**
     * Parallel lists: every accepted app appends one value to each, so index i in all of them
     * describes the same app; moreapp_iconlink gets an empty placeholder that getIcons later
     * overwrites.
     */
    private static List<String> moreapp_isCoppa;
    private static List<String> moreapps_age;
    private static List<String> moreapp_name;
    private static List<String> moreapp_icon;
    private static List<String> moreapps_bundle;
    private static List<String> moreapp_link;
    private static List<String> moreapp_account;
    private static List<String> moreapps_utmlink;
    private static List<String> moreapps_IconAdutmlink;
    private static List<String> moreapp_iconlink;

    /**
     * Counts finished icon lookups, successes and failures alike; it is only logged and never
     * reset.
     */
    private int TotalIconsVal = 0;
    //################Variable Defination##############

    public MoreAppsData() {
        // Needs the Cocos2dx context to exist already, since both flags come from its resources.
        iskids = Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.iskids);
        RedirectToPlayStore = Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.RedirectToPlayStore);
    }

    /**
     * Called from getData with the gathered bundle names. Resets the ten parallel lists but not
     * mixbundles, then fetches the all-apps JSON from allapp_url.
     */
    private void getAllAPPSData(Activity activity, Context context, List<String> bundles) {
        StringRequest allappRequest = new StringRequest(Request.Method.GET, allapp_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {
                Log.d(LOG_TAG, "Allapp Json Load Success");
                try {
                    moreapp_isCoppa = new ArrayList<>();
                    moreapp_name = new ArrayList<>();
                    moreapp_icon = new ArrayList<>();
                    moreapps_bundle = new ArrayList<>();
                    moreapp_link = new ArrayList<>();
                    moreapp_account = new ArrayList<>();
                    moreapps_age = new ArrayList<>();
                    moreapps_utmlink = new ArrayList<>();
                    moreapps_IconAdutmlink = new ArrayList<>();
                    moreapp_iconlink = new ArrayList<>();

                    JSONObject allAppJson = new JSONObject(res);
                    // With no bundle names nothing could match, so the load is marked failed
                    // before the array is read.
                    if(bundles.size() <= 0){
                        AllAppJsonFail = true;
                        Log.e(LOG_TAG, "Allapp Json Load Error 3");
                        playStoreRedirectLogs();
                        return;
                    }
                    JSONArray allApps = allAppJson.getJSONArray(moreAllApp);
                    // Stays empty when no entry matches PACKAGE_NAME; Integer.parseInt("") then
                    // throws in the kids branch, so the catch there accepts every COPPA app
                    // regardless of age.
                    String age = "";
                    // First pass: find this app's own entry to learn its age and color; the color
                    // is also saved to the Cocos2dx preferences file under moreapps_colorCode.
                    for (int l = 0; l < allApps.length(); l++) {
                        JSONObject entry = allApps.getJSONObject(l);
                        String AppBundleId = entry.getString("AppBundleID");

                        if (AppBundleId.equalsIgnoreCase(PACKAGE_NAME)) {
                            age = entry.getString("Age");
                            WhichColor = entry.getString("ColorCode");
                            SharedPreferences.Editor mPrefs = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit();
                            mPrefs.putString("moreapps_colorCode", WhichColor);
                            mPrefs.apply();
                            System.out.println("Current Age" + age);
                            break;
                        }
                    }
                    // Second pass: the outer loop runs over bundles, so the lists follow the
                    // account file's order, not the all-apps order; an all-apps array with two
                    // entries for one bundle adds that app twice.
                    for (int m = 0; m < bundles.size(); m++) {
                        for (int l = 0; l < allApps.length(); l++) {
                            JSONObject tmp = allApps.getJSONObject(l);
                            if (tmp.getString("AppBundleID").equalsIgnoreCase(bundles.get(m))) {
                                System.out.println("AllResponse: " + "tmp " + tmp);
                                System.out.println("AllResponse: " + "under tmp ");
                                // Entries with a blank Link are skipped in both modes.
                                if (!tmp.getString("Link").trim().isEmpty()) {
                                    System.out.println("AllResponse: " + "under link " + tmp.getString("Link"));
                                    // Non-kids builds take every matching entry.
                                    if (!iskids) {
                                        System.out.println("AllResponse: " + "non kids " + tmp.getString("Link"));
                                        moreapp_name.add(tmp.getString("AppName"));
                                        moreapp_icon.add(tmp.getString("Icon"));
                                        moreapp_link.add(tmp.getString("Link"));
                                        moreapps_bundle.add(tmp.getString("AppBundleID"));
                                        moreapp_isCoppa.add(tmp.getString("IsCoppa"));
                                        moreapp_account.add(tmp.getString("Account"));
                                        moreapps_age.add(tmp.getString("Age"));
                                        moreapps_utmlink.add(tmp.getString("UTM_Link"));
                                        moreapps_IconAdutmlink.add(tmp.getString("UTM_Link_IconAds"));
                                        moreapp_iconlink.add(""); // Udpate Later
                                    } else {
                                        System.out.println("AllResponse: " + "kids " + tmp.getString("Link"));
                                        // Kids builds take only entries whose IsCoppa is YES in
                                        // any letter case, and among those only apps rated at or
                                        // below this app's age: with current Age 5, an entry with
                                        // Age 3 is added and one with Age 8 is skipped.
                                        if (tmp.getString("IsCoppa").equalsIgnoreCase("YES")) {
                                            try {
                                                System.out.println("Ages:" + Integer.parseInt(tmp.getString("Age")) + "<=" + Integer.parseInt(age));
                                                if (Integer.parseInt(tmp.getString("Age")) <= Integer.parseInt(age)) {
                                                    moreapp_name.add(tmp.getString("AppName"));
                                                    moreapp_icon.add(tmp.getString("Icon"));
                                                    moreapp_link.add(tmp.getString("Link"));
                                                    moreapps_bundle.add(tmp.getString("AppBundleID"));
                                                    moreapp_isCoppa.add(tmp.getString("IsCoppa"));
                                                    moreapp_account.add(tmp.getString("Account"));
                                                    moreapps_age.add(tmp.getString("Age"));
                                                    moreapps_utmlink.add(tmp.getString("UTM_Link"));
                                                    moreapps_IconAdutmlink.add(tmp.getString("UTM_Link_IconAds"));
                                                    moreapp_iconlink.add(""); // Udpate Later
                                                    }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                System.out.println("Ages:ERROR" + appage + " => " + tmp.getString("Age"));
                                                moreapp_name.add(tmp.getString("AppName"));
                                                moreapp_icon.add(tmp.getString("Icon"));
                                                moreapp_link.add(tmp.getString("Link"));
                                                moreapps_bundle.add(tmp.getString("AppBundleID"));
                                                moreapp_isCoppa.add(tmp.getString("IsCoppa"));
                                                moreapp_account.add(tmp.getString("Account"));
                                                moreapps_age.add(tmp.getString("Age"));
                                                moreapps_utmlink.add(tmp.getString("UTM_Link"));
                                                moreapps_IconAdutmlink.add(tmp.getString("UTM_Link_IconAds"));
                                                moreapp_iconlink.add(""); // Udpate Later
                                                }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // parseColor throws IllegalArgumentException for text it cannot read; the
                    // catch below takes it as a failed load, like unreadable JSON.
                    if(WhichColor != null){
                        Color.parseColor(WhichColor);
                    }

                    // The lists are complete here, but each icon lookup is asynchronous, so icon
                    // links fill in later.
                    for (int i = 0; i < moreapp_icon.size(); i++) {
                        getIcons(i);
                    }
                } catch (JSONException | IllegalArgumentException e) {
                    AllAppJsonFail = true;
                    Log.e(LOG_TAG, "Allapp Json Load Error 2");
                    playStoreRedirectLogs();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP errors from Volley take the same failure path.
                AllAppJsonFail = true;
                Log.e(LOG_TAG, "Allapp Json Load Error 1");
                playStoreRedirectLogs();
            }
        });
        Volley.newRequestQueue(context).add(allappRequest);
    }

    /**
     * Fetches the account JSON from url. Expected shape: the key moreAppName holds an array of
     * objects, each with an array under PACKAGE_NAME whose items carry bundle_name.
     */
    private void getData(Activity activity, Context context) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {
                Log.d(LOG_TAG, "Account Json Load Success");
                try {
                    System.out.println("Response: " + res);
                    moreapp_isCoppa = new ArrayList<>();
                    moreapp_name = new ArrayList<>();
                    moreapp_icon = new ArrayList<>();
                    moreapps_bundle = new ArrayList<>();
                    moreapp_link = new ArrayList<>();
                    // mixbundles is reset here, so each account load starts from an empty bundle
                    // list.
                    mixbundles = new ArrayList<>();
                    moreapp_account = new ArrayList<>();
                    moreapps_age = new ArrayList<>();
                    moreapps_utmlink = new ArrayList<>();
                    moreapp_iconlink = new ArrayList<>();
                    moreapps_IconAdutmlink = new ArrayList<>();

                    JSONObject js = new JSONObject(res);
                    JSONArray json = js.getJSONArray(moreAppName);
                    if (json.length() > 0) {
                        for (int i = 0; i < json.length(); i++) {
                            JSONObject tmp = json.getJSONObject(i);
                            // getJSONArray throws when an object has no key for this package,
                            // which sends the load to the catch below.
                            JSONArray data = tmp.getJSONArray(PACKAGE_NAME);

                            if(data.length() > 0){

                                Log.d(LOG_TAG, "Account Json Current Package name Data found");

                                for (int l = 0; l < data.length(); l++) {
                                    JSONObject tmp2 = data.getJSONObject(l);

                                    mixbundles.add(tmp2.getString("bundle_name"));
                                    Log.d("Data", "Not Installed onResponse: " + tmp2.getString("bundle_name"));

                                }
                            }else{
                                // An empty array for this package marks the account load failed
                                // and stops the loop, but bundles gathered from earlier objects
                                // still go on to getAllAPPSData below.
                                AccountJsonFail = true;
                                Log.e(LOG_TAG, "Account Json Load error 5 Current Package name Data not found");
                                playStoreRedirectLogs();
                                break;
                            }
                        }
                        Log.d(LOG_TAG, "MixBundleSize onResponse: " + mixbundles.size());
                        // Only this path continues the chain; the return skips the failure logging
                        // after the if block.
                        if (mixbundles.size() > 0) {
                            getAllAPPSData(activity, activity, mixbundles);
                            return;
                        }else {
                            AccountJsonFail = true;
                            Log.e(LOG_TAG, "Account Json Load error 4");
                        }
                    }else{
                        AccountJsonFail = true;
                        Log.e(LOG_TAG, "Account Json Load error 3");
                    }

                    // Reached only when no bundles were gathered.
                    playStoreRedirectLogs();
                } catch (JSONException e) {
                    Log.e(LOG_TAG, "Account Json Load error 2");
                    AccountJsonFail = true;
                    playStoreRedirectLogs();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AccountJsonFail = true;
                Log.e(LOG_TAG, "Account Json Load error 1");
                playStoreRedirectLogs();
            }
        });
        Volley.newRequestQueue(context).add(stringRequest);
    }

    /**
     * Called from every failure path of both fetches; its body is empty.
     */
    public void playStoreRedirectLogs(){
    }

    /**
     * Entry point for a load. Clearing both fail flags first means getMoreAppCount returns 0
     * without reloading while the asynchronous requests are pending.
     */
    public void LoadMoreAppData(Activity activity) {
        Log.d(LOG_TAG, "MoreAppData Init");
        AllAppJsonFail = false;
        AccountJsonFail = false;
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Log.d(LOG_TAG, "isKids = " + iskids + " RedirectToPlayStore = " + RedirectToPlayStore);

        FirebaseApp.initializeApp(activity);
        storage = FirebaseStorage.getInstance();

        String MoreAppAccount = Cocos2dxActivity.getContext().getResources().getString(R.string.moreAppName);
        // The account is chosen by a case-insensitive match on the moreAppName string resource; it
        // fixes the developer page, the Storage path and the fixed server URL.
        if (MoreAppAccount.equalsIgnoreCase("MoreAppsNutbolt")) {
            moreAppsLink = "https://play.google.com/store/apps/developer?id=Alpha+Studio&hl=en";
            urlRef = storage.getReference().child("itn_nutbolt_android_more_apps.json");
            url = "https://www.appvendor.example/itn_nutbolt_android_more_apps.json";
        } else if (MoreAppAccount.equalsIgnoreCase("MoreAppsPersonOne")) {
            moreAppsLink = "https://play.google.com/store/apps/developer?id=Beta+Developer";
            urlRef = storage.getReference().child("itn_personone_android_more_apps.json");
            url = "https://www.appvendor.example/itn_personone_android_more_apps.json";
        } else if (MoreAppAccount.equalsIgnoreCase("MoreAppsPersonTwo")) {
            moreAppsLink = "https://play.google.com/store/apps/developer?id=Gamma+Studio";
            urlRef = storage.getReference().child("itn_nutgenix_android_more_apps.json");
            url = "https://www.appvendor.example/itn_nutgenix_android_more_apps.json";
        }

        Log.d(LOG_TAG, "MoreAppAccount = " + MoreAppAccount);

        // With redirects off the link is emptied, so getPlayStoreAccountLink returns an empty
        // string and logs nothing.
        if(!RedirectToPlayStore)
            moreAppsLink = "";

        // Resetting the lists here means the getters read empty lists, not stale data, until the
        // new load fills them.
        moreapp_isCoppa = new ArrayList<>();
        moreapp_name = new ArrayList<>();
        moreapp_icon = new ArrayList<>();
        moreapps_bundle = new ArrayList<>();
        moreapp_link = new ArrayList<>();
        mixbundles = new ArrayList<>();
        moreapp_account = new ArrayList<>();
        moreapps_age = new ArrayList<>();
        moreapps_utmlink = new ArrayList<>();
        moreapp_iconlink = new ArrayList<>();
        moreapps_IconAdutmlink = new ArrayList<>();

        Log.d(LOG_TAG, "Firebase Account Json Init");
        // Success and failure listeners are attached to the same getDownloadUrl call, so exactly
        // one of them goes on to getData.
        urlRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                Log.d(LOG_TAG, "Firebase Account Json response Success");
                System.out.println("URL : 0" + uri.toString());
                // Overrides the fixed server URL set above; the failure listener keeps that fixed
                // URL.
                url = uri.toString();

                Bundle bundle = new Bundle();
                bundle.putString("more_appsClick", "MoreApps");
                bundle.putString("more_appstype", "Firebase");
                firebaseAnalytics.logEvent("more_appsAnalytics_firebase", bundle);

                // These values must be set before getData: its handler reads moreAppName and
                // PACKAGE_NAME, and getAllAPPSData reads moreAllApp and PACKAGE_NAME.
                PACKAGE_NAME = activity.getPackageName();
                moreAppName = activity.getResources().getString(R.string.moreAppName);
                moreAllApp = activity.getResources().getString(R.string.moreAllApp);
                Log.d("PackageName", "showMoreAppDialog: " + PACKAGE_NAME);
                getData(activity, activity);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                System.out.println("URL : 1" + exception.getMessage());
                Log.e(LOG_TAG, "Firebase Account Json response Failed");

                Log.d(LOG_TAG, "Appvendor server Account Josn Link init");

                Bundle bundle = new Bundle();
                bundle.putString("more_appsClick", "MoreApps");
                bundle.putString("more_appstype", "Appvendor");
                firebaseAnalytics.logEvent("more_appsAnalytics_itech", bundle);

                PACKAGE_NAME = activity.getPackageName();
                moreAppName = activity.getResources().getString(R.string.moreAppName);
                moreAllApp = activity.getResources().getString(R.string.moreAllApp);
                getData(activity, activity);
                Log.d("PackageName", "showMoreAppDialog: " + PACKAGE_NAME);
            }
        });


        // Resolves allapp_url separately, preferring the Firebase download URL and falling back to
        // a fixed server URL; getAllAPPSData reads allapp_url when it builds its request.
        StorageReference allappRef = storage.getReference().child("itn_android_all_apps.json");
        Log.d(LOG_TAG, "Firebase AllApp Json Init");
        allappRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                Log.d(LOG_TAG, "Firebase AllApp Json response Success");
                System.out.println("URL : 0" + uri.toString());
                allapp_url = uri.toString();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                System.out.println("URL : 1" + exception.getMessage());
                Log.e(LOG_TAG, "Firebase AllApp Json response Failed");
                Log.d(LOG_TAG, "Appvendor server AllApp Josn Link init");
                allapp_url = "https://www.appvendor.example/itn_android_all_apps.json";
            }
        });
    }

    /**
     * Resolves the Firebase Storage path stored in moreapp_icon at index to a download URL. On
     * failure it appends that same path to the fixed server base instead. Either way the result
     * goes into moreapp_iconlink at that index.
     */
    public void getIcons(final int index) {
        StorageReference iconRef = FirebaseStorage.getInstance().getReference().child(moreapp_icon.get(index));
        iconRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                System.out.println("App ICON Data : 0 " + uri.toString());
                // A lookup can finish after a reload has replaced the lists with shorter ones; the
                // size check keeps it from throwing, and it writes into whichever list is current.
                if (moreapp_iconlink.size() > index) {
                    moreapp_iconlink.set(index, uri.toString());
                }
                TotalIconsVal++;
                Log.d(LOG_TAG, "MoreApp icon Firebase link " + TotalIconsVal);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                System.out.println("App ICON Data : 1" + exception.getMessage());
                if (moreapp_iconlink.size() > index) {
                    moreapp_iconlink.set(index, "https://www.appvendor.example/" + moreapp_icon.get(index));
                }
                TotalIconsVal++;
                Log.d(LOG_TAG, "MoreApp icon AppvendorServer link " + TotalIconsVal);
            }
        });
    }

    /**
     * Returns the size of moreapp_iconlink, which equals the number of accepted apps even while
     * some icon links are still empty. When either flag is set, it asks AppActivity to reload and
     * returns 0 for this call.
     */
    public static int getMoreAppCount() {
        if (!AllAppJsonFail && !AccountJsonFail) {
            if (moreapp_iconlink != null) {
                return moreapp_iconlink.size();
            }
            return 0;
        } else {
            Log.e(LOG_TAG, "Reloading MoreAppsData");
            AppActivity.initMoreAppData();
            return 0;
        }
    }

    /**
     * Each index getter returns an empty string when its list is null or the index is past the
     * end; only the upper bound is checked, so callers pass a non-negative index.
     */
    public static String getMoreAppIconAdUTMLink(int index) {
        if(moreapps_IconAdutmlink == null){
            return "";
        }
        if (moreapps_IconAdutmlink.size() <= index) {
            return "";
        } else {
            return moreapps_IconAdutmlink.get(index);
        }
    }

    public static String getMoreAppIconLink(int index) {
        if(moreapp_iconlink == null){
            return "";
        }
        if (moreapp_iconlink.size() <= index) {
            return "";
        } else {
            return moreapp_iconlink.get(index);
        }
    }

    /**
     * Drops everything up to and including the first slash: icons/app1.png gives app1.png, and a
     * path with no slash comes back whole, since indexOf returns -1.
     */
    public static String getMoreAppIconName(int index) {
        if(moreapp_icon == null){
            return "";
        }
        if (moreapp_icon.size() <= index) {
            return "";
        } else {
            String iconName = moreapp_icon.get(index);
            iconName = iconName.substring(iconName.indexOf("/") + 1);
            return iconName;
        }
    }

    public static String getMoreAppName(int index) {
        if(moreapp_name == null){
            return "";
        }
        if (moreapp_name.size() <= index) {
            return "";
        } else {
            return moreapp_name.get(index);
        }
    }

    public static String getMoreAppUTMLink(int index) {
        if(moreapps_utmlink == null){
            return "";
        }
        if (moreapps_utmlink.size() <= index) {
            return "";
        } else {
            return moreapps_utmlink.get(index);
        }
    }

    /**
     * Returns the developer page link and logs a redirect event only when the link is non-empty
     * and analytics has been set up. A null link, as before any load, is not equal to the empty
     * string, so it takes the logging branch and comes back null.
     */
    public static String getPlayStoreAccountLink() {
        if (Objects.equals(moreAppsLink, "")) {
            return moreAppsLink;
        } else {
            if (firebaseAnalytics != null) {
                Bundle bundle = new Bundle();
                bundle.putString("more_appsClick", "MoreApps");
                bundle.putString("more_appstype", "Redirect");
                firebaseAnalytics.logEvent("more_appsAnalytics_redirect", bundle);
            }

            return moreAppsLink;
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which turns
     * the preset true into false.
     */
    private boolean isPackageInstalled(String packagename, PackageManager pm) {
        try {
            found = true;
            pm.getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    /**
     * Does nothing until LoadMoreAppData has set firebaseAnalytics.
     */
    public static void logFirebaseEvent(String EventName){
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("CocosMore", EventName);
            firebaseAnalytics.logEvent("CocosMoreEvent", bundle);
            Log.d(LOG_TAG, "logFirebaseEvent "+ EventName);
        }
    }
}
