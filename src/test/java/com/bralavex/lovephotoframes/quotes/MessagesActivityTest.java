package com.bralavex.lovephotoframes.quotes;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bralavex.lovephotoframes.AppStart;
import com.bralavex.lovephotoframes.R;
import com.bralavex.lovephotoframes.ServerWait;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessagesActivityTest {
    private server.StandInServer server;

    @Before
    public void setUp() throws Exception {
        AppStart.createManifestProviders(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Only tests that started a server set the field; stopping it in tearDown frees port 8089
        // even when an assertion failed.
        if (server != null) server.stop();
    }

    /** Messages job: no extra selects the first category; choosing another in the drawer shows its messages. */
    @Test
    public void drawerListsCategoriesAndTheChosenOneShowsItsMessages() throws Exception {
        server = ServerWait.server();
        MessagesActivity a = start(null);
        ListView drawer = a.findViewById(R.id.left_drawer);
        // Categories arrive from the server in the background, so the test waits for the drawer's
        // adapter.
        ServerWait.until(() -> drawer.getAdapter() != null);
        assertEquals(3, drawer.getAdapter().getCount());
        assertShows(a, "Love", "You make every day brighter.", "Always yours.");

        // Position 1 is the second category, Birthday.
        drawer.performItemClick(drawer.getChildAt(1), 1, 1);
        assertShows(a, "Birthday", "Happy birthday!", "Many happy returns of the day.");
    }

    /** The "category" extra selects its category whatever its case. */
    @Test
    public void categoryExtraMatchesIgnoringCase() throws Exception {
        server = ServerWait.server();
        // Mixed case must still select Friendship.
        MessagesActivity a = start("fRIENDSHIP");
        ServerWait.until(() -> a.recyclerView.getAdapter() != null);
        assertShows(a, "Friendship", "Friends are the family we choose.", "Thanks for being there.");
    }

    /** Server stopped: the progress dialog closes. */
    @Test
    public void failedFetchDismissesTheProgressDialog() throws Exception {
        // Waiting for the port, then starting and stopping the server, leaves nothing listening on
        // 8089, so the fetch fails.
        ServerWait.server().stop();
        start(null);
        // Right after start, the latest dialog is the progress dialog shown while fetching.
        Dialog progress = ShadowDialog.getLatestDialog();
        ServerWait.until(() -> !progress.isShowing());
    }

    private static MessagesActivity start(String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessagesActivity.class);
        if (category != null) intent.putExtra("category", category);
        return Robolectric.buildActivity(MessagesActivity.class, intent).setup().get();
    }

    private static void assertShows(MessagesActivity a, String title, String... messages) throws Exception {
        // The title is checked at once; the rows may arrive later, so their count is waited for.
        assertEquals(title, ((Toolbar) a.findViewById(R.id.toolbar)).getTitle());
        ServerWait.until(() -> a.recyclerView.getChildCount() == messages.length);
        for (int i = 0; i < messages.length; i++) {
            // Each row view is itself a TextView holding one message.
            assertEquals(messages[i], ((TextView) a.recyclerView.getChildAt(i)).getText().toString());
        }
    }
}
