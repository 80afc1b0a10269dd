/*
 * Serves the more-apps data from a local HTTP server acting as the storage bucket, then launches
 * the app and checks the list MoreAppsData builds from two JSON files. One is the account list,
 * which names this app's package and the bundle order; the other is the all-apps list with each
 * app's details. The server answers from the bucket map, can fail a path once or hold icon
 * requests, and counts every request. This lets the tests check ordering, filtering, reloads,
 * failures, and that nothing is fetched without a network.
 */
package com.peltabex.BabyPrincessCarphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.storage.FirebaseStorage;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The more-apps list read from the storage bucket. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    private static final String ACCOUNT_JSON = "itn_nutbolt_android_more_apps.json";
    private static final String ALL_APPS_JSON = "itn_android_all_apps.json";
    /**
     * Maps a request path, without its leading slash, to the body served; a path that is missing
     * is answered with 404.
     */
    private final Map<String, String> bucket = new ConcurrentHashMap<>();
    private final AtomicInteger requests = new AtomicInteger();
    private final Set<String> failOnce = ConcurrentHashMap.newKeySet();
    /**
     * Icon requests wait on this latch. With a count of 0 they pass at once, while a test that
     * sets the count to 1 holds them until it counts down. The field is volatile because handler
     * threads read it.
     */
    private volatile CountDownLatch iconsHeld = new CountDownLatch(0);
    private HttpServer server;
    private String bucketUrl;

    @Before
    public void startBucket() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("icons/")) {
                try {
                    iconsHeld.await();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            // Removing the path from failOnce both tests it and clears it, so only the first
            // request for that path fails.
            String body = failOnce.remove(path) ? null : bucket.get(path);
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells the server there is no body; this is used for every empty
            // answer, which includes each 404.
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        // A pool of threads lets other requests be served while an icon request waits on the
        // latch.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        bucketUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Points the storage bucket at the local server; the property is cleared again after each
        // test.
        System.setProperty(FirebaseStorage.BUCKET_PROPERTY, bucketUrl);
        // Five apps are listed: this app, teen aged 8, cars aged 3, adult with IsCoppa NO, and
        // dolls aged 5. Only cars has an icon in the bucket.
        bucket.put(ALL_APPS_JSON, "{\"AllApps\":["
                + app("com.peltabex.BabyPrincessCarphone", "YES", "5")
                + "," + app("com.example.teen", "YES", "8")
                + "," + app("com.example.cars", "YES", "3")
                + "," + app("com.example.adult", "NO", "3")
                + "," + app("com.example.dolls", "YES", "5") + "]}");
        bucket.put("icons/cars.png", "png");
    }

    @After
    public void stopBucket() {
        System.clearProperty(FirebaseStorage.BUCKET_PROPERTY);
        server.stop(0);
    }

    private static String app(String bundle, String coppa, String age) {
        // Takes the bundle's last segment as the name and icon file; for example, com.example.cars
        // gives cars and icons/cars.png.
        String name = bundle.substring(bundle.lastIndexOf('.') + 1);
        return "{\"AppBundleID\":\"" + bundle + "\",\"AppName\":\"" + name + "\",\"Icon\":\"icons/" + name + ".png\","
                + "\"Link\":\"https://store.example/" + name + "\",\"IsCoppa\":\"" + coppa + "\",\"Account\":\"Nutbolt\","
                + "\"Age\":\"" + age + "\",\"ColorCode\":\"#FF8800\",\"UTM_Link\":\"utm:" + name + "\",\"UTM_Link_IconAds\":\"icon-utm:" + name + "\"}";
    }

    private static String account(String packageName, String... bundles) {
        StringBuilder list = new StringBuilder();
        for (String bundle : bundles) {
            list.append(list.length() == 0 ? "" : ",").append("{\"bundle_name\":\"").append(bundle).append("\"}");
        }
        return "{\"MoreAppsNutbolt\":[{\"" + packageName + "\":[" + list + "]}]}";
    }

    @Test
    public void startLoadsTheKidsListInAccountOrder() {
        bucket.put(ACCOUNT_JSON, account("com.peltabex.BabyPrincessCarphone",
                "com.example.dolls", "com.example.teen", "com.example.adult", "com.example.cars"));

        Host.launch();
        Host.runUntil("icon links filled", () -> !MoreAppsData.getMoreAppIconLink(0).isEmpty()
                && !MoreAppsData.getMoreAppIconLink(1).isEmpty());

        // Of the four bundles only dolls and cars are expected, in account order; teen (age 8) and
        // adult (IsCoppa NO) are left out.
        assertEquals(2, MoreAppsData.getMoreAppCount());
        assertEquals("dolls", MoreAppsData.getMoreAppName(0));
        assertEquals("cars", MoreAppsData.getMoreAppName(1));
        assertEquals("cars.png", MoreAppsData.getMoreAppIconName(1));
        // cars has an icon in the bucket, so its link is expected to be the bucket URL; dolls has
        // none and is expected to get the other host's link.
        assertEquals(bucketUrl + "icons/cars.png", MoreAppsData.getMoreAppIconLink(1));
        assertEquals("https://www.appvendor.example/icons/dolls.png", MoreAppsData.getMoreAppIconLink(0));
        assertEquals("utm:dolls", MoreAppsData.getMoreAppUTMLink(0));
        assertEquals("icon-utm:cars", MoreAppsData.getMoreAppIconAdUTMLink(1));
        assertEquals("", MoreAppsData.getMoreAppName(2));
        assertEquals("https://play.google.com/store/apps/developer?id=Alpha+Studio&hl=en", MoreAppsData.getPlayStoreAccountLink());
        assertEquals("#FF8800", Host.prefs().getString("moreapps_colorCode", null));
    }

    @Test
    public void anAccountListWithoutThisAppCountsNoneAndReloads() {
        bucket.put(ACCOUNT_JSON, account("com.example.other", "com.example.cars"));

        Host.launch();
        // A list keyed by another package is expected to be rejected with error 2 and to leave the
        // count at 0; a second error line shows that the load is tried again.
        Host.runUntil("account list rejected", () -> Host.logs("MoreAppsData_TAG").contains("Account Json Load error 2"));

        assertEquals(0, MoreAppsData.getMoreAppCount());
        Host.runUntil("reload rejected too", () -> Host.logs("MoreAppsData_TAG").stream()
                .filter("Account Json Load error 2"::equals).count() == 2);
    }

    @Test
    public void aLookupThatFailsOnceStillReadsTheAccountListOnlyOnce() throws InterruptedException {
        bucket.put(ACCOUNT_JSON, account("com.peltabex.BabyPrincessCarphone", "com.example.cars"));
        // The first account lookup gets a 404 and later ones get the real file; the file is
        // expected to be answered exactly once.
        failOnce.add(ACCOUNT_JSON);

        Host.launch();
        Host.runUntil("account URL answered", () -> accountUrlAnswers() > 0);
        // The sleep and idle give any second answer time to arrive and be logged before the count
        // is checked.
        Thread.sleep(500);
        Host.idle();

        assertEquals(1, accountUrlAnswers());
    }

    private static long accountUrlAnswers() {
        return Host.logs("MoreAppsData_TAG").stream().filter(line -> line.startsWith("Firebase Account Json response")).count();
    }

    @Test
    public void anIconLookupThatFailsAfterAReloadEmptiedTheListIsOnlyCounted() {
        bucket.put(ACCOUNT_JSON, account("com.peltabex.BabyPrincessCarphone", "com.example.dolls"));
        // Holds icon requests, so the reload can empty the list while the dolls icon lookup is
        // still open.
        iconsHeld = new CountDownLatch(1);
        Host.launch();
        Host.runUntil("list built", () -> MoreAppsData.getMoreAppName(0).equals("dolls"));

        bucket.put(ACCOUNT_JSON, account("com.example.other", "com.example.dolls"));
        AppActivity.initMoreAppData();
        Host.runUntil("reload rejected the list", () -> Host.logs("MoreAppsData_TAG").contains("Account Json Load error 2"));
        iconsHeld.countDown();

        // The bucket has no dolls icon, so the released lookup fails; the failure is expected to
        // be logged with its count and to leave index 0 without a link.
        Host.runUntil("icon lookup answered", () -> Host.logs("MoreAppsData_TAG").contains("MoreApp icon AppvendorServer link 1"));
        assertEquals("", MoreAppsData.getMoreAppIconLink(0));
    }

    @Test
    public void anUnreadableColourCodeFailsTheLoad() {
        bucket.put(ACCOUNT_JSON, account("com.peltabex.BabyPrincessCarphone", "com.example.cars"));
        bucket.put(ALL_APPS_JSON, bucket.get(ALL_APPS_JSON).replace("#FF8800", "not a colour"));

        Host.launch();
        Host.runUntil("all-apps list rejected", () -> Host.logs("MoreAppsData_TAG").contains("Allapp Json Load Error 2"));

        assertEquals(0, MoreAppsData.getMoreAppCount());
    }

    @Test
    public void noConnectedNetworkLoadsNothing() throws InterruptedException {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network is expected to stop the more-apps load before any request,
        // so there is no init log and no hit on the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        bucket.put(ACCOUNT_JSON, account("com.peltabex.BabyPrincessCarphone", "com.example.cars"));

        Host.launch();
        Thread.sleep(500);
        Host.idle();

        assertFalse(Host.logs("MoreAppsData_TAG").contains("MoreAppData Init"));
        assertEquals(0, requests.get());
    }
}
