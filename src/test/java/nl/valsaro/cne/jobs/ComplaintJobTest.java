/*
 * Drives the app's dissatisfaction and complaint screens through the AppTest host, tapping views
 * by id or by visible text. dissatisfied() rates a fresh speed test Bad from Outside and waits for
 * the dissatisfied screen, and each test goes on from there. The tests cover the self-help tips
 * with their call and report exits, a submitted complaint reaching the oberon server with both
 * scan ids and being marked sent, a complaint staying unsent when its scan cannot be posted, and
 * another operator's SIM getting a message over the form.
 */
package nl.valsaro.cne.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import nl.valsaro.cne.AppTest;
import nl.valsaro.cne.R;
import nl.valsaro.cne.fragment.HomeFragment;
import nl.valsaro.cne.fragment.complaint.TmnlComplaintFormFragment;
import nl.valsaro.cne.fragment.dissatisfaction.DefaultUserDissatisfiedFragment;
import nl.valsaro.cne.fragment.selfhelp.SelfHelpFragment;
import nl.valsaro.cne.model.entity.Scan;

import org.junit.Test;

/** Jobs 6-7: not satisfied, self-help, and the complaint. */
public class ComplaintJobTest extends AppTest {

    /** Signs in, runs a speed test and rates it badly, from outside. */
    private Scan dissatisfied() {
        home();
        speedTest();
        host.tap("Outside");
        host.tap("Bad");
        host.tap("confirm_choices");
        host.runUntil(() -> screen() instanceof DefaultUserDissatisfiedFragment, 10_000);
        // Returns the rated scan, so tests can compare its id with what the complaint carries.
        return services().getSampleService().getLatestScan();
    }

    private String text(int resource) {
        return host.app.getString(resource);
    }

    @Test
    public void selfHelpTipsThenReportOrCall() throws Exception {
        Scan scan = dissatisfied();
        host.tap("dissatisfied_no");
        // Answering no shows the next question; answering yes then leads to the self-help tips.
        assertTrue(host.find("dissatisfied_move_to_next").isShown());
        assertFalse("no button that the live flavour leaves unwired", host.top().findViewById(R.id.button_report).isShown());
        host.tap("dissatisfied_yes");
        host.runUntil(() -> screen() instanceof SelfHelpFragment, 5_000);

        ViewGroup tips = (ViewGroup) host.find("selfhelp_item_container");
        // Four tips, each a row whose third child holds its explanation.
        assertEquals(4, tips.getChildCount());
        View explanation = ((ViewGroup) tips.getChildAt(1)).getChildAt(2);
        assertFalse(explanation.isShown());
        // Clicking a row toggles its explanation: shown after the first click, hidden again after
        // the second.
        tips.getChildAt(1).performClick();
        host.run(100);
        assertTrue(explanation.isShown());
        tips.getChildAt(1).performClick();
        host.run(100);
        assertFalse(explanation.isShown());

        host.tap("selfhelp_finished_no");
        host.run(100);
        host.tap(text(R.string.selfhelp_call));
        // Calling leaves the app, so the newest outside intent must be a dial intent.
        Intent dial = host.outsideIntents.get(host.outsideIntents.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());

        host.tap("selfhelp_finished_yes");
        host.run(100);
        host.find(text(R.string.selfhelp_complete_body));
        host.tap(text(R.string.button_report));
        host.runUntil(() -> screen() instanceof TmnlComplaintFormFragment, 5_000);
        // The form keeps the id of the scan it is about in the private field activeScanId declared
        // on MainComplaintFormFragment; reading it proves the self-help route passed on the rated
        // scan.
        java.lang.reflect.Field active = nl.valsaro.cne.fragment.complaint.MainComplaintFormFragment.class.getDeclaredField("activeScanId");
        active.setAccessible(true);
        assertEquals(scan.getId(), active.get(screen()));
    }

    /** From the dissatisfied screen: the complaint form answered and submitted. */
    private void fileComplaint() {
        host.tap("dissatisfied_report");
        host.runUntil(() -> screen() instanceof TmnlComplaintFormFragment, 5_000);
        // One tap per question in the form's order, each followed by time for the next question to
        // appear.
        for (String answer : new String[]{"Bellen", "Verbinding valt weg tijdens gesprek", "Thuis", "Incidenteel"}) {
            host.tap(answer);
            host.run(300);
        }
        host.type("description_input", "Weak in the kitchen");
        host.tap("send_button");
        host.run(300);
        host.tap("Nee");
        host.run(300);
        host.tap("single_button");
    }

    @Test
    public void aComplaintIsAnsweredSavedAndSent() throws Exception {
        Scan scan = dissatisfied();
        fileComplaint();
        // The save is waited for, with up to 20 seconds, rather than expected at once.
        host.runUntil(() -> !servers.oberon.received("complaint/dt/save/").isEmpty(), 20_000);
        JsonObject sent = servers.oberon.received("complaint/dt/save/").get(0);
        Scan complaintScan = services().getComplaintService().getAllComplaint().get(0).getScan();
        // The complaint carries two server ids: scan_id from the complaint's own scan and
        // post_scan_id from the scan that was rated.
        assertEquals("the background scan's server id", complaintScan.getServerId(), sent.get("scan_id").getAsString());
        assertEquals("the rated scan's server id", services().getSampleService().getScan(scan.getId()).getServerId(), sent.get("post_scan_id").getAsString());
        assertTrue(sent.get("form").getAsString().contains("Weak in the kitchen"));
        assertEquals(1, services().getComplaintService().getAllComplaint().size());
        assertTrue(services().getComplaintService().getAllComplaint().get(0).getIsSent());
        assertTrue(screen() instanceof HomeFragment);
    }

    @Test
    public void aComplaintWhoseScanCouldNotBePostedIsNotSent() throws Exception {
        Scan scan = dissatisfied();
        // The rated scan must reach the server first, so that refusing NetworkScan afterwards
        // affects only the complaint's own scan.
        host.runUntil(() -> services().getSampleService().getScan(scan.getId()).getServerId() != null, 10_000);
        // From here on, the server answers NetworkScan posts with 503.
        servers.capi.refuse("NetworkScan");
        fileComplaint();
        // A fixed wait, because the check is that nothing gets sent.
        host.run(5_000);
        assertTrue(servers.oberon.received("complaint/dt/save/").isEmpty());
        assertFalse(services().getComplaintService().getAllComplaint().get(0).getIsSent());
    }

    @Test
    public void aSimOfAnotherOperatorGetsTheOverlayInsteadOfTheForm() {
        dissatisfied();
        // The SIM is switched only after the dissatisfied screen, so the rating flow itself ran
        // with the usual SIM.
        host.set("sim", "20408");
        host.tap("dissatisfied_report");
        host.runUntil(() -> screen() instanceof TmnlComplaintFormFragment, 5_000);
        assertTrue(host.find(text(R.string.non_tmobile_message)).isShown());
    }
}
