/*
 * Exercises the CAPI client library end to end against a CapiServer that start() builds anew and
 * stop() closes for each test, so its stored posts, codes, tokens and counters always begin empty.
 * signIn() fetches an authorization code from the server's redirect, Capi.createAuthenticator
 * trades it for a token, and Capi.createClient builds the client whose resources() are read and
 * actions() posted. Assertions check both what the client hands back and, through server.received,
 * what actually reached the server, which is why small ids such as 1 are expected.
 */
package nl.elmeno.tmobile.capi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import nl.elmeno.tmobile.capi.model.entity.DeviceId;
import nl.elmeno.tmobile.capi.model.entity.NetworkScanId;
import nl.elmeno.tmobile.capi.model.request.NetworkScan;
import nl.elmeno.tmobile.capi.model.request.RegisterDevice;
import nl.elmeno.tmobile.capi.model.resource.Account;
import nl.elmeno.tmobile.capi.net.Capi;
import nl.elmeno.tmobile.capi.net.CapiInterface;
import nl.elmeno.tmobile.capi.net.CapiToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Observable;
import stubs.Await;
import stubs.CapiServer;

/** The CAPI client library against the CAPI stand-in, through its public calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // a library's job: the app is not started
public class CapiClientTest {

    private CapiServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        // With port 0 no port is fixed, so every URL in these tests is taken from server.getUrl().
        server = new CapiServer(0);
    }

    @After
    public void stop() {
        server.close();
    }

    /** The sign-in page's redirect, as the browser would follow it. */
    private String signIn(String clientId) throws Exception {
        // The server answers 400 here unless client_id is one of its registered clients and a
        // redirect_uri is given.
        HttpURLConnection page = (HttpURLConnection) new URL(server.getUrl() + "/oauth2/authorize?response_type=code&client_id="
                + clientId + "&scope=cne&redirect_uri=" + URLEncoder.encode("cne-example://done", "UTF-8")).openConnection();
        // Without this the connection would try to follow the 302 itself instead of handing back
        // the Location header, which carries the code the token exchange needs.
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        return page.getHeaderField("Location");
    }

    @Test
    public void signsInThenReadsTheCustomerAndPostsItsActions() throws Throwable {
        // The server removes a code when it is redeemed, so each sign-in needs a fresh redirect
        // from signIn().
        CapiToken token = Await.first(Capi.createAuthenticator(context)
                .exchangeToken("cne-library-example", server.getUrl() + "/oauth2/token", signIn("cne-library-example")));
        CapiInterface capi = Capi.createClient(context, server.getUrl() + "/", token, Observable.just(false));

        Account account = Await.first(capi.resources().account().get());
        assertEquals("Jan Jansen", account.getUserName());
        // As the README has it: the scan is posted once the subscription, which links it, is read.
        String[] msisdn = new String[1];
        // An array so the lambda can write to it; the post runs inside flatMap, only once the
        // subscription has arrived.
        NetworkScanId scan = Await.first(capi.resources().subscription().get()
                .doOnNext(subscription -> msisdn[0] = subscription.getMsisdn())
                .flatMap(subscription -> capi.actions().networkScan().post(new NetworkScan().setId("local-1").setAppPingAverage(23))));
        assertEquals("0612345678", msisdn[0]);
        // The server numbers the posts to a call from 1 and returns that number as ScanId, so the
        // first scan on a fresh server is 1.
        assertEquals(1, scan.getId());
        DeviceId device = Await.first(capi.actions().registerDevice().post(
                new RegisterDevice("device-1", "35000000", "204160000000000", "nl", "Pixel", null, "Google", "Pixel")));
        // AppUserId is 1 because device-1 is the first hash the server has seen, and PhoneId is 1
        // as the first RegisterDevice post.
        assertEquals(1, device.getUserId());
        assertEquals(1, device.getPhoneId());
        // The update reaches NetworkScan with scan_id 1, so the server merges its fields into
        // stored scan 1 instead of adding a post, and ScanId is again 1.
        NetworkScanId updated = Await.first(capi.actions().updateNetworkScan().post(
                new nl.elmeno.tmobile.capi.model.request.NetworkScanUpdate("1", "Indoor", 4)));
        assertEquals(1, updated.getId());

        assertEquals("device-1", server.received("RegisterDevice").get(0).get("hash").getAsString());
        // Traced: one post plus one update leaves a single entry, holding the post's
        // app_ping_average of 23 and the update's surrounding of Indoor.
        assertEquals("the update changed the scan", 1, server.received("NetworkScan").size());
        assertEquals(23, server.received("NetworkScan").get(0).get("app_ping_average").getAsInt());
        assertEquals("Indoor", server.received("NetworkScan").get(0).get("surrounding").getAsString());
    }

    @Test
    public void anUnknownTokenIsRefusedAndReportedToTheTokenListener() throws Throwable {
        boolean[] expired = new boolean[1];
        // This token was never issued by the server, so every data call gets 401.
        CapiInterface capi = Capi.createClient(context, server.getUrl() + "/",
                new nl.elmeno.tmobile.capi.impl.core.CapiTokenImpl("not-issued", "bearer", "cne"), Observable.just(false));
        capi.setTokenListener(() -> expired[0] = true);
        try {
            // Any failure satisfies the catch; the real check is that the refusal reached the
            // token listener.
            Await.first(capi.resources().account().get());
            fail("an unknown token was accepted");
        } catch (Throwable expected) {
            assertNotNull(expected);
        }
        assertTrue("the token listener heard of it", expired[0]);
    }

    @Test
    public void aWrongClientSecretGetsNoToken() throws Throwable {
        try {
            // This form takes the secret explicitly; the token endpoint answers 401 invalid_client
            // when the Basic credentials match no registered client and secret.
            Await.first(new nl.elmeno.tmobile.capi.login.impl.core.CapiAuthenticatorImpl(context)
                    .exchangeToken("YOUR_CLIENT_ID", "wrong", server.getUrl(), signIn("YOUR_CLIENT_ID")));
            fail("a wrong secret got a token");
        } catch (Throwable expected) {
            // String.valueOf lets a null message fail the check instead of throwing.
            assertTrue(String.valueOf(expected.getMessage()), String.valueOf(expected.getMessage()).contains("401"));
        }
    }

    private CapiInterface signedIn() throws Throwable {
        CapiToken token = Await.first(Capi.createAuthenticator(context)
                .exchangeToken("cne-library-example", server.getUrl() + "/oauth2/token", signIn("cne-library-example")));
        return Capi.createClient(context, server.getUrl() + "/", token, Observable.just(false));
    }

    @Test
    public void everyResourceIsReadThroughItsLinkIntoItsModel() throws Throwable {
        CapiInterface capi = signedIn();
        java.util.List<String> failures = new java.util.ArrayList<>();
        // Each public method without parameters is taken as a resource accessor; failures are
        // collected rather than thrown, so one run lists every resource that breaks.
        for (java.lang.reflect.Method method : nl.elmeno.tmobile.capi.net.CapiResources.class.getMethods()) {
            if (method.getParameterCount() != 0) continue;
            nl.elmeno.tmobile.capi.net.CapiResourceInterface<?> resource = (nl.elmeno.tmobile.capi.net.CapiResourceInterface<?>) method.invoke(capi.resources());
            try {
                Object model = Await.first(resource.get());
                // A resource passes only if it yields a model and then reports itself available.
                if (model == null) failures.add(method.getName() + ": no model");
                else if (!resource.available()) failures.add(method.getName() + ": not available");
            } catch (Throwable e) {
                failures.add(method.getName() + ": " + e);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void aCallDetailsRecordReadsItsCostsWithAndWithoutVat() throws Throwable {
        nl.elmeno.tmobile.capi.model.entity.CallDetailsRecord record = Await.first(signedIn().resources()
                .postpaidBundleStatusDetails().get()).getAllCallDetailsRecords().get(0);
        // The two presentations of one cost differ by a factor of 1.21: EUR 1,00 without VAT, EUR
        // 1,21 with it.
        assertEquals("EUR 1,00", record.getWithinBundleCostsPresentationExclVat());
        assertEquals("EUR 1,21", record.getWithinBundleCostsPresentationInclVat());
    }

    @Test
    public void everyActionPostsItsRequestAndYieldsItsResult() throws Throwable {
        CapiInterface capi = signedIn();
        nl.elmeno.tmobile.capi.net.CapiActions actions = capi.actions();
        // Read first so that the actions these resources link can be posted, as the scan follows
        // the subscription in the first test.
        Await.first(capi.resources().subscription().get());
        Await.first(capi.resources().postpaidDataBundleStatus().get());
        Await.first(capi.resources().postpaidSubscription().get());

        assertEquals(1, Await.first(actions.networkEvent().post(new nl.elmeno.tmobile.capi.model.request.NetworkEvent(1, "c1", 0, "diagnostic_optin"))).getId());
        assertTrue(Await.first(actions.pushNotificationRegistration().post(new nl.elmeno.tmobile.capi.model.request.PushNotificationRegistration("push-1"))));
        assertTrue(Await.first(actions.redeemRoamingVoucher().post(new nl.elmeno.tmobile.capi.model.request.RedeemRoamingVoucher("V-1"))));
        assertTrue(Await.first(actions.roamingBundles().post(new nl.elmeno.tmobile.capi.model.request.RoamingBundles("B-1"))));
        assertTrue(Await.first(actions.community().post(new nl.elmeno.tmobile.capi.model.entity.Community("Jansen", "0612345678", "Jan"))));
        assertTrue(Await.first(actions.cookieSettings().put(new nl.elmeno.tmobile.capi.model.request.CookieSettings(nl.elmeno.tmobile.capi.model.entity.CookieType.ANALYTICS))));
        assertTrue(Await.first(actions.postpaidDataBundleFupReset().post(new nl.elmeno.tmobile.capi.model.request.PostpaidDataBundleFupReset(
                new nl.elmeno.tmobile.capi.model.entity.FupReset(new org.json.JSONObject("{\"Code\":\"F1\"}"))))));
        nl.elmeno.tmobile.capi.model.request.PaymentCreated payment = Await.first(actions.paymentCreate().post(
                new nl.elmeno.tmobile.capi.model.request.PaymentCreate(1000, "cne-example://paid")));
        // The server answers PaymentCreate with a Location of /r/paymentstatus/ plus the post's
        // number, here 1, which the client returns as the payment URL.
        assertEquals(server.getUrl() + "/r/paymentstatus/1", payment.getPaymentUrl());
        assertNotNull(Await.first(actions.paymentStatus().get("1")));

        // Checked on the server side: the enum ANALYTICS goes out as Analytics, and the FupReset
        // built from {"Code":"F1"} goes out under code.
        assertEquals("Analytics", server.received("CookieSettings").get(0).get("cookie_type").getAsString());
        assertEquals("F1", server.received("PostpaidDataBundleFupReset").get(0).get("code").getAsString());
    }

    @Test
    public void theOfflineMockAnswersFromItsAssets() throws Throwable {
        // No server URL is given; the MSISDN 0687654321 differs from the server's 0612345678, so
        // the answer did not come from the server.
        CapiInterface mock = Capi.createClient(context, "cne-library-example", "demo", Observable.just(false));
        assertEquals("0687654321", Await.first(mock.resources().subscription().get()).getMsisdn());
        assertNotNull(Await.first(mock.actions().networkScan().post(new NetworkScan().setAppPingAverage(23))));
    }
}
