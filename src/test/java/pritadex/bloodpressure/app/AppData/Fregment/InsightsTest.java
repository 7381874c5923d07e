/*
 * Tests the Information tab of NewHomeActivity, which fetches categories and articles from the
 * backend and either lists them or shows an error panel. Each test opens the tab through the home
 * screen. await then pumps the main looper until the list holds its two categories, or the error
 * panel shows with a heading that depends on the failure: backend down, no network, or a reply
 * with nothing for the tab. The article test follows a click into NewActivityInshifhrtDetails and
 * checks its text and that the served image replaces the placeholder.
 */
package pritadex.bloodpressure.app.AppData.Fregment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pritadex.bloodpressure.app.BackendStandIn.await;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import pritadex.bloodpressure.app.AppData.Activity.otherclass.NewActivityInshifhrtDetails;
import pritadex.bloodpressure.app.AppData.Activity.otherclass.NewHomeActivity;
import pritadex.bloodpressure.app.BackendStandIn;
import pritadex.bloodpressure.app.R;

/** The Information tab against the backend stand-in (stubs/backend), whose insights.json it shows. */
@RunWith(RobolectricTestRunner.class)
public class InsightsTest {
    /**
     * The path is relative to the working directory the tests run in.
     */
    private static final String SERVER = "stubs/backend/server.py";
    /**
     * Holds the altered copy of the server for the empty-data test; JUnit deletes it after each
     * test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * Stays null in tests that need the backend down, which stop tolerates.
     */
    private Process backend;
    /**
     * Kept so the article test can read the intent the home activity started.
     */
    private NewHomeActivity home;

    @After
    public void stopBackend() throws InterruptedException {
        BackendStandIn.stop(backend);
    }

    /** Opens the home screen on its Information tab and returns that tab's view. */
    private View informationTab() {
        // Not idled here; callers wait through await, which drains the looper.
        home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.findViewById(R.id.relative_insights_freg).performClick();
        // The fragment is found by type among those the manager holds once the tab is selected.
        for (Object fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewInsightsFragment) return ((NewInsightsFragment) fragment).requireView();
        }
        // Fails when selecting the tab never created the fragment.
        throw new AssertionError("no Information tab");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the error panel, then checks its heading and retry text.
     */
    private static void awaitPanel(View tab, String heading) throws InterruptedException {
        await(() -> tab.findViewById(R.id.relative_error).isShown());
        assertEquals(heading, text(tab, R.id.txtHeadetText));
        assertEquals("Tap to retry", text(tab, R.id.txtTapToRetry));
    }

    /**
     * Collects the text of every TextView below view, depth first, one per line; other leaves add
     * nothing. For a category row this gives its heading followed by each article title.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        // The instanceof test in the condition makes a non-group view run zero iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static void awaitList(View tab) throws InterruptedException {
        RecyclerView list = tab.findViewById(R.id.postsRecyclerView);
        // Two children are the two categories served; the exact text also fixes their order and
        // the articles under each.
        await(() -> list.getChildCount() == 2);
        assertEquals("Blood Pressure\nReading your numbers\nMeasuring at home\nHeart Rate\nResting heart rate\n", texts(list));
        // Once the list shows, both the error panel and the loader must be hidden.
        assertTrue(!tab.findViewById(R.id.relative_error).isShown() && !tab.findViewById(R.id.relative_loader).isShown());
    }

    @Test
    public void listShowsTheServedCategoriesAndAnArticleOpensItsDetails() throws Exception {
        backend = BackendStandIn.start(SERVER);
        View tab = informationTab();
        awaitList(tab);

        // Each category row has its own inner list, recyclerView1; its first child is that
        // category's first article.
        ViewGroup articles = ((RecyclerView) tab.findViewById(R.id.postsRecyclerView)).getChildAt(0).findViewById(R.id.recyclerView1);
        articles.getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NewActivityInshifhrtDetails.class.getName(), intent.getComponent().getClassName());
        // The article's id, title, HTML body and image URL all travel to the details screen as
        // extras.
        assertEquals(11, intent.getIntExtra("data_id", 0));
        assertEquals("Reading your numbers", intent.getStringExtra("titile"));
        assertTrue(intent.getStringExtra("text").startsWith("<p>A reading has two numbers"));
        String image = intent.getStringExtra("image");
        // The image URL points at the local server on whatever port it runs, with the path
        // /images/blood_pressure.png.
        assertTrue(image, image.matches("http://127\\.0\\.0\\.1:\\d+/images/blood_pressure\\.png"));

        NewActivityInshifhrtDetails details = Robolectric.buildActivity(NewActivityInshifhrtDetails.class, intent).setup().get();
        // The decor view lets text() search the whole window.
        View screen = details.getWindow().getDecorView();
        assertEquals("Reading your numbers", text(screen, R.id.txtTitle));
        // The body is rendered from HTML, so the leading <p> tag no longer appears in the text.
        assertTrue(text(screen, R.id.html_text).startsWith("A reading has two numbers: systolic, the pressure"));
        ImageView picture = details.findViewById(R.id.img_home);
        // The served image is 48 px wide, the placeholder 24.
        await(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 48);
        details.findViewById(R.id.imgBackPress).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void backendStoppedShowsSomethingWentWrongAndTappingRetriesOnceItIsUp() throws Exception {
        View tab = informationTab();
        // With no server running, the request fails and the generic error heading shows.
        awaitPanel(tab, "Something went wrong !");
        backend = BackendStandIn.start(SERVER);
        // Tapping the panel repeats the request, which now reaches the server.
        tab.findViewById(R.id.relative_error).performClick();
        awaitList(tab);
    }

    @Test
    public void noNetworkShowsNoInternetConnection() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the tab take its no-connection branch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        awaitPanel(informationTab(), "No Internet Connection");
    }

    @Test
    public void aReplyWithCodeZeroShowsNoDataFound() throws Exception {
        // The stand-in itself, beside a data file that holds nothing for the tab's api_data.
        File dir = temp.newFolder();
        Files.copy(Paths.get(SERVER), dir.toPath().resolve("server.py"));
        Files.write(dir.toPath().resolve("insights.json"), "{}".getBytes());
        // Started from the temporary copy, the server reads the empty insights.json next to it
        // instead of the real one.
        backend = BackendStandIn.start(dir + "/server.py");
        awaitPanel(informationTab(), "No data Found !");
    }
}
