package prirovik.prossettingsforcsgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.support.v7.app.AlertDialog;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DatabaseSyncTest {

    @Test
    public void withNoServerTheHomeScreenOpensOnWhatIsStored() {
        MainActivity home = AppRun.launch();

        assertEquals("Home", home.getSupportActionBar().getTitle().toString());
        assertNotNull(home.findViewById(R.id.drawer_layout));
        assertEquals(0, ((ExpandableListView) home.findViewById(R.id.navList)).getExpandableListAdapter().getGroupCount());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}
